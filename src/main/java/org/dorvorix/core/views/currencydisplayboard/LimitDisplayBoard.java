/*
 * A panel for one limit: a title, an editable current amount, and maximum and available text
 * lines, all inflated from view_limit_board. The constructor finds the views first and only then
 * applies the XML attributes, because applyAttributes writes into those views. Amounts come in as
 * coins together with a Currency whose symbol is put before them. They are read back by parsing
 * the displayed text through MonetaryUtils.
 */
package org.dorvorix.core.views.currencydisplayboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.dorvorix.core.R;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.Limit;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.text.AmountTextWatcher;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class LimitDisplayBoard extends LinearLayout {

    private TextView title;
    private FloatingLabelEditText current;
    private TextView maximum;
    private TextView available;
    // This is created by the field initializer, before the constructor body runs, so init can
    // attach it to the current-value field.
    private AmountTextWatcher textWatcher = new AmountTextWatcher();

    public LimitDisplayBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        applyAttributes(attrs);
    }

    private void init() {
        final View view = inflate(getContext(), R.layout.view_limit_board, this);
        title = view.findViewById(R.id.limit_name);
        current = view.findViewById(R.id.limit_value);
        current.addTextChangedListener(textWatcher);
        maximum = view.findViewById(R.id.maximum_value);
        available = view.findViewById(R.id.available_value);
    }

    private void applyAttributes(AttributeSet attrs) {
        // No default style attribute or resource is given, so only the XML attributes and the
        // theme supply values. recycle sits in finally, so the array is released even if a setter
        // throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LimitDisplayBoard,
                0, 0);

        try {
            title.setText(a.getString(R.styleable.LimitDisplayBoard_limit_name));
            // Both lines stay visible unless the XML turns them off, and the board is editable
            // unless read_only is set.
            maximum.setVisibility(a.getBoolean(R.styleable.LimitDisplayBoard_maximum_value_visible, true) ?
                    View.VISIBLE :
                    View.GONE);
            available.setVisibility(a.getBoolean(R.styleable.LimitDisplayBoard_available_value_visible, true) ?
                    View.VISIBLE :
                    View.GONE);
            setReadOnly(a.getBoolean(R.styleable.LimitDisplayBoard_read_only, false));
        } finally {
            a.recycle();
        }
    }

    // Only the current field's editability changes. The fade applies to all four views, and only
    // when both flags are true: (true, true) gives 0.5, while (true, false) and (false, true) give
    // 1.0.
    public void setReadOnly(boolean readOnly, boolean fadeOut) {
        this.current.setReadOnly(readOnly);
        for (View view : Arrays.<View>asList(title, current, available, maximum)) {
            view.setAlpha(readOnly & fadeOut ? 0.5f : 1.0f);
        }
    }

    public void setReadOnly(boolean readOnly) {
        setReadOnly(readOnly, false);
    }

    public void setCurrentValue(Currency currency, long amount) {
        // The symbol is joined straight onto the formatted amount, with no space between them.
        current.setValue(currency.getSymbol().concat(MonetaryUtils.getMonetaryUIStringRepresentation(amount)));
    }

    // With a null amount, the null-maximum string fills the first format slot and the amount slot
    // is left empty.
    public void setMaximumValue(Currency currency, Long amount) {
        maximum.setText(getContext().getString(
                R.string.limit_maximum,
                amount != null ? currency.getSymbol() : getContext().getString(R.string.incontrol_maximum_is_null),
                amount != null ? MonetaryUtils.getMonetaryUIStringRepresentation(amount.longValue()) : ""));
    }

    public void setAvailableValue(Currency currency, long amount) {
        available.setText(getContext().getString(
                R.string.limit_available, currency.getSymbol(),
                MonetaryUtils.getMonetaryUIStringRepresentation(amount)));
    }

    public FloatingLabelEditText getLimitEditField() {
        return current;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    // These getters parse the whole displayed text, including the symbol and any words added by
    // the string resources, through MonetaryUtils.
    public long getAvailableLimit() {
        return MonetaryUtils.getMonetaryValueInCoins(available.getText());
    }

    public long getCurrentLimit() {
        return MonetaryUtils.getMonetaryValueInCoins(current.getText());
    }

    public long getMaximumLimit() {
        return MonetaryUtils.getMonetaryValueInCoins(maximum.getText());
    }

    public void setLimit(Limit limit) {
    }
}
