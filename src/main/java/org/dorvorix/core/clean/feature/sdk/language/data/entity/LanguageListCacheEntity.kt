/*
 * Wraps the list of cached languages so that it can be stored as one value.
 */
package org.dorvorix.core.clean.feature.sdk.language.data.entity

data class LanguageListCacheEntity(
    val languages: List<LanguageCacheEntity>
)
