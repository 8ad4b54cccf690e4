/*
 * Binds the change_email_popup layout: a ConstraintLayout root holding a body TextView and a
 * FloatingLabelEditText. Both inflate overloads delegate to bind. bind resolves the two views in
 * order and throws naming the first ID it cannot find.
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

public final class ChangeEmailPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeEmailTextBody;

  /**
   * bind assigns the generic findViewById result to this type, so a different view class under
   * that ID throws ClassCastException.
   */
  @NonNull
  public final FloatingLabelEditText emailAnswerEditText;

  private ChangeEmailPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeEmailTextBody,
      @NonNull FloatingLabelEditText emailAnswerEditText) {
    this.rootView = rootView;
    this.changeEmailTextBody = changeEmailTextBody;
    this.emailAnswerEditText = emailAnswerEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEmailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the layout root; attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.change_email_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailPopupBinding bind(@NonNull View rootView) {
    // Declared before the block so the break leaves it holding the ID of the failed lookup.
    int id;
    missingId: {
      id = R.id.change_email_text_body;
      TextView changeEmailTextBody = rootView.findViewById(id);
      if (changeEmailTextBody == null) {
        break missingId;
      }

      id = R.id.email_answer_edit_text;
      FloatingLabelEditText emailAnswerEditText = rootView.findViewById(id);
      if (emailAnswerEditText == null) {
        break missingId;
      }

      return new ChangeEmailPopupBinding((ConstraintLayout) rootView, changeEmailTextBody,
          emailAnswerEditText);
    }
    // When the body text is missing the first check breaks at once, so the message names
    // change_email_text_body even if the edit text is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
