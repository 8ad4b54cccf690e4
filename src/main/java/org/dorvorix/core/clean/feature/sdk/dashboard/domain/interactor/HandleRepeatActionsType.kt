/*
 * Chain link that decides whether a transaction can be repeated, based on its type, its financial
 * direction, a config flag and the currencies of the repository's accounts. Each run first loads
 * the accounts and stores their distinct currencies in a field, which the topup check then reads.
 * A transaction that is not in the STATUS_DONE state, or any transaction while repeating is
 * switched off in config, goes to the next handler.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType.Name
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.ActionsType
import org.dorvorix.either.Either

internal class HandleRepeatActionsType(
    private val accountsRepository: AccountsRepository,
    next: HandleActionsType? = null
) : HandleActionsType(next) {

    interface Params : HandleActionsType.Params {
        val transactionType: TransactionType
        val merchantDetails: String
        val transactionFinancialType: FinancialType
        val transactionCurrencyId: Long?
        val transactionStateId: Long?
    }

    companion object {

        private const val STATUS_DONE = 100L
    }

    /**
     * Filled at the start of every run, before any read; reading it before a run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountsCurrencies: List<Currency>

    private val canRepeatTransfer: Boolean
        get() = appConfig.transactionDetails.canRepeatTransfer

    override suspend fun run(params: HandleActionsType.Params): Either<Failure<*>, ActionsType> {
        val inputParams = params as Params

        // A failed account load ends the chain with that failure, whatever the transaction type.
        when (val accounts = accountsRepository.getAccounts(null, false)) {
            is Either.Left -> return accounts
            is Either.Right -> accountsCurrencies = accounts.b.map(Account::currency).distinct()
        }

        // In this branch, types other than the two listed below yield NONE without reaching the
        // next handler.
        return if (inputParams.transactionStateId == STATUS_DONE && canRepeatTransfer)
            when (inputParams.transactionType.nameEnum) {
                Name.TOPUP_3D_CARD -> Either.Right(canRepeatTopup(inputParams))
                Name.DIP_TRANSFER -> Either.Right(canRepeatDipTransfer(inputParams))
                else -> Either.Right(ActionsType.NONE)
            }
        else super.run(params)
    }

    /**
     * A topup can be repeated only when the merchant details are not empty and some account has
     * the transaction's currency id.
     */
    private fun canRepeatTopup(params: Params): ActionsType = if (params.merchantDetails.isNotEmpty() && isSuitableAccountExists(params)) ActionsType.REPEAT_TOPUP else ActionsType.NONE

    private fun canRepeatDipTransfer(params: Params) = when (params.transactionFinancialType) {
        FinancialType.DEBIT -> ActionsType.REPEAT_DIP_TRANSFER
        FinancialType.CREDIT -> ActionsType.REPEAT_REQUEST_DIP_TRANSFER
        else -> ActionsType.NONE
    }

    private fun isSuitableAccountExists(params: Params) = accountsCurrencies.any {
        params.transactionCurrencyId == it.id
    }
}
