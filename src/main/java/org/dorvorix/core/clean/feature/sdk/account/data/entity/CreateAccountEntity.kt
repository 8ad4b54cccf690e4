/*
 * Carries the fields for creating an account: a name, a currency id, three card-opening flags and
 * an ePIN string for each card kind, all nullable.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class CreateAccountEntity(val accountName: String?,
                               val currencyId: Long?,
                               val noNamePlasticCard: Boolean?,
                               val openPlasticCard: Boolean?,
                               val openVirtualCard: Boolean?,
                               val plasticCardEPin: String?,
                               val virtualCardEPin: String?)
