/*
 * Wraps the registration_security_question_input_view layout: a LinearLayout root holding an
 * editable question field, a done button, a nested chooser LinearLayout and four TextViews for the
 * fixed questions. bind checks the six child ids in a set order and returns a binding only when
 * all of them are present; the first missing one is named in the thrown exception. The root is
 * exposed twice, through getRoot and through questionInputLayout, so both refer to the same view
 * object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.ClearableEditText;

public final class RegistrationSecurityQuestionInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText questionEditText;

  @NonNull
  public final Button questionInputDoneButton;

  @NonNull
  public final LinearLayout questionInputLayout;

  /**
   * Found by id below the root, so unlike questionInputLayout this is a separate nested layout
   * rather than the root itself.
   */
  @NonNull
  public final LinearLayout registrationSecurityQuestionChooserView;

  @NonNull
  public final TextView secretQuestionEarth;

  @NonNull
  public final TextView secretQuestionFlower;

  @NonNull
  public final TextView secretQuestionGrandma;

  @NonNull
  public final TextView secretQuestionJob;

  private RegistrationSecurityQuestionInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText questionEditText, @NonNull Button questionInputDoneButton,
      @NonNull LinearLayout questionInputLayout,
      @NonNull LinearLayout registrationSecurityQuestionChooserView,
      @NonNull TextView secretQuestionEarth, @NonNull TextView secretQuestionFlower,
      @NonNull TextView secretQuestionGrandma, @NonNull TextView secretQuestionJob) {
    this.rootView = rootView;
    this.questionEditText = questionEditText;
    this.questionInputDoneButton = questionInputDoneButton;
    this.questionInputLayout = questionInputLayout;
    this.registrationSecurityQuestionChooserView = registrationSecurityQuestionChooserView;
    this.secretQuestionEarth = secretQuestionEarth;
    this.secretQuestionFlower = secretQuestionFlower;
    this.secretQuestionGrandma = secretQuestionGrandma;
    this.secretQuestionJob = secretQuestionJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationSecurityQuestionInputViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSecurityQuestionInputViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root. With attachToParent true the
    // caller must supply a parent, because addView is called on it.
    View root = inflater.inflate(R.layout.registration_security_question_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSecurityQuestionInputViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // The lookups run in field order, so if several views are missing the exception names only the
    // first. For example, a layout lacking both the edit text and the button reports
    // questionEditText.
    missingId: {
      id = R.id.questionEditText;
      ClearableEditText questionEditText = rootView.findViewById(id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.questionInputDoneButton;
      Button questionInputDoneButton = rootView.findViewById(id);
      if (questionInputDoneButton == null) {
        break missingId;
      }

      // This step needs no lookup because the field is the root itself, so nothing can be missing
      // here. The cast here and the one in the constructor call both require a LinearLayout root.
      LinearLayout questionInputLayout = (LinearLayout) rootView;

      id = R.id.registration_security_question_chooser_view;
      LinearLayout registrationSecurityQuestionChooserView = rootView.findViewById(id);
      if (registrationSecurityQuestionChooserView == null) {
        break missingId;
      }

      id = R.id.secret_question_earth;
      TextView secretQuestionEarth = rootView.findViewById(id);
      if (secretQuestionEarth == null) {
        break missingId;
      }

      id = R.id.secret_question_flower;
      TextView secretQuestionFlower = rootView.findViewById(id);
      if (secretQuestionFlower == null) {
        break missingId;
      }

      id = R.id.secret_question_grandma;
      TextView secretQuestionGrandma = rootView.findViewById(id);
      if (secretQuestionGrandma == null) {
        break missingId;
      }

      id = R.id.secret_question_job;
      TextView secretQuestionJob = rootView.findViewById(id);
      if (secretQuestionJob == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as questionInputLayout, so changes made
      // through either field act on one view.
      return new RegistrationSecurityQuestionInputViewBinding((LinearLayout) rootView,
          questionEditText, questionInputDoneButton, questionInputLayout,
          registrationSecurityQuestionChooserView, secretQuestionEarth, secretQuestionFlower,
          secretQuestionGrandma, secretQuestionJob);
    }
    // Only reached through a break, so id holds whichever id was tried last and failed, and
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
