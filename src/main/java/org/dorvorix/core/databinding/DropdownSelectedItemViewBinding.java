/*
 * Wraps the dropdown_selected_item_view layout, which is a single FloatingLabelTextView. bind
 * performs no child lookup: the root view is itself the selected-item view. As a result, getRoot
 * and selectedItemView return the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

/**
 * A view binding class for the layout R.layout.dropdown_selected_item_view. Instances of this
 * class should be obtained by calling the static inflate() or bind() methods.
 */
public final class DropdownSelectedItemViewBinding implements ViewBinding {
  /**
   * Refers to the same object as selectedItemView.
   */
  @NonNull
  private final FloatingLabelTextView rootView;

  /**
   * Assigned the root itself by bind rather than found by ID.
   */
  @NonNull
  public final FloatingLabelTextView selectedItemView;

  private DropdownSelectedItemViewBinding(@NonNull FloatingLabelTextView rootView,
                                          @NonNull FloatingLabelTextView selectedItemView) {
    this.rootView = rootView;
    this.selectedItemView = selectedItemView;
  }

  @Override
  @NonNull
  public FloatingLabelTextView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the view's layout_ attributes stay unresolved until it is attached.
   */
  @NonNull
  public static DropdownSelectedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownSelectedItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the FloatingLabelTextView itself and not the
    // parent.
    View root = inflater.inflate(R.layout.dropdown_selected_item_view, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownSelectedItemViewBinding bind(@NonNull View rootView) {
    // Since no findViewById call would fail on a null root, this check is what keeps the fields
    // from ever holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    FloatingLabelTextView selectedItemView = (FloatingLabelTextView) rootView;

    return new DropdownSelectedItemViewBinding((FloatingLabelTextView) rootView,
      selectedItemView);
  }
}
