/*
 * Gives typed access to the views of the fragment_select_card layout: a swipe-to-refresh root
 * holding an add-card button, a card list and a search box. inflate builds the view tree and hands
 * it to bind, and callers that already have a tree call bind directly. bind resolves each child by
 * ID once, so later code reads the public fields instead of searching the tree again.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.dorvorix.core.R;

public final class FragmentSelectCardBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final RecyclerView cardsRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchView;

  private FragmentSelectCardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton addCardButton, @NonNull RecyclerView cardsRecycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.cardsRecycler = cardsRecycler;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters. Attaching is
    // done below under the caller's flag, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so the break for a missing view leaves id naming that
    // view for the exception message below.
    missingId: {
      id = R.id.addCardButton;
      MaterialButton addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.cardsRecycler;
      RecyclerView cardsRecycler = rootView.findViewById(id);
      if (cardsRecycler == null) {
        break missingId;
      }

      // The refresh layout is the root itself, cast rather than looked up, so refreshLayout and
      // getRoot() return the same object.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentSelectCardBinding((SwipeRefreshLayout) rootView, addCardButton,
          cardsRecycler, refreshLayout, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
