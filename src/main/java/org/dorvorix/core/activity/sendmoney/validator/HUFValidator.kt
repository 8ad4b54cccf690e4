/*
 * Checks a Hungarian account number by stripping non-digits, accepting only 16 or 24 digits, and
 * verifying two weighted check digits. validateLength must run first because it stores the
 * length-dependent check-digit position and account range in fields that the later checks read.
 */
package org.dorvorix.core.activity.sendmoney.validator

import org.dorvorix.core.R
import org.dorvorix.core.form.validator.IFormValidator
import org.dorvorix.core.utils.StringUtils

// Hungarian BBAN: a weighted check digit for the bank code group and one for the account number group
class HUFValidator : IFormValidator<CharSequence> {

    private var bbanLength = BBAN_LENGTH_24
    private var k2Pos = 23
    private lateinit var rangeAccountNumber: IntRange

    override fun validate(value: CharSequence): Boolean {
        val _value = StringUtils.removeNonDecimals(value)

        // The && chain short-circuits, so the substring ranges are only used once the length is
        // known to be 16 or 24.
        return validateLength(_value)
                && validateMasterCode(_value)
                && validateAccountNumber(_value)
    }

    private fun validateLength(value: String): Boolean {
        bbanLength = value.length
        k2Pos = bbanLength - 1
        // For 24 digits this covers indices 8..22 with the check digit at 23; for 16 digits it
        // covers 8..14 with the check digit at 15.
        rangeAccountNumber = 8 until k2Pos
        return (bbanLength == BBAN_LENGTH_16 || bbanLength == BBAN_LENGTH_24)
    }

    private fun validateMasterCode(value: String) = validateGroup(value, RANGE_MASTER_CODE, K1_POS)

    private fun validateAccountNumber(value: String) = validateGroup(value, rangeAccountNumber, k2Pos)

    private fun validateGroup(value: String, range: IntRange, checkDigitIndex: Int) = calculateCheckDigit(value, range) == digitAtOrZero(value, checkDigitIndex)

    /**
     * Example: digits 1234567 weigh 9+14+9+4+45+42+21 = 144, so the check digit is (10 - 4) % 10 =
     * 6.
     */
    private fun calculateCheckDigit(value: String, range: IntRange) = (DIVISOR - multipliedDigitSum(value, range) % DIVISOR) % DIVISOR

    private fun multipliedDigitSum(value: String, range: IntRange) = value.substring(range).toCharArray().mapIndexed { i, _char -> _char .toString() .toInt() * MULTIPLIERS[i] }.sum()

    private fun digitAtOrZero(value: String, index: Int) = if (index < value.length) value.toCharArray()[index].toString().toInt() else 0

    override fun getErrorMessage() = R.string.field_incorrect_value

    companion object {
        const val VALUE_LENGTH = 26

        private val RANGE_MASTER_CODE = 0..6

        private val MULTIPLIERS = intArrayOf(9, 7, 3, 1, 9, 7, 3, 1, 9, 7, 3, 1, 9, 7, 3)
        private const val BBAN_LENGTH_16 = 16
        private const val BBAN_LENGTH_24 = 24
        private const val K1_POS = 7
        private const val DIVISOR = 10
    }
}
