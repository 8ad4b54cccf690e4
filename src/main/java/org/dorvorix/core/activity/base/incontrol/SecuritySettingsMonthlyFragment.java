/*
 * Shows a card's monthly purchase and cash limits and an optional annual spending note, all
 * read-only. onCreateView only inflates the layout and binds the widgets. The host must then call
 * loadCardLimitsData, which reads the card and its type from SecuritySettingsActivity and requests
 * the limits from LimitManager. When they arrive, the header and boards are configured and filled,
 * and the cash board is hidden for virtual cards.
 */
package org.dorvorix.core.activity.base.incontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.managers.LimitManager;
import org.dorvorix.core.model.CardLimit;
import org.dorvorix.core.model.Limit;
import org.dorvorix.core.model.PaymentCard;
import org.dorvorix.core.model.enums.CardType;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.currencydisplayboard.LimitDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;

public class SecuritySettingsMonthlyFragment extends DorvoRixBaseFragment {

  private View root;
  private LimitDisplayBoard purchaseLimitBoard;
  private LimitDisplayBoard cashLimitBoard;
  private TextView cardType;
  private TextView limitAnnual;

  private PaymentCard card;
  private CardType type;
  private CardLimit dataModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    root = inflater.inflate(R.layout.fragment_security_settings_monthly, container, false);
    initWidgets(root);
    return root;
  }

  /**
   * Call only after onCreateView, since the success callback uses root and the bound boards.
   */
  public void loadCardLimitsData() {
    obtainModelFromIntent();

    // Only success is overridden, so failures are left to RxDefaultCallback's own handling and the
    // boards stay unfilled.
    LimitManager.getInstance().getCardLimitsList(card.getAccountId(), card.getId(), new RxDefaultCallback<CardLimit>() {
      @Override
      public void success(CardLimit data) {
        // The screen may have been left while the limits were loading.
        if (!isAdded()) return;
        dataModel = data;
        configureWidgets(root);
        fillAnnualLimit();
        fillValues();
      }
    });
  }

  private void fillAnnualLimit() {
    // Without an annual amount the note keeps the visibility set in the layout.
    if (dataModel.getAnnualAvailableAmount() != null) {
      limitAnnual.setVisibility(View.VISIBLE);
      limitAnnual.setText(getString(R.string.annual_spend_note,
          getControllerActivity().getAccountCurrencySymbol(),
          MonetaryUtils.getMonetaryUIStringRepresentation(dataModel.getAnnualAvailableAmount().longValue())));
    }
  }

  private void configureWidgets(View root) {
    // init and show content with a title
    SectionHeader headerViewLimits = root.findViewById(R.id.limit_account_name);
    headerViewLimits.setTitleText(R.string.limits_incontrol);

    // disable input
    purchaseLimitBoard.setReadOnly(true, true);
    cashLimitBoard.setReadOnly(true, true);
    // Virtual cards hide the cash board, matching fillValues, which then skips filling it.
    cashLimitBoard.setVisibility(type == CardType.CARD_TYPE_VIRTUAL ? View.GONE : View.VISIBLE);
  }

  private void fillValues() {
    ViewUtils.setViewVisibility(cardType, false);
    fillLimitBoardWidget(purchaseLimitBoard, dataModel.getMonthlyPurchaseLimit());
    if (type != CardType.CARD_TYPE_VIRTUAL) fillLimitBoardWidget(cashLimitBoard, dataModel.getMonthlyCashLimit());
  }

  private void fillLimitBoardWidget(LimitDisplayBoard limitDisplayBoard, Limit value) {
    // A null limit leaves the board as it was, with no values set.
    if (value != null) {
      limitDisplayBoard.setAvailableValue(value.getCurrency(), value.getAvailableLimit());
      limitDisplayBoard.setMaximumValue(value.getCurrency(), value.getMaxAmount());
      limitDisplayBoard.setCurrentValue(value.getCurrency(), value.getMaxAmount());
    }
  }

  private void obtainModelFromIntent() {
    // Read on every load, so each request uses the card and type the activity holds at that
    // moment.
    card = getControllerActivity().getCardModel();
    type = getControllerActivity().getCardType();
  }

  private SecuritySettingsActivity getControllerActivity() {
    return (SecuritySettingsActivity) getActivity();
  }

  private void initWidgets(View root) {
    cardType = root.findViewById(R.id.dip_account_masked_pan);
    purchaseLimitBoard = root.findViewById(R.id.limit_purchase);
    cashLimitBoard = root.findViewById(R.id.limit_cash);
    limitAnnual = root.findViewById(R.id.limit_footer_info);
  }
}
