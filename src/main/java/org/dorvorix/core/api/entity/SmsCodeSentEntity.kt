/*
 * Carries a single nullable SMS number value, held as a Long.
 */
package org.dorvorix.core.api.entity

data class SmsCodeSentEntity(
    val smsNumber: Long?
)
