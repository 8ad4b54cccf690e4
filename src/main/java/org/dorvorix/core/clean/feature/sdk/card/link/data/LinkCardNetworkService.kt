/*
 * Implements LinkCardApi by passing every call to a Retrofit-generated proxy of the same
 * interface, so it can be used anywhere a LinkCardApi is expected. It adds no logic of its own,
 * and every Call is returned without being executed.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.data

import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardAccountListEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardToExistingAccountEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardToNewAccountEntity
import retrofit2.Call
import retrofit2.Retrofit

internal class LinkCardNetworkService(retrofit: Retrofit) : LinkCardApi {

    /**
     * Built once when the service is constructed, and Retrofit reads the endpoint annotations of
     * LinkCardApi at that point.
     */
    private val linkCardApi = retrofit.create(LinkCardApi::class.java)

    override fun getCardLinkAccountList(cardToken: String): Call<LinkCardAccountListEntity> =
        linkCardApi.getCardLinkAccountList(cardToken)

    override fun linkCardToExistingAccount(requestEntity: LinkCardToExistingAccountEntity): Call<Any> =
        linkCardApi.linkCardToExistingAccount(requestEntity)

    override fun linkCardToNewAccount(requestEntity: LinkCardToNewAccountEntity): Call<Any> =
        linkCardApi.linkCardToNewAccount(requestEntity)
}
