/*
 * Wraps the manage_filter_items layout, a LinearLayout root with a single required child, the
 * FilterItemsListView. inflate builds the tree and optionally attaches it to a parent, then
 * delegates to bind. bind finds the list by ID and either returns the holder or throws naming the
 * missing ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.FilterItemsListView;

public final class ManageFilterItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterItemsListView filterItemsList;

  private ManageFilterItemsBinding(@NonNull LinearLayout rootView,
      @NonNull FilterItemsListView filterItemsList) {
    this.rootView = rootView;
    this.filterItemsList = filterItemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageFilterItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageFilterItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.manage_filter_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageFilterItemsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // With only one lookup, id can only hold filter_items_list when the block is left through the
    // break.
    missingId: {
      id = R.id.filter_items_list;
      FilterItemsListView filterItemsList = rootView.findViewById(id);
      if (filterItemsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ManageFilterItemsBinding((LinearLayout) rootView, filterItemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
