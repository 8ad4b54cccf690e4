/*
 * Maps each FinancialType to the theme color attribute for its amount. Because the when is
 * exhaustive, a new enum value will not compile until it is mapped here.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.model

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType

val FinancialType.colorAttr: Int
    get() {
        return when (this) {
            FinancialType.CREDIT -> R.attr.colorAmountCredit
            FinancialType.DEBIT -> R.attr.colorAmountDebit
            FinancialType.NONE -> R.attr.colorOnSurface
        }
    }
