/*
 * Gives callers typed references to the views of the registration security layout in place of
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds seven required child views by id and hands them, with the root, to the private
 * constructor. bind can also be called on a root that is already inflated. A missing child, or a
 * root that is not a ConstraintLayout, makes bind throw rather than return a partial binding.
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
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.dorvorix.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;

public final class FragmentRegistrationSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MirroredCheckBox biometric;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FloatingLabelEditText password;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final FloatingLabelEditText reenterPassword;

  @NonNull
  public final FloatingLabelEditText secretAnswer;

  @NonNull
  public final FloatingLabelItemChooser secretQuestionChooser;

  /**
   * Private, so instances come only from bind, after every lookup has been checked for null.
   */
  private FragmentRegistrationSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MirroredCheckBox biometric, @NonNull Button confirmButton,
      @NonNull FloatingLabelEditText password, @NonNull TextView passwordHint,
      @NonNull FloatingLabelEditText reenterPassword,
      @NonNull FloatingLabelEditText secretAnswer,
      @NonNull FloatingLabelItemChooser secretQuestionChooser) {
    this.rootView = rootView;
    this.biometric = biometric;
    this.confirmButton = confirmButton;
    this.password = password;
    this.passwordHint = passwordHint;
    this.reenterPassword = reenterPassword;
    this.secretAnswer = secretAnswer;
    this.secretQuestionChooser = secretQuestionChooser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive the root's layout
    // params from it, and the explicit addView below does the attaching; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_registration_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSecurityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // For example, if password is absent, biometric and confirmButton are found and then
      // dropped, id equals R.id.password, and the exception names that resource.
      id = R.id.biometric;
      MirroredCheckBox biometric = rootView.findViewById(id);
      if (biometric == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.password;
      FloatingLabelEditText password = rootView.findViewById(id);
      if (password == null) {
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

      // The cast runs only after all seven lookups succeed, so a missing view is reported before a
      // wrong root type could raise ClassCastException.
      return new FragmentRegistrationSecurityBinding((ConstraintLayout) rootView, biometric,
          confirmButton, password, passwordHint, reenterPassword, secretAnswer,
          secretQuestionChooser);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
