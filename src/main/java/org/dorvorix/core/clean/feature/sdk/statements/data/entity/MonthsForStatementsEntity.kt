/*
 * Wraps an optional list of months; EMPTY holds an empty, non-null list.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data.entity

data class MonthsForStatementsEntity(
    val statementRequestList: List<MonthEntity>?
) {
    companion object {
        val EMPTY = MonthsForStatementsEntity(emptyList())
    }
}
