/*
 * Binds the manage_items_layout tree: a LinearLayout root holding an add-new-item row, its text,
 * and an ItemsListView. Both inflate overloads end in bind, which resolves the three children by
 * ID in declaration order and stops at the first one it cannot find. The resulting holder exposes
 * the children as final public fields and the root through getRoot.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.ItemsListView;

public final class ManageItemsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addNewItemLayout;

  @NonNull
  public final TextView addNewItemText;

  @NonNull
  public final ItemsListView itemsList;

  private ManageItemsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addNewItemLayout, @NonNull TextView addNewItemText,
      @NonNull ItemsListView itemsList) {
    this.rootView = rootView;
    this.addNewItemLayout = addNewItemLayout;
    this.addNewItemText = addNewItemText;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attachment happens below so the returned view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.manage_items_layout, parent, false);
    // Asking for attachment with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageItemsLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // If add_new_item_layout is present but add_new_item_text is not, id still holds the text's ID
    // when the block exits, and that name goes into the exception.
    missingId: {
      id = R.id.add_new_item_layout;
      LinearLayout addNewItemLayout = rootView.findViewById(id);
      if (addNewItemLayout == null) {
        break missingId;
      }

      id = R.id.add_new_item_text;
      TextView addNewItemText = rootView.findViewById(id);
      if (addNewItemText == null) {
        break missingId;
      }

      id = R.id.itemsList;
      ItemsListView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      // Casting requires the bound root itself to be a LinearLayout.
      return new ManageItemsLayoutBinding((LinearLayout) rootView, addNewItemLayout, addNewItemText,
          itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
