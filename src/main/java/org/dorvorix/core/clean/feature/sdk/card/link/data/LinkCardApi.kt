/*
 * Declares the Retrofit endpoints for listing the accounts a card can be linked to, and for
 * linking a card to an existing account or to a new one. Each method returns an unexecuted Call,
 * so the caller decides when and on which thread it runs.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.data

import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardAccountListEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardToExistingAccountEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardToNewAccountEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LinkCardApi {

    /**
     * Retrofit puts the card token into the {cardToken} segment of the path, and PARAM_CARD_TOKEN
     * must match that placeholder exactly.
     */
    @POST(GET_CARD_LINK_ACCOUNT_LIST)
    fun getCardLinkAccountList(
        @Path(PARAM_CARD_TOKEN) cardToken: String
    ): Call<LinkCardAccountListEntity>

    @POST(LINK_CARD)
    fun linkCardToExistingAccount(
        @Body requestEntity: LinkCardToExistingAccountEntity
    ): Call<Any>

    /**
     * Uses the same LINK_CARD path as linkCardToExistingAccount, and only the body type tells the
     * two requests apart.
     */
    @POST(LINK_CARD)
    fun linkCardToNewAccount(
        @Body requestEntity: LinkCardToNewAccountEntity
    ): Call<Any>

    companion object {
        private const val LINK_CARD = "accounts/linkCard"
        private const val GET_CARD_LINK_ACCOUNT_LIST = "accounts/{cardToken}/accLinkList"
        private const val PARAM_CARD_TOKEN = "cardToken"
    }
}
