/*
 * A two-button popup asking for a contribution amount in a currency the user cannot change. The
 * constructor inflates the content and registers the amount field as a mandatory Form field
 * checked by AmountValidator. Callers can validate through getForm before reading
 * getContributionAmount. Setting a fixed amount locks the amount field. Marking the contribution
 * as fixed hides the message text, and the two setters act independently of each other.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.validator.impl.AmountValidator;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.utils.text.AmountInputListener;
import org.dorvorix.core.views.currencydisplayboard.CurrencyAndAmountSelector;

public class ContributionAmountRequestPopup extends Popup {
    private CurrencyAndAmountSelector contributionCurrencyAmount;
    private TextView popupMsgTextView;
    private Form form;
    private boolean contributionFixed;

    public ContributionAmountRequestPopup(Context context) {
        this(context, null, 0);
    }

    public ContributionAmountRequestPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContributionAmountRequestPopup(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The content must be inflated first, because the form setup below uses
        // contributionCurrencyAmount.
        layoutContent();

        // configure form
        form = new Form(context);
        // The amount field is both required and checked by AmountValidator when the form is
        // validated.
        form.addMandatoryField(contributionCurrencyAmount.getAmountViewEditText(), new AmountValidator());

        contributionCurrencyAmount.getAmountViewEditText().addInputListener(new AmountInputListener());
        // The currency can then only change through setContributionCurrency.
        contributionCurrencyAmount.getCurrencyDropdown().setReadOnly(true);

        setVariant(PopupVariant.DOUBLE_BUTTON);
        setCaption(R.string.event_contribution);
        setButton1Caption(R.string.button_cancel);
        setButton2Caption(R.string.button_continue);

    }

    private void initVisibility() {
        // This only hides the message. Setting the flag back to false leaves the view as it
        // already is.
        if (contributionFixed) popupMsgTextView.setVisibility(View.GONE);
    }

    /**
     * This only delegates to Popup.init and adds nothing.
     */
    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
    }

    private void layoutContent() {
        final View contentView = inflate(
                getContext(),
                R.layout.contribution_amount_request_popup_content,
                getContentRootView());
        popupMsgTextView = (TextView) contentView.findViewById(R.id.cvv_request_popup_message_text);
        contributionCurrencyAmount = (CurrencyAndAmountSelector) contentView.findViewById(R.id.contribution_currency_amount);
        // The amount keyboard shows a Done action instead of Next.
        contributionCurrencyAmount.getAmountViewEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setPopupMessage(String message) {
        popupMsgTextView.setText(message);
    }

    public void setContributionCurrency(Currency currency) {
        contributionCurrencyAmount.setCurrency(currency);
    }

    public void setContributionFixedAmount(long contributionAmount) {
        contributionCurrencyAmount.setAmountValue(contributionAmount);
        // This locks the field but does not set contributionFixed. setContributionFixed controls
        // the message separately.
        contributionCurrencyAmount.getAmountViewEditText().setReadOnly(true);
    }

    public long getContributionAmount() {
        // The amount is returned as a long, read straight from the selector.
        return contributionCurrencyAmount.getAmountValue();
    }

    public Form getForm() {
        return form;
    }

    public boolean isContributionFixed() {
        return contributionFixed;
    }

    public void setContributionFixed(boolean contributionFixed) {
        this.contributionFixed = contributionFixed;
        initVisibility();
    }
}
