/*
 * Lists a user's tokenized cards. It reads the active token references for the given id, then
 * loads the account with force = true, and pairs each reference that is present with the matching
 * card from that account.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetTokenizedCards
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.TokenizedCard
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class ActualGetTokenizedCards(
    private val getAccount: GetAccount,
    private val getActiveTokenReferences: GetActiveTokenReferences
) :
    GetTokenizedCards() {

    override suspend fun run(params: Long): Either<Failure<*>, List<TokenizedCard>> {

        val references = getActiveTokenReferences(params).getOrReturn()

        // With no references, it returns a wrapped failure before the account is ever loaded.
        if (references.isEmpty())
            return failure(wrapFailure())

        val account = getAccount(params, force = true).getOrReturn()
        val output = mutableListOf<TokenizedCard>()

        // The plastic card is added before the virtual one. For example, if only a virtual
        // reference is present, the result is a one-item list holding the virtual card with that
        // reference's isDefault flag.
        references.plastic?.let {
            output.add(TokenizedCard(account.plasticCard, it.isDefault))
        }
        references.virtual?.let {
            output.add(TokenizedCard(account.virtualCard, it.isDefault))
        }

        return success(output)
    }

}
