package org.dorvorix.core.clean.feature.sdk.account.domain.model

import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

/**
 * All info required to create new account including cards
 */
data class CreateAccountParams(
    val name:String,
    val currency: Currency,
    val openVirtualCard: Boolean,
    val ePinVirtualCard: String,
    val openPlasticCard: Boolean,
    val ePinPlasticCard: String,
    val noNamePlasticCard: Boolean
)
