/*
 * Wraps the layout for a dropdown's selected item, which holds a single text view under a
 * ConstraintLayout root. inflate builds the layout and passes it to bind; bind finds the text view
 * by ID and fails with its resource name if it is absent.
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

public final class ViewNonSelectingDropdownSelectedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectedItemView;

  private ViewNonSelectingDropdownSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectedItemView) {
    this.rootView = rootView;
    this.selectedItemView = selectedItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root to a container
   * before it can be shown.
   */
  @NonNull
  public static ViewNonSelectingDropdownSelectedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNonSelectingDropdownSelectedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false gives the root layout params matching the parent,
    // without the inflater attaching it.
    View root = inflater.inflate(R.layout.view_non_selecting_dropdown_selected_item, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNonSelectingDropdownSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a missing view always throws with this ID's name.
      id = R.id.selected_item_view;
      TextView selectedItemView = rootView.findViewById(id);
      if (selectedItemView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewNonSelectingDropdownSelectedItemBinding((ConstraintLayout) rootView,
          selectedItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
