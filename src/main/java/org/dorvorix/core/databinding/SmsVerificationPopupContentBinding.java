/*
 * Gives typed access to the body text and the verification code field of the
 * sms_verification_popup_content layout, under a ConstraintLayout root. inflate creates the tree
 * and passes its root to bind, which looks up sms_verification_body_text and then
 * verification_code. The first one missing ends the block and the exception names it, so a
 * returned holder always has both fields set.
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

public final class SmsVerificationPopupContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView smsVerificationBodyText;

  @NonNull
  public final FloatingLabelEditText verificationCode;

  private SmsVerificationPopupContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView smsVerificationBodyText,
      @NonNull FloatingLabelEditText verificationCode) {
    this.rootView = rootView;
    this.smsVerificationBodyText = smsVerificationBodyText;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsVerificationPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsVerificationPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attach stays false so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.sms_verification_popup_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsVerificationPopupContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If the body text is found but verification_code is not, id
    // still holds verification_code when the block is left, and that is the name reported.
    missingId: {
      id = R.id.sms_verification_body_text;
      TextView smsVerificationBodyText = (TextView) rootView.findViewById(id);
      if (smsVerificationBodyText == null) {
        break missingId;
      }

      id = R.id.verification_code;
      FloatingLabelEditText verificationCode = (FloatingLabelEditText) rootView.findViewById(id);
      if (verificationCode == null) {
        break missingId;
      }

      return new SmsVerificationPopupContentBinding((ConstraintLayout) rootView,
          smsVerificationBodyText, verificationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
