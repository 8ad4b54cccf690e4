/*
 * Account row data: an identifier, a display name and its amount.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.model

data class AccountPresentation(
    val id: Long,
    val name: String,
    val amount: AmountPresentation
)
