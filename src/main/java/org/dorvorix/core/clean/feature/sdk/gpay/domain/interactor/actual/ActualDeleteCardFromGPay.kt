/*
 * Removes a card from the wallet. It loads the account's token references through
 * GetAccountTokenReferences and picks the one for the requested card type. That reference's id is
 * passed with the activity to the repository's deleteCard, whose result is returned unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.DeleteCardFromGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayCardParams
import org.dorvorix.either.Either

internal class ActualDeleteCardFromGPay
constructor(
        private val gPayGoogleRepository: GPayGoogleRepository,
        private val getAccountTokenReferences: GetAccountTokenReferences
) : DeleteCardFromGPay() {

    override suspend fun run(params: GPayCardParams): Either<Failure<*>, None> {
        val tokenReferences = getAccountTokenReferences(params.accountId).getOrReturn()

        // A card type with no reference does not become a Failure. It is thrown as
        // WrongCardTypeException carrying the type's name.
        return tokenReferences.get(params.cardType)?.let {
            gPayGoogleRepository.deleteCard(
                    params.activity,
                    it.tokenReferenceId
            )
        } ?: throw WrongCardTypeException(params.cardType.name)
    }

    internal data class WrongCardTypeException(val cardType: String) : RuntimeException(cardType)

}
