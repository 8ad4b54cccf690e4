/*
 * Length check requiring a card PIN of exactly four characters, with its own error message.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;

public class CardPinValidator extends LengthValidator {

    private static final int CARD_PIN_LENGTH = 4;

    public CardPinValidator() {
        super(CARD_PIN_LENGTH, R.string.error_card_pin_length);
    }
}
