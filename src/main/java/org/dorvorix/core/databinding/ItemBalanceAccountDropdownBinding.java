/*
 * Binds the item_balance_account_dropdown layout, a LinearLayout root holding a balance text, an
 * icon and a label text. inflate creates the tree, attaching it only on request, and bind resolves
 * the three children by id. bind throws with the resource name of the first child it cannot find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ItemBalanceAccountDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBalance;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  private ItemBalanceAccountDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBalance, @NonNull ImageView itemIcon, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemBalance = itemBalance;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceAccountDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceAccountDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the returned root is the item itself. Attaching needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_balance_account_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceAccountDropdownBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookup order is itemBalance, itemIcon, itemText. For example, if itemIcon and itemText
    // are both missing, the message names itemIcon.
    missingId: {
      id = R.id.itemBalance;
      TextView itemBalance = rootView.findViewById(id);
      if (itemBalance == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all children are found, so a wrong root type ends in
      // ClassCastException instead of the missing-view error.
      return new ItemBalanceAccountDropdownBinding((LinearLayout) rootView, itemBalance, itemIcon,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
