package org.dorvorix.core.utils.text.postalcode;

import org.dorvorix.core.model.Country;
import org.dorvorix.core.utils.text.postalcode.formatter.PolandPostCodeTextWatcher;

/**
 * Factory for creating concrete formatting watchers for postal code fields.
 *
 * @deprecated
 */
@Deprecated class FormattingTextWatcherFactory {

    /**
     * Only Poland ("PL") has a formatter. Any other country, or null, yields null, meaning no
     * formatting.
     */
    static FormattingTextWatcher createFormatter(Country country) {

        if (country != null && "PL".equals(country.getCode())) {
            return new PolandPostCodeTextWatcher();
        }

        return null;
    }
}
