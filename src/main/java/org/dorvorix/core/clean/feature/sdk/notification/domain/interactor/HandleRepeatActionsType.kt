package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.either.Either

/**
 * Sets correct transaction action types:
 * 1) for top up with 3D-card
 * 2) for repeat dip-transfer operation
 */
class HandleRepeatActionsType(
    private val accountsRepository: AccountsRepository,
    next: HandleActionsType? = null
) : HandleActionsType(next) {

    private lateinit var accountsCurrencies: List<Currency>

    interface Params : HandleActionsType.Params {
        val transactionStateId: Long?
        val transactionType: TransactionType
        val transactionCurrencyId: Long?
        val transactionFinancialType: FinancialType
        val merchantDetails: String
    }

    override suspend fun run(params: HandleActionsType.Params): Either<Failure<*>, ActionsType> {
        // Throws if params is null or does not implement this handler's Params, so callers must
        // pass that type.
        params as Params
        val accountsOrFailure = accountsRepository.getAccounts(null, false)

        // A failure loading accounts ends the run here and is returned as is, before any action
        // type is chosen.
        if (accountsOrFailure is Either.Left) return accountsOrFailure

        if (accountsOrFailure is Either.Right) {
            // Refreshed on every run. isSuitableAccountExists reads it, so it must be set before
            // canRepeatTopup runs.
            this.accountsCurrencies = accountsOrFailure.b.map { it.currency }.distinct()
        }

        return when {
            // Only done transactions with repeat enabled in app config are decided here. Their
            // unlisted types get NONE without reaching the next handler.
            params.transactionStateId == STATUS_DONE && canRepeatTransfer -> {
                when (params.transactionType.nameEnum) {
                    TransactionType.Name.TOPUP_3D_CARD -> Either.Right(canRepeatTopup(params))
                    TransactionType.Name.DIP_TRANSFER -> Either.Right(canRepeatDipTransfer(params))

                    else -> Either.Right(ActionsType.NONE)
                }
            }

            else -> super.run(params)
        }
    }

    /**
     * A top-up can be repeated only if it has merchant details
     * and the user has an account in the transaction currency.
     */
    private fun canRepeatTopup(params: Params): ActionsType =
        if (params.merchantDetails.isNotEmpty() && isSuitableAccountExists(params)) {
            ActionsType.REPEAT_TOPUP
        } else {
            ActionsType.NONE
        }

    /**
     * For DIP transfer there are two available repeatable actions:
     *  - Repeat transfer (if financial type = Debit)
     *  - Repeat request (if financial type = Credit)
     */
    private fun canRepeatDipTransfer(params: Params): ActionsType {
        return when (params.transactionFinancialType) {
            FinancialType.DEBIT -> ActionsType.REPEAT_DIP_TRANSFER
            FinancialType.CREDIT -> ActionsType.REPEAT_REQUEST_DIP_TRANSFER
            else -> ActionsType.NONE
        }
    }

    /**
     * If user closed the account that was in this transaction it is no more possible to repeat it
     */
    private fun isSuitableAccountExists(params: Params): Boolean {
        accountsCurrencies.forEach { currency ->
            if (currency.id == params.transactionCurrencyId) return true
        }

        return false
    }

    /**
     * Read from app config on each access, so a config change applies on the next run.
     */
    private val canRepeatTransfer get() = getAppConfig().transactionDetails.canRepeatTransfer

    companion object {
        /**
         * Transaction state ID meaning 'done'
         */
        private const val STATUS_DONE = 100L
    }
}
