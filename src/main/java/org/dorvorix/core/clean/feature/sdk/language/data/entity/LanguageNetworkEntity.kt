/*
 * Models one language from the network. Every field may be null, including nameEng.
 */
package org.dorvorix.core.clean.feature.sdk.language.data.entity

data class LanguageNetworkEntity(
    val id: Long?,
    val code: String?,
    val name: String?,
    val nameEng: String?
)
