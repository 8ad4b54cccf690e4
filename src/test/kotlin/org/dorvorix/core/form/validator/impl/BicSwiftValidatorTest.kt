/*
 * Checks which strings the BIC/SWIFT validator accepts: eight or eleven characters, lowercase
 * included, and nothing else.
 */
package org.dorvorix.core.form.validator.impl

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BicSwiftValidatorTest {

    private val validator = BicSwiftValidator()

    @Test
    fun acceptsEightAndElevenCharacterCodes() {
        assertTrue(validator.validate("DEUTDEFF"))
        assertTrue(validator.validate("DEUTDEFF500"))
        assertTrue(validator.validate("NWBKGB2L"))
        assertTrue(validator.validate("deutdeff"))
    }

    @Test
    fun refusesOtherForms() {
        assertFalse(validator.validate(null))
        assertFalse(validator.validate(""))
        // Codes of seven, nine and twelve characters are refused.
        assertFalse(validator.validate("DEUTDEF"))
        assertFalse(validator.validate("DEUTDEFF5"))
        assertFalse(validator.validate("DEUTDEFF5000"))
        // A digit among the first six characters, a space or a hyphen makes a code invalid. A
        // digit in the seventh position passes, as NWBKGB2L shows.
        assertFalse(validator.validate("DEU1DEFF"))
        assertFalse(validator.validate("DEUTD3FF"))
        assertFalse(validator.validate("DEUT DEFF"))
        assertFalse(validator.validate("DEUTDEF-"))
    }
}
