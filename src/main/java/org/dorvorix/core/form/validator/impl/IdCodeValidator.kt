/*
 * Validates an identity-code field. The input passes only if it is exactly ID_CODE_LENGTH digits
 * or empty, and a failure reports the generic incorrect-value string.
 */
package org.dorvorix.core.form.validator.impl

import androidx.annotation.StringRes

import org.dorvorix.core.R
import org.dorvorix.core.form.validator.IFormValidator

class IdCodeValidator : IFormValidator<CharSequence> {
    companion object {
        const val ID_CODE_LENGTH = 11
        /**
         * The `.{0}` alternative lets an empty value pass, and `matches` tests the whole input, so
         * 10 or 12 digits fail.
         */
        private const val ID_CODE_REGEX_PATTERN = "\\d{$ID_CODE_LENGTH}|.{0}"
    }

    private val idCodeRegex by lazy { ID_CODE_REGEX_PATTERN.toRegex() }

    override fun validate(value: CharSequence): Boolean = idCodeRegex.matches(value)

    @StringRes
    override fun getErrorMessage(): Int = R.string.field_incorrect_value
}
