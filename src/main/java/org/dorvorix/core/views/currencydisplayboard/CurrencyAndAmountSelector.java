/*
 * A form field that pairs a currency dropdown with an amount text field, both inflated from one
 * layout, and converts between a long amount in coins and the text the field shows. The
 * constructor first takes the default amount representation, then inflates and finds the children,
 * and only then attaches the AmountTextWatcher and the focus listener, because both need the edit
 * text that initViews finds. Amounts set from code and text left by the user when focus moves away
 * both pass through the current representation. Reads parse the field text back into coins through
 * MonetaryUtils.
 */
package org.dorvorix.core.views.currencydisplayboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.text.AmountTextWatcher;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class CurrencyAndAmountSelector extends FrameLayout {

    private FloatingLabelEditText amountViewEditText;
    private CurrencyDropdown currencyDropdown;
    private MonetaryUtils.AmountRepresentation representation;

    public CurrencyAndAmountSelector(Context context) {
        this(context, null);
    }

    public CurrencyAndAmountSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyAndAmountSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        representation = MonetaryUtils.AmountRepresentationManager.getDefault();

        initViews();
        amountViewEditText.addTextChangedListener(textWatcher);
        amountViewEditText.addOnFocusChangeListener(this::onFocusChanged);
    }

    private void initViews() {
        View currencySelectorView = LayoutInflater.from(getContext()).inflate(R.layout.currency_selector, this);
        currencyDropdown = currencySelectorView.findViewById(R.id.currency_chooser);
        amountViewEditText = currencySelectorView.findViewById(R.id.amount_edit_text);

        // In the layout editor preview the dropdown gets no currencies from CurrencyManager. At
        // runtime it starts with the whole list that CurrencyManager returns.
        if (!currencyDropdown.isInEditMode()) {
            currencyDropdown.setItemList(CurrencyManager.getInstance().getCurrencies());
        }
        // redraw view
        setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * Instance initializers run after super() but before the rest of the constructor body, so this
     * watcher already exists when the constructor attaches it.
     */
    private AmountTextWatcher textWatcher = new AmountTextWatcher();

    /**
     * The value is in coins. MonetaryUtils turns it into a string, and the representation then
     * decides the final text written into the field.
     */
    public void setAmountValue(long value) {
        String amount = MonetaryUtils.getFormattedString(value);
        amountViewEditText.setValue(representation.getStringAmountRepresentation(amount));
    }

    public void setCurrency(Currency currency) {
        // A null currency is ignored, so the dropdown keeps whatever it had selected before.
        if (currency != null) {
            currencyDropdown.setSelectedItem(currency);
        }
    }

    public Currency getCurrency() {
        return currencyDropdown.getSelectedItem();
    }

    public void setReadOnly() {
        setCurrencyReadOnly();
        setAmountReadOnly();
    }

    /**
     * Unlike setReadOnly(), this overload also hides the dropdown arrow and lets the caller fade
     * the dropdown out.
     */
    public void setReadOnly(boolean fadeOut) {
        currencyDropdown.setReadOnly(true, fadeOut);
        currencyDropdown.setArrowVisibleAndRefresh(false);
        amountViewEditText.setReadOnly(true);
    }

    public void setCurrencyReadOnly() {
        currencyDropdown.setReadOnly(true, false);
    }

    public void setAmountReadOnly() {
        amountViewEditText.setReadOnly(true);
    }

    public void setCurrencyDropdownLabel(int labelResId) {
        currencyDropdown.setSelectedItemLabel(labelResId);
    }

    public void setCurrencyDropdownLabel(String label) {
        currencyDropdown.setSelectedItemLabel(label);
    }

    /**
     * The old watcher is removed before the new one is added, so only one watcher, the one holding
     * the new length, acts on input.
     */
    public void setAmountMaxLength(int length) {
        amountViewEditText.removeTextChangedListener(textWatcher);
        textWatcher = new AmountTextWatcher(length);
        amountViewEditText.addTextChangedListener(textWatcher);
    }

    /**
     * The text is parsed as shown in the field, including any formatting that the representation
     * added, to get coins back.
     */
    public long getAmountValue() {
        return MonetaryUtils.getMonetaryValueInCoins(amountViewEditText.getValue().toString());
    }


    /**
     * This checks only for empty text, so a field showing a formatted zero does not count as
     * empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(amountViewEditText.getValue());
    }

    public FloatingLabelEditText getAmountViewEditText() {
        return amountViewEditText;
    }

    public CurrencyDropdown getCurrencyDropdown() {
        return currencyDropdown;
    }

    public void setCurrencyDropdownArrowVisibility(boolean arrowVisibility) {
        getCurrencyDropdown().setArrowIconVisible(arrowVisibility);
    }

    public void setRepresentation(MonetaryUtils.AmountRepresentation representation) {
        this.representation = representation;
    }

    /**
     * Reformatting happens only when focus is lost, so the user types freely and the text is
     * normalised on leaving the field. A null representation turns this off.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus && this.representation != null) {
            amountViewEditText.setValue(this.representation.getStringAmountRepresentation(((EditText) view).getText().toString()));
        }
    }

}
