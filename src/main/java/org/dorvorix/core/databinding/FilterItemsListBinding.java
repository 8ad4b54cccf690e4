/*
 * Gives typed access to the ItemsListView held by the filter_items_list layout. Either inflate
 * overload builds the layout and calls bind, which finds itemsList by ID, casts the root to
 * LinearLayout and keeps both. bind can also wrap a view inflated elsewhere.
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
import org.dorvorix.core.components.list.ItemsListView;

public final class FilterItemsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemsListView itemsList;

  private FilterItemsListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemsListView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_items_list, parent, false);
    if (attachToParent) {
      // This line is only reached with attachToParent true, which needs a non-null parent despite
      // the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemsList;
      // findViewById searches the root and its descendants, so itemsList may sit at any depth of
      // the layout.
      ItemsListView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      return new FilterItemsListBinding((LinearLayout) rootView, itemsList);
    }
    // itemsList is the only lookup, so this message always names itemsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
