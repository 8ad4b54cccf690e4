package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType.Name
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.ActionsType
import org.dorvorix.either.Either

/**
 * Блок обработки действий для повтора транзакций.
 * @property accountsRepository репозиторий счетов
 * @property canRepeatTransfer флаг - можно ли повторить перевод
 * @property STATUS_DONE "номер" статуса "Выполнено" транзакции
 */
class HandleRepeatActionsType(
    private val accountsRepository: AccountsRepository,
    next: HandleActionsType? = null
) : HandleActionsType(next) {

    companion object {
        /** "номер" статуса "Выполнено" транзакции */
        private const val STATUS_DONE = 100L
    }

    /**
     * Reassigned on each run before any read, holding each account currency only once.
     */
    private lateinit var accountsCurrencies: List<Currency>

    /** флаг - можно ли повторить перевод */
    private val canRepeatTransfer: Boolean
        get() = appConfig.transactionDetails.canRepeatTransfer

    /**
     * Обрабатываем входные данные.
     * @param params входные данные для обработки
     * @return данные для следующего блока обработки
     */
    override suspend fun run(params: HandleActionsType.Params): Either<Failure<*>, ActionsType> {
        params as Params
        // Accounts are loaded on every run, before the state check, so a repository failure ends
        // the chain with that Left even for transactions that would never be offered a repeat.
        when (val accounts = accountsRepository.getAccounts(null, false)) {
            is Either.Left -> return accounts
            is Either.Right -> accountsCurrencies = accounts.b.map { it.currency }.distinct()
        }
        val transactionStateId = params.transactionStateId
        // A null state never equals STATUS_DONE, so such transactions go on to the next block.
        if (transactionStateId == STATUS_DONE && canRepeatTransfer) {
            // Once a done transaction may be repeated, the answer is final here: types other than
            // these two get NONE and later blocks are not asked.
            val type = when (params.transactionType.nameEnum) {
                Name.TOPUP_3D_CARD -> canRepeatTopup(params)
                Name.DIP_TRANSFER -> canRepeatDipTransfer(params)
                else -> ActionsType.NONE
            }
            return Either.Right(type)
        }
        return super.run(params)
    }

    /**
     * Должны ли отобразить возможность для повтора транзакции для операций пополнения.
     * @param params входные данные для обработки
     * @return результат проверки
     */
    private fun canRepeatTopup(params: Params): ActionsType =
        if (params.merchantDetails.isNotEmpty() && isSuitableAccountExists(params)) {
            // Offered only with non-empty merchant details and at least one account in the
            // transaction's currency.
            ActionsType.REPEAT_TOPUP
        } else {
            ActionsType.NONE
        }

    /**
     * Определяем должны ли отобразить возможность повторить транзакцию для операций перевода.
     * @param params входные данные для обработки
     * @return результат проверки
     */
    private fun canRepeatDipTransfer(params: Params): ActionsType =
        when (params.transactionFinancialType) {
            FinancialType.DEBIT -> ActionsType.REPEAT_DIP_TRANSFER
            FinancialType.CREDIT -> ActionsType.REPEAT_REQUEST_DIP_TRANSFER
            else -> ActionsType.NONE
        }

    /**
     * Определяем, можно ли произвести повтор транзакции с использованием подходящего счета
     * @param params входные данные для обработки
     * @return результат проверки
     */
    private fun isSuitableAccountExists(params: Params): Boolean =
        accountsCurrencies.any { it.id == params.transactionCurrencyId }

    /**
     * Входные данные для обработки.
     * @property transactionType тип транзакции
     * @property transactionFinancialType финансовый тип транзакции
     * @property transactionStateId ID состояния транзакции
     * @property merchantDetails данные счета, с которого/на которой совершалось операция
     * @property transactionCurrencyId число, определяющее валюту транзакции
     */
    interface Params : HandleActionsType.Params {
        val transactionType: TransactionType
        val transactionFinancialType: FinancialType
        val transactionStateId: Long?
        val merchantDetails: String
        /**
         * A null currency id matches no account, so a top-up with it is never offered for repeat.
         */
        val transactionCurrencyId: Long?
    }
}
