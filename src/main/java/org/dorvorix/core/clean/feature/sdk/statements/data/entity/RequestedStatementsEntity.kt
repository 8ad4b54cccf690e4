/*
 * Pairs an optional report type id with an optional month list.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data.entity

data class RequestedStatementsEntity(
    val reportTypeId: Long?,
    val statementRequestList: List<MonthEntity>?
)
