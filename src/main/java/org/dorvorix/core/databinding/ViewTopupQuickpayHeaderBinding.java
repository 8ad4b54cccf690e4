/*
 * Holds typed references to the six child views of the top-up quick-pay header layout, whose root
 * is a ConstraintLayout. Both inflate overloads build R.layout.view_topup_quickpay_header and pass
 * the resulting root to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one that is absent. Callers read the public fields after they get an instance, and getRoot
 * returns the view they add to a hierarchy.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.account.BalanceAccountDropdown;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ViewTopupQuickpayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final BalanceAccountDropdown destinationAccount;

  @NonNull
  public final SectionHeader headerDestination;

  @NonNull
  public final SectionHeader headerDetails;

  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final SectionHeader paymentInfoFooter;

  private ViewTopupQuickpayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurrencyDisplayBoard currenciesBoard,
      @NonNull BalanceAccountDropdown destinationAccount,
      @NonNull SectionHeader headerDestination, @NonNull SectionHeader headerDetails,
      @NonNull FloatingLabelEditText note, @NonNull SectionHeader paymentInfoFooter) {
    this.rootView = rootView;
    this.currenciesBoard = currenciesBoard;
    this.destinationAccount = destinationAccount;
    this.headerDestination = headerDestination;
    this.headerDetails = headerDetails;
    this.note = note;
    this.paymentInfoFooter = paymentInfoFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopupQuickpayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopupQuickpayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the returned view is the
    // layout's own root and not the parent. The parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_topup_quickpay_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopupQuickpayHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name it. Success returns from inside the block.
    missingId: {
      id = R.id.currencies_board;
      CurrencyDisplayBoard currenciesBoard = rootView.findViewById(id);
      if (currenciesBoard == null) {
        break missingId;
      }

      id = R.id.destination_account;
      BalanceAccountDropdown destinationAccount = rootView.findViewById(id);
      if (destinationAccount == null) {
        break missingId;
      }

      id = R.id.header_destination;
      SectionHeader headerDestination = rootView.findViewById(id);
      if (headerDestination == null) {
        break missingId;
      }

      id = R.id.header_details;
      SectionHeader headerDetails = rootView.findViewById(id);
      if (headerDetails == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.payment_info_footer;
      SectionHeader paymentInfoFooter = rootView.findViewById(id);
      if (paymentInfoFooter == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewTopupQuickpayHeaderBinding((ConstraintLayout) rootView, currenciesBoard,
          destinationAccount, headerDestination, headerDetails, note, paymentInfoFooter);
    }
    // Turns the numeric ID into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
