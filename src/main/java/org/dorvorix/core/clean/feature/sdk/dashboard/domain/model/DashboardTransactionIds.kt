/*
 * Pairs a transaction id with its type id; equality compares both.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.domain.model

data class DashboardTransactionIds(val id: Long, val typeId: Long)
