/*
 * Binds the contribution_amount_request_popup_content layout to its LinearLayout root and two
 * children: a CurrencyAndAmountSelector and the TextView found under
 * cvv_request_popup_message_text. inflate builds the tree and calls bind. bind checks both IDs in
 * order, casts the root and returns the holder, or throws on the first missing ID.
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

public final class ContributionAmountRequestPopupContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under contribution_currency_amount. bind checks it before the message text, so it is the
   * one named when both are missing.
   */
  @NonNull
  public final CurrencyAndAmountSelector contributionCurrencyAmount;

  @NonNull
  public final TextView cvvRequestPopupMessageText;

  private ContributionAmountRequestPopupContentBinding(@NonNull LinearLayout rootView,
      @NonNull CurrencyAndAmountSelector contributionCurrencyAmount,
      @NonNull TextView cvvRequestPopupMessageText) {
    this.rootView = rootView;
    this.contributionCurrencyAmount = contributionCurrencyAmount;
    this.cvvRequestPopupMessageText = cvvRequestPopupMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributionAmountRequestPopupContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributionAmountRequestPopupContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so bind receives its root. Attaching is a separate addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contribution_amount_request_popup_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributionAmountRequestPopupContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contribution_currency_amount;
      CurrencyAndAmountSelector contributionCurrencyAmount = rootView.findViewById(id);
      if (contributionCurrencyAmount == null) {
        break missingId;
      }

      id = R.id.cvv_request_popup_message_text;
      TextView cvvRequestPopupMessageText = rootView.findViewById(id);
      if (cvvRequestPopupMessageText == null) {
        break missingId;
      }

      return new ContributionAmountRequestPopupContentBinding((LinearLayout) rootView,
          contributionCurrencyAmount, cvvRequestPopupMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a returned holder always has both children set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
