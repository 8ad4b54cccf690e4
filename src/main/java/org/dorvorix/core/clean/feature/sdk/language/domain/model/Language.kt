/*
 * Holds a language's id, name and three-letter code, with an English default.
 */
package org.dorvorix.core.clean.feature.sdk.language.domain.model

data class Language(
    val id: Long,
    val name: String,
    val code: String
) {
    companion object {
        val DEFAULT = Language(1, "English", "eng")
    }
}
