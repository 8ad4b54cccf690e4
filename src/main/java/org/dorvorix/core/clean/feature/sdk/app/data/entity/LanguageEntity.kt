/*
 * Holds a language's code, numeric id and two names, all nullable.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class LanguageEntity(
    val code: String?,
    val id: Long?,
    val name: String?,
    val nameEng: String?
)
