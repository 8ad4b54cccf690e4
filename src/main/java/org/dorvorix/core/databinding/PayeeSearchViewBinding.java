/*
 * Binds the payee_search_view layout, rooted in a LinearLayout, to one required ImageButton; both
 * inflate overloads end in bind, which throws if the button is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class PayeeSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null, since bind constructs a binding only after finding this button.
   */
  @NonNull
  public final ImageButton addNewPayee;

  private PayeeSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addNewPayee) {
    this.rootView = rootView;
    this.addNewPayee = addNewPayee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout parameters.
   */
  @NonNull
  public static PayeeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * No attaching happens during inflation; addView does it afterwards only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static PayeeSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payee_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root for the cast; if the button is absent the message names
   * R.id.add_new_payee.
   */
  @NonNull
  public static PayeeSearchViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_new_payee;
      ImageButton addNewPayee = rootView.findViewById(id);
      if (addNewPayee == null) {
        break missingId;
      }

      return new PayeeSearchViewBinding((LinearLayout) rootView, addNewPayee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
