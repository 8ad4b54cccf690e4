/*
 * Accepts a card token only by its length, without looking at its characters.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;

public class CardTokenValidator implements IFormValidator<CharSequence> {

    private static final int CARD_TOKEN_MIN_LENGTH = 8;
    private static final int CARD_TOKEN_MAX_LENGTH = 9;

    @Override
    public boolean validate(CharSequence cardToken) {
        // Only lengths 8 and 9 pass; a 7- or 10-character token fails with the invalid card number
        // message.
        return cardToken.length() >= CARD_TOKEN_MIN_LENGTH && cardToken.length() <= CARD_TOKEN_MAX_LENGTH;
    }

    @Override
    public int getErrorMessage() {
        return R.string.card_number_is_invalid_error;
    }
}
