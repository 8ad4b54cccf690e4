/*
 * Keeps a postal-code field in the form of two digits, a dash and three digits while the user
 * types. Before each edit the current text is saved with its dashes removed. After the edit, input
 * that no longer fits the pattern is replaced by that saved value, and a dash is put back after
 * the second digit. formatText reformats the whole field at once from whatever characters it
 * holds.
 */
package org.dorvorix.core.clean.feature.ui.view.postalcode.formatter;

import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import org.dorvorix.core.utils.StringUtils;

public class PolandPostCodeTextWatcher extends FormattingTextWatcher {
    private static final int MAX_SYMBOLS = 5;
    private static final int DASH_POS = 2;
    /**
     * Because dashes are stripped before matching, this accepts only strings of zero to five
     * digits; a letter or a sixth digit fails the match.
     */
    private Pattern pattern = Pattern.compile("(\\d{0,2})?-?(\\d{0,3})?");

    private String prevValue;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Read from the EditText before the change is applied, so it is the last accepted value to
        // fall back on.
        prevValue = getEditText().getText().toString().replaceAll("-", "");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String value = editable.toString().replaceAll("-", "");
        // Example: with "12-345" shown, typing a sixth digit gives "123456", which fails the
        // match, so the result falls back to "12345".
        String resultValue = pattern.matcher(value).matches() ? editable.toString().replaceAll("-", "") : prevValue;

        if (!TextUtils.isEmpty(resultValue)) {
            StringBuilder sb = new StringBuilder(resultValue);
            // Example: "123" becomes "12-3", while "12" or anything shorter gets no dash.
            if (sb.length() > DASH_POS) {
                sb.insert(DASH_POS, "-");
            }
            resultValue = sb.toString();
        }

        updateText(editable, resultValue);
    }

    @Override
    public void formatText(@NonNull Editable editable) {
        // Digits are kept and the result is limited by MAX_SYMBOLS before the dash is added.
        String value = StringUtils.trimToSize(StringUtils.removeNonDecimals(editable.toString()), MAX_SYMBOLS);

        if (value.length() > DASH_POS) {
            value = value.substring(0, DASH_POS) + "-" + value.substring(DASH_POS);
        }

        // Writes to the EditText itself rather than to the Editable passed in.
        getEditText().setText(value);
    }
}
