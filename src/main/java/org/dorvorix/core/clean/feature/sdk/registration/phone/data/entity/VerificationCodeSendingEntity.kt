/*
 * Data class holding one nullable Int, smsNumber, so equality compares that value.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity

data class VerificationCodeSendingEntity(
    val smsNumber: Int?
)
