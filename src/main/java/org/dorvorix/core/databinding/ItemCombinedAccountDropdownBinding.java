/*
 * Wraps a LinearLayout item layout that contains two nested item layouts and exposes each one as
 * its own binding object rather than as raw views. Callers use either inflate overload, which
 * builds the view tree and hands its root to bind, or they call bind directly on an existing tree.
 * bind finds the two child roots by id and binds each through its nested binding class.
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

@SuppressWarnings("all")
public final class ItemCombinedAccountDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemBalanceAccountDropdownBinding balanceAccountDropdownItem;

  @NonNull
  public final ItemOtherAccountBinding otherAccountDropdownItem;

  private ItemCombinedAccountDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBalanceAccountDropdownBinding balanceAccountDropdownItem,
      @NonNull ItemOtherAccountBinding otherAccountDropdownItem) {
    this.rootView = rootView;
    this.balanceAccountDropdownItem = balanceAccountDropdownItem;
    this.otherAccountDropdownItem = otherAccountDropdownItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombinedAccountDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombinedAccountDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call because passing true would return the parent
    // instead of the new item root, so bind always receives the item itself.
    View root = inflater.inflate(R.layout.item_combined_account_dropdown, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument inflate always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombinedAccountDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found.
      id = R.id.balance_account_dropdown_item;
      View balanceAccountDropdownItem = rootView.findViewById(id);
      if (balanceAccountDropdownItem == null) {
        break missingId;
      }
      // The nested bind checks its own children and throws its own NullPointerException, naming
      // the inner id, if one of them is missing.
      ItemBalanceAccountDropdownBinding binding_balanceAccountDropdownItem = ItemBalanceAccountDropdownBinding.bind(balanceAccountDropdownItem);

      id = R.id.other_account_dropdown_item;
      View otherAccountDropdownItem = rootView.findViewById(id);
      if (otherAccountDropdownItem == null) {
        break missingId;
      }
      ItemOtherAccountBinding binding_otherAccountDropdownItem = ItemOtherAccountBinding.bind(otherAccountDropdownItem);

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemCombinedAccountDropdownBinding((LinearLayout) rootView, binding_balanceAccountDropdownItem, binding_otherAccountDropdownItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
