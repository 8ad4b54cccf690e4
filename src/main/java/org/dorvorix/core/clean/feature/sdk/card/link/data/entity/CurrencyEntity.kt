/*
 * Holds a currency's id, code, name and nullable symbol; EMPTY is a shared placeholder with id
 * zero.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.data.entity

import org.dorvorix.base.extension.empty

data class CurrencyEntity(
    val id: Long,
    val code: String,
    val name: String,
    val symbol: String?
){
    companion object {
        val EMPTY = CurrencyEntity(0, String.empty(), String.empty(), String.empty())
    }
}
