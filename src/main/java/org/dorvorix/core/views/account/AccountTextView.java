/*
 * Shows one account in a floating-label text view. The label holds the account name in a text
 * style chosen for that account, and the value and left icon come from the account's currency.
 * setAccount fills or clears these parts, and setAccountColor tints the label.
 */
package org.dorvorix.core.views.account;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.utils.DorvoRixUtils;
import org.dorvorix.core.utils.TypefaceManager;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

public class AccountTextView extends FloatingLabelTextView {

    public AccountTextView(Context context) {
        this(context, null);
    }

    public AccountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Spaces the currency icon set by setAccount from the value text by the margin_thin
        // dimension.
        getInputWidget().setCompoundDrawablePadding(
                context.getResources().getDimensionPixelSize(R.dimen.margin_thin));

        setFloatLabelAllCaps(false);
    }

    public void setAccount(Account account) {
        TypefaceManager typefaceManager = TypefaceManager.getInstance();
        if (account != null) {
            typefaceManager.setTextStyle(
                    getFloatingLabel(), DorvoRixUtils.getAccountTextStyle(account));
            setLabelText(account.getName());
            final Currency card = account.getCurrency();
            // With no currency, the value and icon are left as they were after any earlier call.
            if (card != null) {
                setValue(card.getText());
                setLeftDrawable(card.getIcon(getContext()));
            }
        } else {
            // Null clears the style, icon and value, but the label keeps its previous text.
            typefaceManager.setTextStyle(getFloatingLabel(), 0);
            setLeftDrawable(null);
            setValue(null);
        }
    }

    public void setAccountColor(int resId) {
        setLabelColor(getResources().getColor(resId));
    }
}
