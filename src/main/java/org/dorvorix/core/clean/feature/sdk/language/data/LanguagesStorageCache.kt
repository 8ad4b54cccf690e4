/*
 * Storage contract for the supported-language list, versioned by a hash, and for the single
 * selected app language.
 */
package org.dorvorix.core.clean.feature.sdk.language.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageCacheEntity
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageListCacheEntity

interface LanguagesStorageCache {

    fun save(languages: LanguageListCacheEntity, hash: String)
    fun get(hash: String): Result<LanguageListCacheEntity>
    /**
     * True when the stored list matches the given hash.
     */
    fun isRelevant(hash: String): Boolean

    fun saveAppLanguage(language: LanguageCacheEntity)
    fun getAppLanguage(): Result<LanguageCacheEntity>
}
