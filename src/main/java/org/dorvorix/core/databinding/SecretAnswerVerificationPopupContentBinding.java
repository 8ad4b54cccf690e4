/*
 * Wraps the secret_answer_verification_popup_content layout, whose root is a ConstraintLayout
 * holding a FloatingLabelEditText for the answer and two TextViews for body and question text. The
 * inflate overloads and bind share one path: inflate the tree unattached, optionally add it to a
 * parent, then resolve the three children by id. bind returns a binding only when all three are
 * found, so the public fields of a returned object are never null.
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

public final class SecretAnswerVerificationPopupContentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText answerEditText;

  @NonNull
  public final TextView secretAnswerVerificationBodyText;

  @NonNull
  public final TextView secretAnswerVerificationQuestionText;

  private SecretAnswerVerificationPopupContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingLabelEditText answerEditText,
      @NonNull TextView secretAnswerVerificationBodyText,
      @NonNull TextView secretAnswerVerificationQuestionText) {
    this.rootView = rootView;
    this.answerEditText = answerEditText;
    this.secretAnswerVerificationBodyText = secretAnswerVerificationBodyText;
    this.secretAnswerVerificationQuestionText = secretAnswerVerificationQuestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretAnswerVerificationPopupContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretAnswerVerificationPopupContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view as the ConstraintLayout root. When attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.secret_answer_verification_popup_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretAnswerVerificationPopupContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // Checks run in the order answer field, body text, question text, and the first absent view
    // ends the block.
    missingId: {
      id = R.id.answer_edit_text;
      FloatingLabelEditText answerEditText = rootView.findViewById(id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.secret_answer_verification_body_text;
      TextView secretAnswerVerificationBodyText = rootView.findViewById(id);
      if (secretAnswerVerificationBodyText == null) {
        break missingId;
      }

      id = R.id.secret_answer_verification_question_text;
      TextView secretAnswerVerificationQuestionText = rootView.findViewById(id);
      if (secretAnswerVerificationQuestionText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with a ClassCastException,
      // so the layout's root element must stay matched to the field type.
      return new SecretAnswerVerificationPopupContentBinding((ConstraintLayout) rootView,
          answerEditText, secretAnswerVerificationBodyText, secretAnswerVerificationQuestionText);
    }
    // Reached only by a break, so id still names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
