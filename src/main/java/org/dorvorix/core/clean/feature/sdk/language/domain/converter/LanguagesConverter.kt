/*
 * Converts language data between network, domain and cache forms. A network response becomes a
 * domain Language list paired with its hash. Domain lists pass to and from cache entities field by
 * field, with no changes to the values.
 */
package org.dorvorix.core.clean.feature.sdk.language.domain.converter

import java.text.Normalizer
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageCacheEntity
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageListCacheEntity
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language

fun LanguageListNetworkEntity.toLanguages(): Pair<List<Language>, String> {
    return (this.languageList ?: emptyList()).map { networkLang ->
        Language(
            id = networkLang.id ?: -1,
            name = Normalizer.normalize((networkLang.name ?: "").trim(), Normalizer.Form.NFC),
            code = Normalizer.normalize((networkLang.code ?: "").trim(), Normalizer.Form.NFC)
        )
    } to (langHash ?: "")
}

fun List<Language>.toCacheEntities(): LanguageListCacheEntity {
    return map { it.toEntity() }
        .let { LanguageListCacheEntity(it) }
}

fun LanguageListCacheEntity.toLanguages(): List<Language> {
    return this.languages.map {
        it.toLanguage()
    }
}

fun LanguageCacheEntity.toLanguage(): Language {
    return Language(
        id = this.id,
        name = this.name,
        code = this.code
    )
}

fun Language.toEntity(): LanguageCacheEntity {
    return LanguageCacheEntity(
        id = this.id,
        code = this.code,
        name = this.name
    )
}
