/*
 * Holds the outcome of a card top-up request as eight nullable strings, including a status, a
 * token and several URLs.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.data.entity

/**
 * Сущность данных результата пополнения Card Topup.
 */
public data class TopupResultEntity(
    val acsURL: String?,
    val md: String?,
    val paReq: String?,
    val status: String?,
    val token: String?,
    val returnLink: String?,
    val successUrl: String?,
    val errorUrl: String?,
) {
    public companion object {
        /**
         * EMPTY sets all eight fields to null, so it equals any other all-null TopupResultEntity.
         */
        public val EMPTY: TopupResultEntity = TopupResultEntity(
            acsURL = null,
            md = null,
            paReq = null,
            status = null,
            token = null,
            returnLink = null,
            successUrl = null,
            errorUrl = null,
        )
    }
}
