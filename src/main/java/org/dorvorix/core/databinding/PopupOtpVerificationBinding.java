/*
 * Binds the popup_otp_verification layout, a ConstraintLayout root containing a message TextView
 * and a FloatingLabelEditText for the code entry, to typed fields. The inflate overloads create
 * the tree, optionally attach it to a parent, and delegate to bind. bind resolves message first
 * and then otp, and throws on the first lookup that returns null.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class PopupOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final FloatingLabelEditText otp;

  private PopupOtpVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull FloatingLabelEditText otp) {
    this.rootView = rootView;
    this.message = message;
    this.otp = otp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The following addView must only run with a non-null parent.
    View root = inflater.inflate(R.layout.popup_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOtpVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.otp;
      FloatingLabelEditText otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind accepts only a tree whose root has that
      // class, even if both ids resolve.
      return new PopupOtpVerificationBinding((ConstraintLayout) rootView, message, otp);
    }
    // Because message is looked up before otp, a tree lacking both produces an exception naming
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
