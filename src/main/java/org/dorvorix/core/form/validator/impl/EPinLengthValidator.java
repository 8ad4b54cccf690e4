/*
 * Length check requiring an e-PIN of exactly four characters, with its own error message.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;

public class EPinLengthValidator extends LengthValidator {
    private static final int CARD_PIN_LENGTH = 4;

    public EPinLengthValidator() {
        super(CARD_PIN_LENGTH, R.string.error_card_epin_length);
    }
}
