/*
 * Connects a transfer-entry screen's currency display board to its payment model, reaching both
 * through the ITransferInfoEntry passed in at construction. The configure methods set which fields
 * can be edited and attach listeners that record in the model which side, main or equivalent, the
 * user last typed into as the FxFixedSide. The update methods copy the model's destination,
 * source, fee and rate into the board, showing the destination on the main side and the source on
 * the equivalent side. isCanCalculate reads the fixed side back from the model and checks the
 * board's amount on that side.
 */
package org.dorvorix.core.activity.base;

import android.widget.TextView;

import java.math.BigDecimal;

import org.dorvorix.core.R;
import org.dorvorix.core.form.DefaultFormInputListener;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipPaymentModelBase;
import org.dorvorix.core.model.enums.FxFixedSide;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * Helper class to be used by implementations of {@link ITransferInfoEntry}.
 */
public class TransferInfoEntryHelper {

    private ITransferInfoEntry infoEntryFragment;

    public TransferInfoEntryHelper(ITransferInfoEntry infoEntryFragment) {
        this.infoEntryFragment = infoEntryFragment;
    }

    /**
     * Configures the {@link CurrencyDisplayBoard}.
     *
     * @param defaultCurrency The currency to select by default.
     */
    public void configureCurrencyDisplayBoard(Currency defaultCurrency) {
        // The chooser arrow marks which currency can be changed: the main side is selectable, and
        // the equivalent side is also made read-only just below.
        CurrencyDisplayBoard currencyDisplayBoard = infoEntryFragment.getCurrencyDisplayBoard();

        //Source currency
        currencyDisplayBoard.setCurrencyChooserArrowVisibility(CurrencyDisplayBoard.Type.MAIN, true);
        currencyDisplayBoard.setCurrencyChooserArrowVisibility(CurrencyDisplayBoard.Type.EQUIVALENT, false);

        currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, defaultCurrency);
        //The equivalent currency cannot be changed by the user
        currencyDisplayBoard.getEquivalentCurrencyAmountSelector().setCurrencyReadOnly();

        //Amounts
        if (infoEntryFragment.isReadOnly()) {
            currencyDisplayBoard.getMainCurrencyAmountSelector().setReadOnly();
        } else {
            // Choosing a main currency and typing a main amount both fix the main side, while
            // typing an equivalent amount fixes the equivalent side, so the field edited last
            // decides.
            currencyDisplayBoard.getMainCurrencyAmountSelector().getCurrencyDropdown().addInputListener(new DefaultFormInputListener() {
                @Override
                public void onInputInProgress(IFormInput input) {
                    getModel().setFxFixedSide(FxFixedSide.MAIN);
                }
            });

            FloatingLabelEditText firstEditText = currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText();
            FloatingLabelEditText secondEditText = currencyDisplayBoard.getEquivalentCurrencyAmountSelector().getAmountViewEditText();

            firstEditText.addInputListener(new DefaultFormInputListener<CharSequence>() {
                @Override
                public void onInputInProgress(IFormInput<CharSequence> input) {
                    getModel().setFxFixedSide(FxFixedSide.MAIN);
                }
            });
            secondEditText.addInputListener(new DefaultFormInputListener<CharSequence>() {
                @Override
                public void onInputInProgress(IFormInput<CharSequence> input) {
                    getModel().setFxFixedSide(FxFixedSide.EQUIVALENT);
                }
            });
        }

