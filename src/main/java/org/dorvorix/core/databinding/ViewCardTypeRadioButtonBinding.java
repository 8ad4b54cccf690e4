/*
 * Binds the view_card_type_radio_button layout, whose root is a single RadioButton with no
 * children to find. inflate builds the view and may add it to a parent; bind only checks for null
 * and casts. getRoot returns that same RadioButton.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ViewCardTypeRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ViewCardTypeRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardTypeRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached RadioButton with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTypeRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.view_card_type_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTypeRadioButtonBinding bind(@NonNull View rootView) {
    // A null root becomes a NullPointerException naming the parameter before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton throws ClassCastException here.
    return new ViewCardTypeRadioButtonBinding((RadioButton) rootView);
  }
}
