/*
 * Validates a card number in two stages and keeps the message for the stage that failed.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.CardUtils;

public class CardNumberValidator implements IFormValidator<CharSequence> {
    private int errorMessage;

    @Override
    public boolean validate(CharSequence value) {
        errorMessage = 0;
        if (!CardUtils.isCardNumberValid(value)) {
            errorMessage = R.string.card_number_is_invalid_error;
        } else if (CardUtils.getCardType(value) == CardUtils.CardType.UNKNOWN) {
            errorMessage = R.string.unexpected_card_type_error;
        }
        return errorMessage == 0;
    }

    @Override
    public int getErrorMessage() {
        return errorMessage;
    }
}
