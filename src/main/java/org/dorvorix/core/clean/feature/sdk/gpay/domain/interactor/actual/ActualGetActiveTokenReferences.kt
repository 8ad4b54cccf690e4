/*
 * Narrows an account's token references to the cards whose wallet token is active. run loads the
 * references through GetAccountTokenReferences, and filterActive asks the repository for each
 * card's status through isActive, which also copies the selected flag into the card. An empty
 * result becomes an UnexpectedError failure.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.Card
import org.dorvorix.core.model.enums.TokenState
import org.dorvorix.either.Either
import org.dorvorix.either.awaitMap
import org.dorvorix.either.failure
import org.dorvorix.either.flatMap
import org.dorvorix.either.map
import org.dorvorix.either.success

/**
 * Implementation of [GetActiveTokenReferences].
 *
 * Filters out tokens that are not in `TOKEN_STATE_ACTIVE` from the
 * account's token references, and returns them
 *
 * @property gPayGoogleRepository GPay Google repository from sdk
 * @property getAccountTokenReferences use case to get the account's token references
 */
class ActualGetActiveTokenReferences(
    private val gPayGoogleRepository: GPayGoogleRepository,
    private val getAccountTokenReferences: GetAccountTokenReferences
) : GetActiveTokenReferences() {

    /**
     * Example: if the plastic token reports TOKEN_STATE_ACTIVE and the virtual one does not, the
     * result keeps plastic and sets virtual to null.
     */
    override suspend fun run(params: Long): Either<Failure<*>, AccountTokenReferences> =
        getAccountTokenReferences(params).awaitMap {
            filterActive(it)
        }.flatMap {
            // This check runs on the filtered references, not on what GetAccountTokenReferences
            // returned.
            if (it.isEmpty())
                unexpectedEmptyReferences().failure()
            else
                it.success()
        }.getOrReturn().success()

    /**
     * A null input gives references with both cards null. Otherwise takeIf keeps the same Card
     * object, so the isDefault set inside isActive stays on the returned card.
     */
    private suspend fun filterActive(accountTokenReferences: AccountTokenReferences?) =
        AccountTokenReferences(
            plastic = accountTokenReferences?.plastic?.takeIf {
                isActive(it)
            }, virtual = accountTokenReferences?.virtual?.takeIf {
                isActive(it)
            })


    private suspend fun isActive(card: Card): Boolean {
        // One status lookup per card, keyed by its tokenReferenceId. isDefault is set before the
        // state comparison, so cards that are then dropped are updated too.
        return gPayGoogleRepository.getTokenStatus(card.tokenReferenceId).map {
            // takes the opportunity to set isDefault
            card.isDefault = it.isSelected
            TokenState.findByStateId(it.tokenState) == TokenState.TOKEN_STATE_ACTIVE
        }.getOrReturn()
    }

    private fun unexpectedEmptyReferences(): Failure<*> = Failure.UnexpectedError("GetAccountTokenReferences must not return empty references")

}
