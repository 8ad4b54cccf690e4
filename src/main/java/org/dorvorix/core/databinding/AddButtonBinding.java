/*
 * Binds the add_button layout, whose root is a single TextView, either by inflating it through
 * inflate or by wrapping an existing root through bind.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class AddButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as the root, since the layout has no child views to look up.
   */
  @NonNull
  public final TextView addButton;

  private AddButtonBinding(@NonNull TextView rootView, @NonNull TextView addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the new root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddButtonBinding bind(@NonNull View rootView) {
    // With no findViewById call, a null root would pass the cast and be stored in the binding, so
    // null is rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView addButton = (TextView) rootView;

    return new AddButtonBinding((TextView) rootView, addButton);
  }
}
