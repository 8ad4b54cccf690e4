/*
 * Keeps a postal code field's formatter in step with the selected country. Each country change
 * detaches the watcher installed for the previous country and asks the factory for a new one. That
 * watcher is then attached, and any text already in the field is reformatted at once.
 */
package org.dorvorix.core.utils.text.postalcode;

import android.text.TextUtils;

import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.model.Country;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * Formats postal code field when country is changed to format postal code in accordance to the specific country postal code format.
 *
 * @deprecated
 */
@Deprecated
public class PostalCodeFormatterForCountryListener implements DropdownBase.OnSelectedItemChangedListener<Country> {

    private FormattingTextWatcher postalCodeTextWatcher;
    private FloatingLabelEditText postalCodeEditText;

    public PostalCodeFormatterForCountryListener(FloatingLabelEditText postalCodeEditText) {
        this.postalCodeEditText = postalCodeEditText;
    }

    @Override
    public void onChanged(Country item) {
        // Detaching first keeps at most one formatting watcher on the field. For a country the
        // factory has no formatter for, the field is left unformatted.
        if (postalCodeTextWatcher != null) {
            postalCodeEditText.removeTextChangedListener(postalCodeTextWatcher);
        }

        postalCodeTextWatcher = FormattingTextWatcherFactory.createFormatter(item);

        if (postalCodeTextWatcher != null) {
            postalCodeEditText.addTextChangedListener(postalCodeTextWatcher);

            if (TextUtils.isEmpty(postalCodeEditText.getValue()) == false) {
                postalCodeTextWatcher.formatText(postalCodeEditText.getText());
            }
        }
    }
}
