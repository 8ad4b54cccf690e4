/*
 * Converts bank transfer entities between the legacy API types and the newer bank transfer types,
 * in both directions. toRequestEntity builds a SendBankTransferEntity by passing the legacy
 * request's fields by position, so their order must match that constructor's parameter order.
 * toLegacyResponseEntity copies a BankTransferResultEntity field by field onto a new legacy
 * response object. It hands the nested source account to toLegacySrcAccount, which returns null
 * when the account is null.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.domain.converter

import org.dorvorix.core.api.entity.CreateBankTransferPaymentRequestEntity
import org.dorvorix.core.api.entity.CreateBankTransferPaymentResponseEntity
import org.dorvorix.core.api.entity.SrcAccount
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.AccountEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.SendBankTransferEntity

/**
 * Convert Bank transfer existing entity into refactored model
 */
fun CreateBankTransferPaymentRequestEntity.toRequestEntity() = SendBankTransferEntity(
    dipFXRate,
    dipFXRateChanged,
    dstAmount,
    dstCurrencyId,
    payeeId,
    fxCalcId,
    fxFixedSide,
    isEnoughFunds,
    srcAccountId,
    srcAmount,
    srcCurrencyId,
    isSendReport,
    srcFeeAmount,
    srcFeeCurrencyId,
    note,
    paymentReasonId
)

/**
 * Convert refactoring entity into legacy one
 */
fun BankTransferResultEntity.toLegacyResponseEntity() =
    CreateBankTransferPaymentResponseEntity().apply {
        // Inside apply, a bare name refers to the new response's own property, so the labeled
        // receiver is needed to read from the source entity. A null srcAccount becomes a null
        // legacy srcAccount.
        srcAccount = this@toLegacyResponseEntity.srcAccount.toLegacySrcAccount()
        status = this@toLegacyResponseEntity.status
        transactionId = this@toLegacyResponseEntity.transactionId
        dipFXRate = this@toLegacyResponseEntity.dipFXRate
        dipFXRateChanged = this@toLegacyResponseEntity.dipFXRateChanged
        dstAmount = this@toLegacyResponseEntity.dstAmount
        dstCurrencyId = this@toLegacyResponseEntity.dstCurrencyId
        payeeId = this@toLegacyResponseEntity.payeeId
        fxCalcId = this@toLegacyResponseEntity.fxCalcId
        fxFixedSide = this@toLegacyResponseEntity.fxFixedSide
        isEnoughFunds = this@toLegacyResponseEntity.isEnoughFunds
        srcAccountId = this@toLegacyResponseEntity.srcAccountId
        srcAmount = this@toLegacyResponseEntity.srcAmount
        srcCurrencyId = this@toLegacyResponseEntity.srcCurrencyId
        srcFeeAmount = this@toLegacyResponseEntity.srcFeeAmount
        srcFeeCurrencyId = this@toLegacyResponseEntity.srcFeeCurrencyId
    }

/**
 * Convert account into legacy source account, null stays null
 */
fun AccountEntity?.toLegacySrcAccount() = this?.let { account ->
    SrcAccount().apply {
        // Reading through the named account parameter keeps each right-hand side on the source
        // entity, because bare names inside apply refer to the new SrcAccount.
        id = account.id
        accountName = account.accountName
        ccy = account.ccy
        ccyID = account.ccyID
        balance = account.balance
        availableBalance = account.availableBalance
        pendingIn = account.pendingIn
        pendingOut = account.pendingOut
        virtualCardId = account.virtualCardId
        main = account.main
        isDefault = account.isDefault
    }
}
