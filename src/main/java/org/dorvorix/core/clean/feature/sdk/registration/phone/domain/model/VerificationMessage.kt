package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.model

/**
 * A verification SMS taken apart: the verification id (Int.MIN_VALUE when missing) and the
 * six-digit token (empty when missing).
 */
data class VerificationMessage(
    val id: Int,
    val token: String
)
