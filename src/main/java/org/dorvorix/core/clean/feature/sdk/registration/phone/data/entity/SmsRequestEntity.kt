/*
 * Plain class bundling a language id, id token and verification code, compared by reference.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity

class SmsRequestEntity(
    val langId: Long,
    val idToken: String,
    val verifyCode: String
)
