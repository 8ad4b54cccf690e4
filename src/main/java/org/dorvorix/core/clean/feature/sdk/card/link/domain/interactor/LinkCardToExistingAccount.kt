/*
 * Use case that links a card, identified by its token, to an existing account chosen by id, and
 * sends both PIN values to the repository. It does not inspect the repository call's return value,
 * so once that call completes the result is always LinkSuccess.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.link.data.LinkCardRepository
import org.dorvorix.core.clean.feature.sdk.card.link.domain.event.LinkCardEvent
import org.dorvorix.either.Either

class LinkCardToExistingAccount(private val linkCardRepository: LinkCardRepository) : UseCase<LinkCardEvent.LinkSuccess, LinkCardToExistingAccount.Params>() {

    override suspend fun run(params: Params) : Either.Right<LinkCardEvent.LinkSuccess> {
        linkCardRepository.linkCardToExistingAccount(
            cardToken = params.cardToken,
            accountId = params.accountId,
            pin = params.pin,
            ePin = params.ePin
        )
        // This line is reached only if the repository call returns without throwing.
        return Either.Right(LinkCardEvent.LinkSuccess)
    }

    data class Params(
        val cardToken: String,
        val accountId: Long,
        val pin: String,
        val ePin: String
    )
}
