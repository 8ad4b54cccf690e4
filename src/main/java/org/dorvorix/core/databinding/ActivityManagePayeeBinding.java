/*
 * Binds the activity_manage_payee layout, whose LinearLayout root must contain a
 * PayeeItemsListView with the ID list. Both inflate overloads inflate the layout and delegate to
 * bind, which returns the binding or throws a NullPointerException naming the list ID when that
 * view is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.payee.PayeeItemsListView;

public final class ActivityManagePayeeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PayeeItemsListView list;

  private ActivityManagePayeeBinding(LinearLayout rootView, PayeeItemsListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityManagePayeeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityManagePayeeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A parent, if given, only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_payee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityManagePayeeBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list;
      PayeeItemsListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityManagePayeeBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
