/*
 * Groups a code and new phone number with a password and its confirmation.
 */
package org.dorvorix.core.api.entity

data class UpdatePhoneEntity(
    val code: String,
    val phoneNumber: String,
    val password: String,
    val confirmedPassword: String
)
