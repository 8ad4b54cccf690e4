/*
 * Data class carrying one push token string, compared and copied by value.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity

data class PushRequestEntity(
    val pushToken: String
)
