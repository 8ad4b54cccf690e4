/*
 * Binds the fragment_topup_bank layout to typed fields: a ConstraintLayout root with an
 * account-credentials list and a swipe-refresh layout. inflate builds the tree and passes it to
 * bind, which resolves both children by ID and throws, naming the first one that is missing.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentTopupBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountCredentialsRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentTopupBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountCredentialsRecycler,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.accountCredentialsRecycler = accountCredentialsRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopupBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout parameters on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopupBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed here. The view is attached by the step below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_topup_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopupBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view. The list is
      // checked before the refresh layout.
      id = R.id.accountCredentialsRecycler;
      RecyclerView accountCredentialsRecycler = rootView.findViewById(id);
      if (accountCredentialsRecycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentTopupBankBinding((ConstraintLayout) rootView,
          accountCredentialsRecycler, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
