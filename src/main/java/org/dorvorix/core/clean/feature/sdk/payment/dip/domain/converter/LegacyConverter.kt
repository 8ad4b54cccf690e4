/*
 * Converts between the legacy API entities and the Dip transfer data entities. A legacy
 * create-payment request becomes a SendDipTransferEntity, and a DipTransferResultEntity becomes
 * the legacy response. The response's nested source account goes through the nullable-receiver
 * helper at the end. Each field is copied as is, with no checks or defaults.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.domain.converter

import org.dorvorix.core.api.entity.CreateDipTransferPaymentRequestEntity
import org.dorvorix.core.api.entity.CreateDipTransferPaymentResponseEntity
import org.dorvorix.core.api.entity.SrcAccount
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.AccountEntity
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.DipTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.SendDipTransferEntity

/**
 * Arguments are positional, so their order must match the SendDipTransferEntity constructor;
 * swapping two fields of the same type would still compile.
 */
fun CreateDipTransferPaymentRequestEntity.toRequestEntity() =
    SendDipTransferEntity(
        dipFXRate,
        dipFXRateChanged,
        dstAmount,
        dstCurrencyId,
        dstId,
        fxCalcId,
        fxFixedSide,
        isEnoughFunds,
        srcAccountId,
        srcAmount,
        srcCurrencyId,
        srcFeeAmount,
        srcFeeCurrencyId,
        transactionId,
        note
    )

fun DipTransferResultEntity.toLegacyResponseEntity() =
    CreateDipTransferPaymentResponseEntity().also {
        // A null srcAccount gives a null legacy srcAccount rather than an empty SrcAccount.
        it.srcAccount = srcAccount.toLegacySrcAccount()
        it.status = status
        it.transactionId = transactionId
        it.dipFXRate = dipFXRate
        it.dipFXRateChanged = dipFXRateChanged
        it.dstAmount = dstAmount
        it.dstCurrencyId = dstCurrencyId
        it.dstId = dstId
        it.fxCalcId = fxCalcId
        it.fxFixedSide = fxFixedSide
        it.isEnoughFunds = isEnoughFunds
        it.srcAccountId = srcAccountId
        it.srcAmount = srcAmount
        it.srcCurrencyId = srcCurrencyId
        it.srcFeeAmount = srcFeeAmount
        it.srcFeeCurrencyId = srcFeeCurrencyId
    }

/**
 * Declared on a nullable receiver so a missing account can be passed directly: it returns null for
 * null, and otherwise a new SrcAccount with each field copied.
 */
fun AccountEntity?.toLegacySrcAccount() =
    this?.let { account ->
        SrcAccount().also {
            it.id = account.id
            it.accountName = account.accountName
            it.ccy = account.ccy
            it.ccyID = account.ccyID
            it.balance = account.balance
            it.availableBalance = account.availableBalance
            it.pendingIn = account.pendingIn
            it.pendingOut = account.pendingOut
            it.virtualCardId = account.virtualCardId
            it.main = account.main
            it.isDefault = account.isDefault
        }
    }
