/*
 * Pairs an id with its typeId, both as Long values.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

data class TransactionIds(
    val id: Long,
    val typeId: Long,
)
