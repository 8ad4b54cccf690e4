package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

/**
 * The type View combined selected account binding.
 */
public final class ViewCombinedSelectedAccountBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; a layout with another top element type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Selected balance account.
   */
  @NonNull
  public final ViewBalanceSelectedAccountBinding selectedBalanceAccount;

  /**
   * The Selected other account.
   */
  @NonNull
  public final ItemOtherAccountBinding selectedOtherAccount;

  private ViewCombinedSelectedAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBalanceSelectedAccountBinding selectedBalanceAccount,
      @NonNull ItemOtherAccountBinding selectedOtherAccount) {
    this.rootView = rootView;
    this.selectedBalanceAccount = selectedBalanceAccount;
    this.selectedOtherAccount = selectedOtherAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view combined selected account binding.
   *
   * @param inflater the inflater
   * @return the view combined selected account binding
   */
  @NonNull
  public static ViewCombinedSelectedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view combined selected account binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view combined selected account binding
   */
  @NonNull
  public static ViewCombinedSelectedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_combined_selected_account, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view combined selected account binding.
   *
   * @param rootView the root view
   * @return the view combined selected account binding
   */
  @NonNull
  public static ViewCombinedSelectedAccountBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // Each included layout is found by its include id and then bound as a whole, so the fields
    // hold nested bindings, not raw views.
    missingId: {
      id = R.id.selected_balance_account;
      View selectedBalanceAccount = rootView.findViewById(id);
      if (selectedBalanceAccount == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws with their id. A
      // fault inside selected_balance_account is therefore reported before selected_other_account
      // is looked up.
      ViewBalanceSelectedAccountBinding binding_selectedBalanceAccount = ViewBalanceSelectedAccountBinding.bind(selectedBalanceAccount);

      id = R.id.selected_other_account;
      View selectedOtherAccount = rootView.findViewById(id);
      if (selectedOtherAccount == null) {
        break missingId;
      }
      // A missing child here is reported under the nested layout's id, not under
      // selected_other_account.
      ItemOtherAccountBinding binding_selectedOtherAccount = ItemOtherAccountBinding.bind(selectedOtherAccount);

      return new ViewCombinedSelectedAccountBinding((LinearLayout) rootView,
          binding_selectedBalanceAccount, binding_selectedOtherAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
