/*
 * Checks a password by running a length rule and then a character-category rule, and maps a
 * failure to the strong-password string. The category rule walks the characters and records each
 * matched group in provenGroups, which is shared state that is cleared after every validate call.
 */
package org.dorvorix.core.form.validator.impl.password

import java.util.HashSet

import androidx.annotation.StringRes

import org.dorvorix.core.R
import org.dorvorix.core.form.validator.IFormValidator

open class UserPasswordValidator : IFormValidator<CharSequence> {
    companion object {
        private const val MIN_LENGTH = 7
        private const val MAX_LENGTH = 64
        private const val MIN_PROVEN_GROUPS = 2
    }

    // List of lists, each list corresponds to one group: {{1,2}, {3}, ...}.
    private val categoryGroups = listOf(
        listOf(
            CharCategory.LOWERCASE_LETTER,
            CharCategory.UPPERCASE_LETTER
        ),
        listOf(CharCategory.DECIMAL_DIGIT_NUMBER)
    )

    // Set of category groups that were matched:
    // {{LOWERCASE_LETTER, UPPERCASE_LETTER}, {DECIMAL_DIGIT_NUMBER}, ...}
    private val provenGroups: MutableSet<List<CharCategory>> = HashSet()

    private val rules = listOf<(CharSequence) -> Boolean>(
        { value -> MIN_LENGTH <= value.length && MAX_LENGTH >= value.length },
        { value -> value.any { validateCategory(it) } }
    )

    override fun validate(value: CharSequence): Boolean {
        // `all` stops at the first false rule, so a value outside 7..64 characters skips the
        // category scan.
        val result = rules.all { it(value) }
        provenGroups.clear()

        return result
    }

    @StringRes
    override fun getErrorMessage(): Int = R.string.strong_pass

    private fun validateCategory(c: Char): Boolean {
        // For "abc1234", 'a' adds the letter group (size 1, false) and '1' adds the digit group
        // (size 2, true), and `any` stops there.
        categoryGroups.find { c.category in it }?.let { provenGroups += it }

        return provenGroups.size >= MIN_PROVEN_GROUPS
    }
}
