/*
 * Binds the activity_change_password layout rooted at a ConstraintLayout. It holds a confirm
 * Button, three FloatingLabelEditText fields named oldPassword, newPassword and reenterPassword,
 * and a passwordHint TextView. inflate creates the view tree and passes its root to bind. bind
 * finds each child by id and builds the binding, or throws a NullPointerException naming the first
 * missing id. The binding holds references only and reads no text itself.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FloatingLabelEditText newPassword;

  @NonNull
  public final FloatingLabelEditText oldPassword;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final FloatingLabelEditText reenterPassword;

  /**
   * Private; bind is the only path that supplies these views.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull FloatingLabelEditText newPassword,
      @NonNull FloatingLabelEditText oldPassword, @NonNull TextView passwordHint,
      @NonNull FloatingLabelEditText reenterPassword) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.passwordHint = passwordHint;
    this.reenterPassword = reenterPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only informing layout parameters. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order confirmButton, newPassword, oldPassword, passwordHint,
    // reenterPassword. That order decides which id is reported when several are absent.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.newPassword;
      FloatingLabelEditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      FloatingLabelEditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.passwordHint;
      TextView passwordHint = rootView.findViewById(id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.reenterPassword;
      FloatingLabelEditText reenterPassword = rootView.findViewById(id);
      if (reenterPassword == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, confirmButton,
          newPassword, oldPassword, passwordHint, reenterPassword);
    }
    // The numeric id is turned into its resource name for the message, for example one ending in
    // id/oldPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
