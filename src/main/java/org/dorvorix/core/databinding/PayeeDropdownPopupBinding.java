/*
 * Binds the payee_dropdown_popup layout, rooted in a LinearLayout, to one required
 * PayeeItemsListView; both inflate overloads end in bind, which throws if that list is absent.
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
import org.dorvorix.core.components.dropdown.payee.PayeeItemsListView;

public final class PayeeDropdownPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null, because bind builds a binding only after finding this view.
   */
  @NonNull
  public final PayeeItemsListView list;

  private PayeeDropdownPopupBinding(@NonNull LinearLayout rootView,
      @NonNull PayeeItemsListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and false, leaving the root detached and without parent
   * layout parameters.
   */
  @NonNull
  public static PayeeDropdownPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters during inflation. The root is added to it
   * afterwards when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PayeeDropdownPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payee_dropdown_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root for the cast. A missing list view makes the exception name
   * R.id.list.
   */
  @NonNull
  public static PayeeDropdownPopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list;
      PayeeItemsListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new PayeeDropdownPopupBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
