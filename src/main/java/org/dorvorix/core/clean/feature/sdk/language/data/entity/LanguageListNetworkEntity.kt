/*
 * Models a network language-list response whose hash and list may be null. EMPTY is a shared
 * preset built from String.empty() and an empty list.
 */
package org.dorvorix.core.clean.feature.sdk.language.data.entity

import kotlin.collections.emptyList
import org.dorvorix.base.extension.empty

data class LanguageListNetworkEntity(
    val langHash: String?,
    val languageList: List<LanguageNetworkEntity>?
) {
    companion object {
        val EMPTY = LanguageListNetworkEntity(langHash = String.empty(), languageList = emptyList())
    }
}
