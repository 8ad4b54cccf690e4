/*
 * Holds one cached language whose id, name and code are all non-null.
 */
package org.dorvorix.core.clean.feature.sdk.language.data.entity

data class LanguageCacheEntity(
    val id: Long,
    val name: String,
    val code: String
)