        //Let user reverse exchange rate
        currencyDisplayBoard.getExchangeRateView().setOnTouchListener((v, event) -> {
            // Touching the rate text flips its direction, and the view's tag holds the state, with
            // null counting as false. On the first touch the tag is null, so the rate is shown
            // main to equivalent with getFxRate and the tag becomes true. The next touch shows
            // equivalent to main with getReverseFxRate and sets the tag back to false.
            Currency fromCurrency = infoEntryFragment.getCurrencyDisplayBoard().getCurrency(CurrencyDisplayBoard.Type.MAIN);
            Currency toCurrency = infoEntryFragment.getCurrencyDisplayBoard().getCurrency(CurrencyDisplayBoard.Type.EQUIVALENT);

            // Compares Currency references; when both slots hold the same object, the touch
            // changes nothing.
            if (fromCurrency != toCurrency) {
                TextView exchangeRateView = infoEntryFragment.getCurrencyDisplayBoard().getExchangeRateView();

                boolean shouldReverse = exchangeRateView.getTag() == null ? false : (Boolean) exchangeRateView.getTag();

                infoEntryFragment.getCurrencyDisplayBoard().setExchangeRate(
                        !shouldReverse ? fromCurrency : toCurrency,
                        !shouldReverse ? toCurrency : fromCurrency,
                        !shouldReverse ? getModel().getFxRate() : getModel().getReverseFxRate()
                );

                exchangeRateView.setTag(!shouldReverse);

            }
            // Returning false leaves the touch event unconsumed, so the view's own touch handling
            // still runs.
            return false;
        });
    }

    /**
     * Setup for the SendF2F flow: the main currency dropdown is locked, and only edits to the main
     * amount set the fixed side to MAIN. The equivalent side gets no listener here.
     */
    public void configureCurrencyDisplayBoardForSendF2F(){
        CurrencyDisplayBoard currencyDisplayBoard = infoEntryFragment.getCurrencyDisplayBoard();
        //Source currency
        currencyDisplayBoard.getMainCurrencyAmountSelector().getCurrencyDropdown().setReadOnly(true);

        currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText().addInputListener(new DefaultFormInputListener<CharSequence>(){
            @Override
            public void onInputInProgress(IFormInput<CharSequence> input) {
                getModel().setFxFixedSide(FxFixedSide.MAIN);
            }
        });
    }

    /**
     * Updates the {@link CurrencyDisplayBoard}.
     */
    public void updateCurrencyDisplayBoard() {
        // Writes the source into the equivalent slot, then hands over to the shared update for
        // destination, fee and rate. A null source skips both the equivalent slot and the rate.
        CurrencyAmount source = getModel().getSourceCurrencyAmount();

        if (source != null) {
            infoEntryFragment.getCurrencyDisplayBoard().setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, source.getCurrency());
            setCurrencyDisplayBoardAmount(CurrencyDisplayBoard.Type.EQUIVALENT, source.getAmount());
        }

        updateCurrencyDisplayBoard(source);
    }

    /**
     * Unlike updateCurrencyDisplayBoard(), this leaves the equivalent currency and amount on the
     * board as they are. The source is still passed so that the exchange rate can be set.
     */
    public void updateCurrencyDisplayBoardIgnoringSource() {
        updateCurrencyDisplayBoard(getModel().getSourceCurrencyAmount());
    }

    private void updateCurrencyDisplayBoard(CurrencyAmount source) {
        CurrencyAmount destination = getModel().getDestCurrencyAmount();

        if (destination != null) {
            infoEntryFragment.getCurrencyDisplayBoard().setCurrency(CurrencyDisplayBoard.Type.MAIN, destination.getCurrency());
            // A zero destination amount is not written, so the main amount the board already shows
            // is kept.
            if (destination.getAmount() != 0) {
                setCurrencyDisplayBoardAmount(CurrencyDisplayBoard.Type.MAIN, destination.getAmount());
            }
        }

        CurrencyAmount paymentCurrencyAmount = getModel().getFeeCurrencyAmount();
        if (paymentCurrencyAmount != null) {
            infoEntryFragment.getCurrencyDisplayBoard().setPaymentFee(paymentCurrencyAmount.getCurrency(), paymentCurrencyAmount.getAmount());
        }

        BigDecimal exchangeRate = getModel().getFxRate();
        // The rate is shown from destination to source, that is from main to equivalent. This
        // happens only when both amounts, both of their currencies and the rate are non-null.
        if (destination != null && source != null &&
                exchangeRate != null &&
                destination.getCurrency() != null && source.getCurrency() != null) {
            infoEntryFragment.getCurrencyDisplayBoard().setExchangeRate(destination.getCurrency(), source.getCurrency(), getModel().getFxRate());
        }
    }

    private void setCurrencyDisplayBoardAmount(CurrencyDisplayBoard.Type type, long amount) {
        //Display error if amount has more than 14 symbols
        boolean isOverLength = String.valueOf(amount).length() > 14;

        // The amount is set before the length check is acted on. For an over-length value the
        // field is then cleared, and an error popup names the field by its widget name.
        infoEntryFragment.getCurrencyDisplayBoard().setAmount(type, amount);

        //When amount is over 14 symbols clear the value and display an error popup
        if (isOverLength) {
            (type == CurrencyDisplayBoard.Type.EQUIVALENT
                    ? infoEntryFragment.getCurrencyDisplayBoard().getEquivalentCurrencyAmountSelector().getAmountViewEditText()
                    : infoEntryFragment.getCurrencyDisplayBoard().getMainCurrencyAmountSelector().getAmountViewEditText()).setValue("");
            String message = type == CurrencyDisplayBoard.Type.EQUIVALENT ? infoEntryFragment.getCurrencyDisplayBoard()
                    .getEquivalentCurrencyAmountSelector().getAmountViewEditText().getWidgetName() :
                    infoEntryFragment.getCurrencyDisplayBoard()
                            .getMainCurrencyAmountSelector().getAmountViewEditText().getWidgetName();
            PopupManager.showErrorMessagePopup(infoEntryFragment.getContext().getString(R.string.field_incorrect_value, message));
        }
    }

    private DipPaymentModelBase getModel() {
        return infoEntryFragment.getModel();
    }

    /**
     * Determines if the estimate can be calculated based on what the user has entered.
     *
     * @return True if the estimate can be calculated, false otherwise.
     */
    public boolean isCanCalculate() {
        // Only the side the user last edited is checked. With MAIN fixed, a main amount of 0 and
        // an equivalent amount of 500 give false. A null fixed side also gives false.
        if (getModel().getFxFixedSide() == FxFixedSide.MAIN &&
                infoEntryFragment.getCurrencyDisplayBoard().getAmount(CurrencyDisplayBoard.Type.MAIN) > 0) {
            return true;
        }
        return getModel().getFxFixedSide() == FxFixedSide.EQUIVALENT &&
                infoEntryFragment.getCurrencyDisplayBoard().getAmount(CurrencyDisplayBoard.Type.EQUIVALENT) > 0;
    }

}
