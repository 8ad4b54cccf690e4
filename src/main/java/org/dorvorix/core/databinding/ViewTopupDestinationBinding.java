/*
 * Binds the view_topup_destination layout, a LinearLayout root with a Button, a
 * BalanceAccountDropdown and a SectionHeader. Inflation hands the root to bind, which resolves the
 * three children by ID in a fixed order. It builds an immutable holder, or throws instead when any
 * child is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.account.BalanceAccountDropdown;
import org.dorvorix.core.views.popup.SectionHeader;

public final class ViewTopupDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createAccount;

  @NonNull
  public final BalanceAccountDropdown destinationAccount;

  @NonNull
  public final SectionHeader destinationHeader;

  private ViewTopupDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull Button createAccount, @NonNull BalanceAccountDropdown destinationAccount,
      @NonNull SectionHeader destinationHeader) {
    this.rootView = rootView;
    this.createAccount = createAccount;
    this.destinationAccount = destinationAccount;
    this.destinationHeader = destinationHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopupDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopupDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_topup_destination, parent, false);
    if(attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ViewTopupDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so breaking out leaves the first missing ID in the
    // order createAccount, destinationAccount, destinationHeader. Children after a missing one are
    // not searched.
    missingId: {
      id = R.id.createAccount;
      Button createAccount = rootView.findViewById(id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.destinationAccount;
      BalanceAccountDropdown destinationAccount = rootView.findViewById(id);
      if (destinationAccount == null) {
        break missingId;
      }

      id = R.id.destinationHeader;
      SectionHeader destinationHeader = rootView.findViewById(id);
      if (destinationHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ViewTopupDestinationBinding((LinearLayout) rootView, createAccount,
          destinationAccount, destinationHeader);
    }
    // The message names the missing view by the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
