/*
 * Creates a new account through AccountsRepository from a CreateAccountParams bundle and sends the
 * stored secret answer with it. Callers either pass a ready CreateAccountParams or use the
 * seven-argument invoke, which packs the fields and then calls the inherited invoke.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.CreateAccountParams
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either

class CreateNewAccount(
    private val accountsRepository: AccountsRepository
) : UseCase<Account, CreateAccountParams>() {

    /**
     * The Base64 secret answer is fetched when run executes, and the repository result, either the
     * created Account or a Failure, is returned unchanged.
     */
    override suspend fun run(params: CreateAccountParams): Either<Failure<*>, Account> =
        accountsRepository.createAccount(SecretAnswerVerificationManager.getSecretAnswerInBase64(), params)

    /**
     * The ePin strings are forwarded as given, and nothing here ties each ePin to its open flag or
     * checks its content.
     */
    suspend operator fun invoke(
        name: String,
        currency: Currency,
        openVirtualCard: Boolean,
        ePinVirtualCard: String,
        openPlasticCard: Boolean,
        ePinPlasticCard: String,
        noNamePlasticCard: Boolean
    ) = invoke(
        CreateAccountParams(
            name = name, currency = currency,
            openVirtualCard = openVirtualCard, ePinVirtualCard = ePinVirtualCard,
            openPlasticCard = openPlasticCard, ePinPlasticCard = ePinPlasticCard,
            noNamePlasticCard = noNamePlasticCard
        )
    )
}
