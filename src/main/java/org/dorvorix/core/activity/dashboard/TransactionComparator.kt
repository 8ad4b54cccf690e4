/*
 * Orders transaction presentations by date, full name or amount, with the direction chosen by a
 * SortOrder. Both amounts are read before branching on the kind, and names use a case-insensitive
 * comparison that accepts nulls.
 */
package org.dorvorix.core.activity.dashboard

import java.util.Locale
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.api.utils.DashboardPreferences.SortKind
import org.dorvorix.core.api.utils.DashboardPreferences.SortOrder

class TransactionComparator(private val kindType: SortKind, private val orderType: SortOrder) : Comparator<TransactionPresentation> {


    override fun compare(lhs: TransactionPresentation, rhs: TransactionPresentation): Int {

        lhs.currencyAmount.amount.also { lhsAmount ->
            rhs.currencyAmount.amount.also { rhsAmount ->

                return when (kindType) {

                    SortKind.DATE -> {

                        when (orderType) {

                            SortOrder.UP -> lhs.date.compareTo(rhs.date)

                            SortOrder.DOWN -> rhs.date.compareTo(lhs.date)
                        }
                    }
                    SortKind.NAME -> {

                        when (orderType) {

                            // Names compare case-insensitively, so "Bob" and "bob" tie and keep
                            // their relative order under a stable sort such as sortedWith.
                            SortOrder.UP -> rhs.fullName.compareString(lhs.fullName)

                            SortOrder.DOWN -> lhs.fullName.compareString(rhs.fullName)
                        }
                    }
                    SortKind.AMOUNT -> {

                        when (orderType) {

                            SortOrder.UP -> lhsAmount.compareTo(rhsAmount)

                            SortOrder.DOWN -> rhsAmount.compareTo(lhsAmount)
                        }
                    }
                }
            }
        }
    }

    /**
     * Nulls become empty strings, so a null name equals "" and sorts before any non-empty name.
     * Lowercasing with Locale.US keeps the result independent of the device locale.
     */
    private fun String?.compareString(other: String?): Int {

        return this.orEmpty()
            .lowercase(Locale.US)
            .compareTo(other.orEmpty().lowercase(Locale.US))
    }
}
