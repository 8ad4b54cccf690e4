/*
 * Converts the available-payments response into TransferType models, resolving each payment's
 * default currency and country through the shared managers.
 */
package org.dorvorix.core.activity.sendmoney.utils

import org.dorvorix.core.api.entity.GetAvailablePaymentsResponseEntity
import org.dorvorix.core.api.entity.Payment
import org.dorvorix.core.managers.CountryManager
import org.dorvorix.core.managers.CurrencyManager
import org.dorvorix.core.model.TransferType
import org.dorvorix.core.model.enums.PaymentType

fun GetAvailablePaymentsResponseEntity.transferTypeList(): List<TransferType> = payments.map { payment -> payment.toTransferType() }

fun Payment.toTransferType(): TransferType {
    // valueOf throws IllegalArgumentException when type matches no PaymentType constant name,
    // which fails the whole list.
    val paymentType = PaymentType.valueOf(type)
    // A null id falls back to 0 for the lookup.
    val currency = CurrencyManager.getInstance().getCurrencyById(defaultCcyId
            ?: 0L, CurrencyManager.Purpose.BANK)
    val country = CountryManager.getInstance().getModelObjectById(defaultCountryId ?: 0L)

    return TransferType(
            paymentType,
            name,
            currency,
            country,
            currencyEditable,
            countryEditable
    )
}
