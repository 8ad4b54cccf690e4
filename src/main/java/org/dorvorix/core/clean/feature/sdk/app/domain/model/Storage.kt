/*
 * Holds hash strings for countries, top countries and languages; EMPTY sets each to
 * String.empty().
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

import org.dorvorix.base.extension.empty

data class Storage(
    val countriesHash: String,
    val topCountriesHash: String,
    val languagesHash: String
) {
    companion object {
        val EMPTY = Storage(String.empty(), String.empty(), String.empty())
    }
}
