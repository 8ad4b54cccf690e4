/*
 * Wraps the fragment_manage_consents layout, a SwipeRefreshLayout root that contains the consents
 * RecyclerView. bind looks up only the RecyclerView by id. The refreshLayout field is the root
 * itself, so getRoot() and refreshLayout refer to the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentManageConsentsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView consentsRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentManageConsentsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView consentsRecycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.consentsRecycler = consentsRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageConsentsBinding bind(@NonNull View rootView) {
    int id;
    // consentsRecycler is the only lookup, so it is the only id the missing-view message can name.
    missingId: {
      id = R.id.consentsRecycler;
      RecyclerView consentsRecycler = rootView.findViewById(id);
      if (consentsRecycler == null) {
        break missingId;
      }

      // The refresh layout needs no id lookup because it is the root cast to its own type. This
      // cast throws ClassCastException if the root is anything else.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentManageConsentsBinding((SwipeRefreshLayout) rootView, consentsRecycler,
          swipeRefreshLayout);
    }
    // Reached only when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
