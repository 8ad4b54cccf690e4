/*
 * Groups the old and new password, its confirmation and an OTP.
 */
package org.dorvorix.core.api.entity

data class UpdatePasswordEntity(
    val oldPassword: String,
    val password: String,
    val confirmedPassword: String,
    val otp: String
)
