/*
 * Binds the twelve child views of the transaction-details layout: ten text views, one image view
 * and one ConstraintLayout Barrier. As in the source binding, inflate attaches the layout to the
 * given parent and binds from that parent, so getRoot is the parent. bind checks the views in
 * declaration order and throws a NullPointerException naming the first one that is missing.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ViewTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView account;

  /**
   * The Barrier is a ConstraintLayout positioning helper and has no content. It is still a
   * required lookup, so a layout without it fails to bind.
   */
  @NonNull
  public final Barrier accountAmountBarrier;

  @NonNull
  public final TextView accountCurrency;

  @NonNull
  public final TextView amountAbsolute;

  @NonNull
  public final TextView amountSent;

  @NonNull
  public final TextView cardPan;

  @NonNull
  public final ImageView currency;

  @NonNull
  public final TextView ecbMarkup;

  @NonNull
  public final TextView feeConversion;

  @NonNull
  public final TextView feePayment;

  @NonNull
  public final TextView notificationType;

  @NonNull
  public final TextView rate;

  private ViewTransactionDetailsBinding(@NonNull View rootView, @NonNull TextView account,
      @NonNull Barrier accountAmountBarrier, @NonNull TextView accountCurrency,
      @NonNull TextView amountAbsolute, @NonNull TextView amountSent, @NonNull TextView cardPan,
      @NonNull ImageView currency, @NonNull TextView ecbMarkup, @NonNull TextView feeConversion,
      @NonNull TextView feePayment, @NonNull TextView notificationType, @NonNull TextView rate) {
    this.rootView = rootView;
    this.account = account;
    this.accountAmountBarrier = accountAmountBarrier;
    this.accountCurrency = accountCurrency;
    this.amountAbsolute = amountAbsolute;
    this.amountSent = amountSent;
    this.cardPan = cardPan;
    this.currency = currency;
    this.ecbMarkup = ecbMarkup;
    this.feeConversion = feeConversion;
    this.feePayment = feePayment;
    this.notificationType = notificationType;
    this.rate = rate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", because inflation and binding both work on the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; the returned view is discarded.
    inflater.inflate(R.layout.view_transaction_details, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails leaves its resource ID in id and jumps past the constructor call to
    // the error path.
    missingId: {
      id = R.id.account;
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accountAmountBarrier;
      Barrier accountAmountBarrier = rootView.findViewById(id);
      if (accountAmountBarrier == null) {
        break missingId;
      }

      id = R.id.accountCurrency;
      TextView accountCurrency = rootView.findViewById(id);
      if (accountCurrency == null) {
        break missingId;
      }

      id = R.id.amountAbsolute;
      TextView amountAbsolute = rootView.findViewById(id);
      if (amountAbsolute == null) {
        break missingId;
      }

      id = R.id.amountSent;
      TextView amountSent = rootView.findViewById(id);
      if (amountSent == null) {
        break missingId;
      }

      id = R.id.cardPan;
      TextView cardPan = rootView.findViewById(id);
      if (cardPan == null) {
        break missingId;
      }

      id = R.id.currency;
      ImageView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.ecbMarkup;
      TextView ecbMarkup = rootView.findViewById(id);
      if (ecbMarkup == null) {
        break missingId;
      }

      id = R.id.feeConversion;
      TextView feeConversion = rootView.findViewById(id);
      if (feeConversion == null) {
        break missingId;
      }

      id = R.id.feePayment;
      TextView feePayment = rootView.findViewById(id);
      if (feePayment == null) {
        break missingId;
      }

      id = R.id.notificationType;
      TextView notificationType = rootView.findViewById(id);
      if (notificationType == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the argument order must match the
      // constructor's parameter order.
      return new ViewTransactionDetailsBinding(rootView, account, accountAmountBarrier, accountCurrency, amountAbsolute, amountSent, cardPan, currency, ecbMarkup, feeConversion, feePayment, notificationType, rate);
    }
    // Resolves the first missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
