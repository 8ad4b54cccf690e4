/*
 * Data class holding one nullable Boolean, so equality compares that value.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity

data class PhoneVerificationResultEntity(
    val value: Boolean?
)
