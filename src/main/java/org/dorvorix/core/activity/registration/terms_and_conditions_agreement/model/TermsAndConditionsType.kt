/*
 * Pairs each terms-and-conditions type with its fixed string value.
 */
package org.dorvorix.core.activity.registration.terms_and_conditions_agreement.model

enum class TermsAndConditionsType(val value: String) {
    SANTANDER("SANTANDER_PERSONAL_DATA")
}
