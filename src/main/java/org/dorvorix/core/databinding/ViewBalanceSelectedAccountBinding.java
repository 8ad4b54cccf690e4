/*
 * Binds the view_balance_selected_account layout, a LinearLayout that pairs an AccountTextView
 * with a plain TextView for the balance. inflate creates the tree, optionally attaches it to a
 * parent and calls bind. bind finds both children by id, account first, and keeps them with the
 * root. A missing child makes bind throw with that child's resource name.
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
import org.dorvorix.core.views.account.AccountTextView;

public final class ViewBalanceSelectedAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountTextView accountView;

  /**
   * Declared as TextView, so any TextView subclass with the balance_view id passes the cast.
   */
  @NonNull
  public final TextView balanceView;

  private ViewBalanceSelectedAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AccountTextView accountView,
      @NonNull TextView balanceView) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.balanceView = balanceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBalanceSelectedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBalanceSelectedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens on the next
    // lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_balance_selected_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBalanceSelectedAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If account_view is missing, id is R.id.account_view when the block ends and balance_view is
    // not searched; if only balance_view is missing, id is R.id.balance_view.
    missingId: {
      id = R.id.account_view;
      AccountTextView accountView = (AccountTextView) rootView.findViewById(id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.balance_view;
      TextView balanceView = (TextView) rootView.findViewById(id);
      if (balanceView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ViewBalanceSelectedAccountBinding((LinearLayout) rootView, accountView,
          balanceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
