/*
 * Keeps a postal code field in the shape of two digits, a dash and three digits, both while the
 * user types and when asked to. Before each edit the text is saved without dashes. After the edit,
 * the dash-free result is kept only if it fits the pattern; otherwise the saved text comes back. A
 * dash then goes after the second digit before updateText writes the result.
 */
package org.dorvorix.core.utils.text.postalcode.formatter;

import android.text.Editable;
import android.text.TextUtils;

import java.util.regex.Pattern;

import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.text.postalcode.FormattingTextWatcher;

/**
 * Implements formatting postal code for the Poland country format: "00-000"
 *
 * @deprecated
 */
@Deprecated
public class PolandPostCodeTextWatcher extends FormattingTextWatcher {

    private String prevValue;
    private Pattern pattern = Pattern.compile("(\\d{0,2})?-?(\\d{0,3})?");

    private static final int DASH_POS = 2;
    private static final int MAX_SYMBOLS = 5;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        prevValue = this.getEditText().getText().toString();
        prevValue = prevValue.replaceAll("-", "");
    }

    @Override
    public void afterTextChanged(Editable s) {

        String postCode = s.toString().replaceAll("-", "");

        // Without dashes the pattern fits at most five digits. So "123456" fails and the previous
        // value is restored, while "12345" passes and becomes "12-345"; "12" stays without a dash.
        if (pattern.matcher(postCode).matches()) {
            postCode = s.toString().replaceAll("-", "");
        } else {
            postCode = prevValue;
        }

        if (TextUtils.isEmpty(postCode) == false) {
            StringBuilder stringBuilder = new StringBuilder(postCode);
            if (stringBuilder.length() > DASH_POS) {
                stringBuilder.insert(DASH_POS, '-');
            }
            postCode = stringBuilder.toString();
        }

        updateText(s, postCode);
    }

    @Override
    public void formatText(Editable s) {

        String field = StringUtils.removeNonDecimals(s.toString());

        field = StringUtils.trimToSize(field, MAX_SYMBOLS);

        if (field.length() > DASH_POS) {
            field = field.substring(0, DASH_POS) + "-" + field.substring(DASH_POS);
        }

        getEditText().setText(field);
    }
}
