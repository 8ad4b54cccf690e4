/*
 * Use case that loads the accounts a card can be linked to. It passes its String parameter
 * straight to the repository and returns the repository's LinkCardAccountOptionsModel result.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.link.data.LinkCardRepository
import org.dorvorix.core.clean.feature.sdk.card.link.domain.model.LinkCardAccountOptionsModel

class GetCardLinkSuitableAccounts(private val linkCardRepository: LinkCardRepository) : UseCase<LinkCardAccountOptionsModel, String>() {

    override suspend fun run(params: String) = linkCardRepository.getCardLinkAccountList(params)

}
