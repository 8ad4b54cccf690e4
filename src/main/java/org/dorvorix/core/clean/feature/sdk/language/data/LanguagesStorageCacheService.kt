/*
 * Backs the language cache with two SharedPreferencesCache instances: one for the hash-checked
 * language list and one for the selected app language. Each is stored under its own fixed key.
 */
package org.dorvorix.core.clean.feature.sdk.language.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageCacheEntity
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageListCacheEntity

/**
 * @property languagesCache cache for supported languages.
 * @property appLanguageCache cache for selected application language.
 */
internal class LanguagesStorageCacheService(
        private val languagesCache: SharedPreferencesCache<LanguageListCacheEntity>,
        private val appLanguageCache: SharedPreferencesCache<LanguageCacheEntity>
) : LanguagesStorageCache {

    companion object {
        /**
         * Each value lives under a single fixed key. The list is not keyed by the hash; the hash
         * is passed alongside it for relevance checks.
         */
        private const val KEY_LANGUAGES = "supported_app_languages"
        private const val KEY_APP_LANGUAGE = "app_language"
    }

    override fun isRelevant(hash: String): Boolean = languagesCache.isRelevant(KEY_LANGUAGES, hash)

    override fun get(hash: String): Result<LanguageListCacheEntity> =
            languagesCache.get(KEY_LANGUAGES, LanguageListCacheEntity::class.java, hash)

    override fun save(languages: LanguageListCacheEntity, hash: String) =
            languagesCache.save(KEY_LANGUAGES, languages, hash)

    /**
     * The app language is stored and read without a hash, so it has no relevance check.
     */
    override fun getAppLanguage(): Result<LanguageCacheEntity> =
            appLanguageCache.get(KEY_APP_LANGUAGE, LanguageCacheEntity::class.java)

    override fun saveAppLanguage(language: LanguageCacheEntity) =
            appLanguageCache.save(KEY_APP_LANGUAGE, language)
}
