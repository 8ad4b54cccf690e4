/*
 * Gives typed access to the views of the account transactions layout. inflate builds the tree from
 * R.layout.fragment_account_transactions, adds it to a parent if asked, and passes the root to
 * bind. bind looks up five child views by id in a fixed order, then either wraps them in a new
 * instance or throws naming the first id it could not find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentAccountTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView transactions;

  private FragmentAccountTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBalance, @NonNull LinearLayout accountContainer,
      @NonNull TextView accountName, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView transactions) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountContainer = accountContainer;
    this.accountName = accountName;
    this.refreshLayout = refreshLayout;
    this.transactions = transactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent, when given, only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_account_transactions, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the error code after this labeled block, and the success
    // path returns from inside it, so that code runs only when a view is missing.
    missingId: {
      id = R.id.accountBalance;
      TextView accountBalance = rootView.findViewById(id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.accountContainer;
      LinearLayout accountContainer = rootView.findViewById(id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountName;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.transactions;
      RecyclerView transactions = rootView.findViewById(id);
      if (transactions == null) {
        break missingId;
      }

      return new FragmentAccountTransactionsBinding((ConstraintLayout) rootView, accountBalance,
          accountContainer, accountName, refreshLayout, transactions);
    }
    // Example: if accountBalance and accountContainer are found but accountName is not, id still
    // holds R.id.accountName here, so the message names only that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
