/*
 * Works out which top-up payment types to offer by combining app and client config flags with
 * whether the user has, or may create, a PLN account. The flags are read once when the object is
 * built. run then fetches the accounts and turns them into an ordered list of type constants.
 */
package org.dorvorix.core.clean.feature.sdk.topup.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.clientConfig
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.sdk.topup.domain.model.BANK_TRANSFER
import org.dorvorix.core.clean.feature.sdk.topup.domain.model.TOPUP_BY_CARD
import org.dorvorix.core.clean.feature.sdk.topup.domain.model.TOPUP_BY_QUICK_PAY
import org.dorvorix.either.Either
import org.dorvorix.either.map

internal class GetDefaultTopupPaymentTypes(
    private val accountsRepository: AccountsRepository
) : GetTopupPaymentTypes() {
    /**
     * Config values are captured at construction, so a later config change needs a new instance.
     */
    private val isThirdPartyCardEnabled =
        appConfig.payments.topUp.thirdPartyCard
    private val isBankTransferEnabled =
        appConfig.payments.topUp.bankTransfer &&
            clientConfig.topupBankTransferCredentialsEmpty.not()
    private val isQuickPayEnabled =
        appConfig.payments.topUp.quickPay &&
            clientConfig.topupQuickPayEnabled

    override suspend fun run(params: None): Either<Failure<*>, List<String>> =
        accountsRepository.getAccounts(null, false).map { handleAccounts(it) }

    private fun handleAccounts(accounts: List<Account>): List<String> {
        val plnAccount = accounts.firstOrNull {
            it.currency.id == CurrencyCode.PLN.id
        }

        // Quick pay needs a PLN account or permission to create one. For example, with no PLN
        // account and accountCreation false, quick pay is dropped even when enabled.
        val hasAccount = plnAccount != null || appConfig.accountCreation
        val isQuickPayAvailable = isQuickPayEnabled && hasAccount

        // The order is fixed: card, then bank transfer, then quick pay. The list is empty when no
        // flag holds.
        return mutableListOf<String>().apply {
            if (isThirdPartyCardEnabled) {
                this += TOPUP_BY_CARD
            }

            if (isBankTransferEnabled) {
                this += BANK_TRANSFER
            }

            if (isQuickPayAvailable) {
                this += TOPUP_BY_QUICK_PAY
            }
        }
    }
}
