/*
 * Exposes the views of the fragment_select_link_account layout as typed fields: a LinearLayout
 * root with an account list, an add-account button and a search box. inflate builds the tree and
 * passes it to bind, which looks up each child by ID and fails fast if any is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentSelectLinkAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accounts;

  @NonNull
  public final Button addAccountButton;

  @NonNull
  public final SearchView searchView;

  private FragmentSelectLinkAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accounts, @NonNull Button addAccountButton,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.addAccountButton = addAccountButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLinkAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_link_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLinkAccountBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in field order, and the first absent one ends the search. Its ID, still held
    // in id, is turned into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.accounts;
      RecyclerView accounts = rootView.findViewById(id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.addAccountButton;
      Button addAccountButton = rootView.findViewById(id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSelectLinkAccountBinding((LinearLayout) rootView, accounts,
          addAccountButton, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
