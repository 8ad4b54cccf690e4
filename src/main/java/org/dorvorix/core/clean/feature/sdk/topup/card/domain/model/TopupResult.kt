/*
 * Carries a top-up's TopupStatus alongside the token, redirect and link strings returned with it.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.model

data class TopupResult(
    val acsUrl: String,
    val md: String,
    val paReq: String,
    val status: TopupStatus,
    val token: String,
    val returnLink: String,
    val successUrl: String,
    val errorUrl: String,
)
