/*
 * Card record held in the cache, with every field non-null and keyed by id.
 */
package org.dorvorix.epin.data.entity

class CardCacheEntity(
    val id: Long,
    val type: String,
    val currencyCode: String,
    val maskedPan: String,
    val accountName: String,
)
