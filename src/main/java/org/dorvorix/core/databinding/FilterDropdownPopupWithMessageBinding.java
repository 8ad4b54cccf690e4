/*
 * Gives typed access to the filter list and the message text of the
 * filter_dropdown_popup_with_message layout. inflate builds the tree and delegates to bind, which
 * must find both views before it wraps the LinearLayout root. The list is looked up first, so when
 * both views are absent the error names list.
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
import org.dorvorix.core.components.list.FilterItemsListView;

public final class FilterDropdownPopupWithMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterItemsListView list;

  @NonNull
  public final TextView popupMessage;

  private FilterDropdownPopupWithMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FilterItemsListView list, @NonNull TextView popupMessage) {
    this.rootView = rootView;
    this.list = list;
    this.popupMessage = popupMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDropdownPopupWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDropdownPopupWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does. This keeps the returned
    // value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.filter_dropdown_popup_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDropdownPopupWithMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list;
      FilterItemsListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.popup_message;
      TextView popupMessage = rootView.findViewById(id);
      if (popupMessage == null) {
        break missingId;
      }

      return new FilterDropdownPopupWithMessageBinding((LinearLayout) rootView, list,
          popupMessage);
    }
    // getResourceName turns the integer ID into a package:id/name string for the exception. For
    // example, the name ends in id/popup_message when only the message view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
