/*
 * Sets a Google Pay card as the default one. It looks up the account's token references and picks
 * the one for the requested card type. It then passes that reference's id, with the activity, to
 * the repository and returns the repository's result as is.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.SetCardAsDefault
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayCardParams
import org.dorvorix.either.Either

class ActualSetCardAsDefault(
    private val gPayGoogleRepository: GPayGoogleRepository,
    private val getAccountTokenReferences: GetAccountTokenReferences
) : SetCardAsDefault() {

    /**
     * Thrown when the account has no token reference for the requested card type, instead of being
     * returned as a Failure. Its message is the card type's name.
     */
    data class WrongCardTypeException(val cardType: String) : RuntimeException(cardType)

    override suspend fun run(params: GPayCardParams): Either<Failure<*>, UseCase.None> {
        val tokenRef = getAccountTokenReferences(params.accountId).getOrReturn()
            .get(params.cardType)
            ?: throw WrongCardTypeException(params.cardType.name)

        /**
         * The repository's Either is returned unchanged, so its failures reach the caller as they
         * are.
         */
        return gPayGoogleRepository.setCardAsDefault(
            params.activity,
            tokenRef.tokenReferenceId
        )
    }
}
