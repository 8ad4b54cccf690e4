/*
 * Checks a card's valid-through text: it must parse to a date, and that date must not be before
 * today.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.CardUtils;
import org.joda.time.LocalDate;

public class CardExpirationDateValidator implements IFormValidator<CharSequence> {
    /**
     * Set by each validate() call, so getErrorMessage only reports the latest check on this
     * instance.
     */
    private int errorMessage;

    @Override
    public boolean validate(CharSequence value) {
        errorMessage = 0;
        LocalDate cardExpirationDate = CardUtils.parseCardValidThrough(String.valueOf(value));
        if(cardExpirationDate == null) {
            errorMessage = R.string.card_valid_thru_is_invalid_error;
        } else if(new LocalDate().isAfter(cardExpirationDate)) {
            errorMessage = R.string.add_expired_card_error;
        }
        return errorMessage == 0;
    }

    @Override
    public int getErrorMessage() {
        return errorMessage;
    }
}
