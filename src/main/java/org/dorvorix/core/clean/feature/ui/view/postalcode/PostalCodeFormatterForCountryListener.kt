/*
 * Reacts to a country chosen in a dropdown by swapping the formatting watcher on one postal-code
 * field, then reformatting any text already typed to the new country's rules.
 */
package org.dorvorix.core.clean.feature.ui.view.postalcode

import android.text.TextUtils
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.clean.feature.ui.view.postalcode.formatter.FormattingTextWatcher
import org.dorvorix.core.components.dropdown.DropdownBase
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

class PostalCodeFormatterForCountryListener(private val postalCodeEditText: FloatingLabelEditText) :
        DropdownBase.OnSelectedItemChangedListener<CountryPresentation> {

    private var postalCodeTextWatcher: FormattingTextWatcher? = null

    override fun onChanged(entry: CountryPresentation) {
        // The old watcher is detached first; otherwise each new selection would stack another
        // watcher on the same field.
        postalCodeTextWatcher?.let { postalCodeEditText.removeTextChangedListener(it) }

        val watcher = FormattingTextWatcherFactory.createFormatter(entry)
        postalCodeTextWatcher = watcher
        postalCodeEditText.addTextChangedListener(watcher)

        // Reformatting runs only when the field already holds input; an empty field is left as it
        // is here.
        if (!TextUtils.isEmpty(postalCodeEditText.value)) {
            postalCodeTextWatcher!!.formatText(postalCodeEditText.text)
        }
    }
}
