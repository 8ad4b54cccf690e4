/*
 * Binds the fragment_wallet layout, whose root is a LinearLayout, to the move-funds button, two
 * account list views, an other-accounts view and a swipe refresh layout. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the five children by id in a fixed
 * order and builds the binding only when all are present; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.wallet.view.DipAccountsView;
import org.dorvorix.core.clean.feature.ui.wallet.view.OtherAccountsView;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMoveMyFunds;

  /**
   * Shares its type with dipSupervisedAccountsView; the two are told apart only by their separate
   * ids, dipOwnAccountsView and dipSupervisedAccountsView.
   */
  @NonNull
  public final DipAccountsView dipOwnAccountsView;

  @NonNull
  public final DipAccountsView dipSupervisedAccountsView;

  @NonNull
  public final OtherAccountsView otherAccountsView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentWalletBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMoveMyFunds, @NonNull DipAccountsView dipOwnAccountsView,
      @NonNull DipAccountsView dipSupervisedAccountsView,
      @NonNull OtherAccountsView otherAccountsView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buttonMoveMyFunds = buttonMoveMyFunds;
    this.dipOwnAccountsView = dipOwnAccountsView;
    this.dipSupervisedAccountsView = dipSupervisedAccountsView;
    this.otherAccountsView = otherAccountsView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with default layout params; the caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // Attaching is done here and not by inflate, so a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonMoveMyFunds;
      Button buttonMoveMyFunds = rootView.findViewById(id);
      if (buttonMoveMyFunds == null) {
        break missingId;
      }

      id = R.id.dipOwnAccountsView;
      DipAccountsView dipOwnAccountsView = rootView.findViewById(id);
      if (dipOwnAccountsView == null) {
        break missingId;
      }

      id = R.id.dipSupervisedAccountsView;
      DipAccountsView dipSupervisedAccountsView = rootView.findViewById(id);
      if (dipSupervisedAccountsView == null) {
        break missingId;
      }

      id = R.id.otherAccountsView;
      OtherAccountsView otherAccountsView = rootView.findViewById(id);
      if (otherAccountsView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // findViewById searches the root and all its descendants, so the swipe refresh layout is
      // found wherever it sits under the root LinearLayout.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new FragmentWalletBinding((LinearLayout) rootView, buttonMoveMyFunds,
          dipOwnAccountsView, dipSupervisedAccountsView, otherAccountsView, swipeRefreshLayout);
    }
    // id still holds the value that broke the block, e.g. R.id.otherAccountsView when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
