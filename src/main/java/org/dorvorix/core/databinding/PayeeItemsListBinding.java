/*
 * Binds the payee_items_list layout, rooted in a LinearLayout, to one required ItemsListView; both
 * inflate overloads end in bind, which throws if that view is absent.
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

public final class PayeeItemsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null, since bind throws rather than construct a binding without it.
   */
  @NonNull
  public final ItemsListView itemsList;

  private PayeeItemsListBinding(@NonNull LinearLayout rootView, @NonNull ItemsListView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no container layout parameters.
   */
  @NonNull
  public static PayeeItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attaching happens through addView only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static PayeeItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payee_items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root for the cast at the return; without itemsList the message names
   * R.id.itemsList.
   */
  @NonNull
  public static PayeeItemsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemsList;
      ItemsListView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      return new PayeeItemsListBinding((LinearLayout) rootView, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
