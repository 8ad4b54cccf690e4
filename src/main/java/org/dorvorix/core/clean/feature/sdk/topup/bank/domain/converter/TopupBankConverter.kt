/*
 * Maps the data-layer list of account credential entities to domain AccountCredentials, one per
 * entry in the same order, and replaces each null field with an empty string or 0.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.domain.converter

import org.dorvorix.core.clean.feature.sdk.topup.bank.data.entity.AccountCredentialsEntity
import org.dorvorix.core.clean.feature.sdk.topup.bank.data.entity.AccountCredentialsListEntity
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model.AccountCredentials

/**
 * An empty paymentDetailsList gives an empty list; a missing currencyId or paymentType becomes 0,
 * which matches none of the payment type constants.
 */
fun AccountCredentialsListEntity.toAccountCredentials(): List<AccountCredentials> =
    paymentDetailsList.map { details: AccountCredentialsEntity ->
        AccountCredentials(
            accountName = details.accountName ?: "",
            accountNumber = details.accountNo ?: "",
            bankId = details.bankId ?: "",
            bank = details.bankName ?: "",
            address = details.address ?: "",
            currency = details.ccy ?: "",
            currencyId = details.ccyId ?: 0L,
            paymentType = details.paymentType ?: 0L,
            reference = details.ref ?: "",
            phoneNumber = details.phoneNumber ?: "",
            hint = details.ref ?: ""
        )
    }
