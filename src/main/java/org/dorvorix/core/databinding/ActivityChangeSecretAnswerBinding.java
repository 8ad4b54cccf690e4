/*
 * Binds the activity_change_secret_answer layout under a ConstraintLayout root. It exposes a
 * confirm Button, a FloatingLabelEditText for the answer and a FloatingLabelItemChooser for the
 * question. bind resolves the three by id in that order and throws a NullPointerException naming
 * the first one absent. inflate supplies a new root to bind.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.dorvorix.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;

public final class ActivityChangeSecretAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FloatingLabelEditText secretAnswer;

  /**
   * Must be a FloatingLabelItemChooser; another view class under secretQuestionChooser makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final FloatingLabelItemChooser secretQuestionChooser;

  private ActivityChangeSecretAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull FloatingLabelEditText secretAnswer,
      @NonNull FloatingLabelItemChooser secretQuestionChooser) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.secretAnswer = secretAnswer;
    this.secretQuestionChooser = secretQuestionChooser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSecretAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSecretAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; addView does it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_secret_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSecretAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip to the error path while id still holds that lookup's
    // id. For example, if secretAnswer is absent, secretQuestionChooser is never searched.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.secretAnswer;
      FloatingLabelEditText secretAnswer = rootView.findViewById(id);
      if (secretAnswer == null) {
        break missingId;
      }

      id = R.id.secretQuestionChooser;
      FloatingLabelItemChooser secretQuestionChooser = rootView.findViewById(id);
      if (secretQuestionChooser == null) {
        break missingId;
      }

      // Reached only when all three views exist.
      return new ActivityChangeSecretAnswerBinding((ConstraintLayout) rootView, confirmButton,
          secretAnswer, secretQuestionChooser);
    }
    // The resource name of the missing id, such as one ending in id/secretAnswer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
