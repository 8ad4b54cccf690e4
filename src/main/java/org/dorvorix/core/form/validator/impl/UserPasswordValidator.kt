/*
 * Checks a password with one regex: at least seven characters, with at least one ASCII letter and
 * one digit, so "abc1234" passes and "abcdefg" fails.
 */
package org.dorvorix.core.form.validator.impl

import androidx.annotation.StringRes

import org.dorvorix.core.R
import org.dorvorix.core.form.validator.IFormValidator

class UserPasswordValidator : IFormValidator<CharSequence> {
    companion object {
        private const val PASSWORD_REGEX_PATTERN =
            "^(?=.*?[a-zA-Z])(?=.*?[0-9]).{7,}\$"
    }

    private val passwordRegex by lazy { PASSWORD_REGEX_PATTERN.toRegex() }

    override fun validate(value: CharSequence): Boolean = passwordRegex.matches(value)

    @StringRes
    override fun getErrorMessage(): Int = R.string.strong_pass
}
