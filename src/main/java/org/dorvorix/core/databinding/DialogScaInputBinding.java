/*
 * Binds the dialog_sca_input layout: a DoubleButtonsView, a caption, a description, a
 * TextInputEditText and its TextInputLayout, all under a ConstraintLayout root. inflate creates
 * the view tree and hands it to bind. bind fetches the five children by ID in a fixed order and
 * builds the object only when every one is present; otherwise it throws a NullPointerException
 * that names the missing resource.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;

public final class DialogScaInputBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout; bind casts the root it receives and fails with a
   * ClassCastException otherwise.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleButtonsView buttons;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Reachable only from bind, after all five views have been found.
   */
  private DialogScaInputBinding(@NonNull ConstraintLayout rootView,
                                @NonNull DoubleButtonsView buttons, @NonNull TextView caption,
                                @NonNull TextView description, @NonNull TextInputEditText password,
                                @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.caption = caption;
    this.description = description;
    this.password = password;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers that add the root to a hierarchy themselves; no parent means no layout
   * parameters are derived for the root.
   */
  @NonNull
  public static DialogScaInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaInputBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag makes inflate return the layout's own root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_sca_input, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaInputBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on any null lookup skips the return and falls through to the
    // exception with id still holding the failed ID.
    missingId: {
      id = R.id.buttons;
      DoubleButtonsView buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = rootView.findViewById(id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so password is found whether or not it sits
      // inside passwordLayout.
      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      return new DialogScaInputBinding((ConstraintLayout) rootView, buttons, caption, description,
          password, passwordLayout);
    }
    // Resolves the ID to its resource name for the message; getResourceName throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
