/*
 * Holds typed references to the views of the currency_board layout, so callers can reach them
 * without repeating lookups. Either inflate overload builds the layout and hands its root to bind,
 * or a caller with an existing view tree calls bind directly. bind looks up each required child by
 * ID in a fixed order and builds an instance only when every one is found; otherwise it throws,
 * naming the first missing ID. All references are final and set once in the private constructor,
 * so an instance stays tied to the tree it was bound to.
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
import org.dorvorix.core.views.currencydisplayboard.CurrencyAndAmountSelector;

public final class CurrencyBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout additionalInfo;

  @NonNull
  public final CurrencyAndAmountSelector equivalentCurrencySelector;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final CurrencyAndAmountSelector mainCurrencySelector;

  @NonNull
  public final TextView paymentFeeText;

  private CurrencyBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout additionalInfo, @NonNull CurrencyAndAmountSelector equivalentCurrencySelector,
      @NonNull TextView exchangeRateText, @NonNull CurrencyAndAmountSelector mainCurrencySelector,
      @NonNull TextView paymentFeeText) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.equivalentCurrencySelector = equivalentCurrencySelector;
    this.exchangeRateText = exchangeRateText;
    this.mainCurrencySelector = mainCurrencySelector;
    this.paymentFeeText = paymentFeeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params from it; attaching is done
    // separately below, so this call returns the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.currency_board, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyBoardBinding bind(@NonNull View rootView) {
    // Set again before every lookup, so after a break it holds the ID of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.additional_info;
      LinearLayout additionalInfo = rootView.findViewById(id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.equivalent_currency_selector;
      CurrencyAndAmountSelector equivalentCurrencySelector = rootView.findViewById(id);
      if (equivalentCurrencySelector == null) {
        break missingId;
      }

      id = R.id.exchange_rate_text;
      TextView exchangeRateText = rootView.findViewById(id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.main_currency_selector;
      CurrencyAndAmountSelector mainCurrencySelector = rootView.findViewById(id);
      if (mainCurrencySelector == null) {
        break missingId;
      }

      id = R.id.payment_fee_text;
      TextView paymentFeeText = rootView.findViewById(id);
      if (paymentFeeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new CurrencyBoardBinding((LinearLayout) rootView, additionalInfo,
          equivalentCurrencySelector, exchangeRateText, mainCurrencySelector, paymentFeeText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
