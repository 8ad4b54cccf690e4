/*
 * Requires a date of birth at least the configured minimum number of years before today.
 */
package org.dorvorix.core.form.validator.impl;

import java.util.Date;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.joda.time.LocalDate;
import org.joda.time.Years;

public class ClientAgeValidator implements IFormValidator<Date> {
    /**
     * Read once, when the class is first loaded; later config changes are not seen.
     */
    private static final int LOWEST_AGE = ApplicationWrapper.getApp().getAppConfig().getRegistration().getLowestAge();

    @Override
    public boolean validate(Date value) {
        // Counts whole years only, so someone one day short of a birthday counts as a year
        // younger.
        return Years.yearsBetween(new LocalDate(value), new LocalDate()).getYears() >= LOWEST_AGE;
    }

    @Override
    public int getErrorMessage() {
        return R.string.young_to_use_dorvorix;
    }
}
