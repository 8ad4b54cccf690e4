/*
 * Binds the dropdown_popup layout: a LinearLayout root holding one ItemsListView. inflate produces
 * the tree and passes it to bind. bind finds the list by ID and wraps both views, or throws a
 * NullPointerException naming the list ID when it is absent.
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
import org.dorvorix.core.components.list.ItemsListView;

/**
 * A view binding class for the layout R.layout.dropdown_popup. Instances of this class should be
 * obtained by calling the static inflate() or bind() methods.
 */
public final class DropdownPopupBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemsListView list;

  private DropdownPopupBinding(@NonNull LinearLayout rootView, @NonNull ItemsListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout parameters are not built and attaching is up to
   * the caller.
   */
  @NonNull
  public static DropdownPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownPopupBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the LinearLayout root as the return value, which bind then expects.
    View root = inflater.inflate(R.layout.dropdown_popup, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownPopupBinding bind(@NonNull View rootView) {
    int id;
    // The only way out of this block without returning is the break on a null list, which leads to
    // the exception.
    missingId: {
      id = R.id.list;
      ItemsListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new DropdownPopupBinding((LinearLayout) rootView, list);
    }
    // Resolves the ID to a name for the message; getResourceName throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
