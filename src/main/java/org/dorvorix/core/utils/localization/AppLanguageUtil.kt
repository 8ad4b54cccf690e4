/*
 * Returns the saved language code from preferences under "defaultLanguage", falling back to the
 * three-letter ISO 639-2 code of currentLocale, and hands ModelManagerBase the shared
 * LanguageConverter for Language and LanguageList.
 */
package org.dorvorix.core.utils.localization

import java.util.Locale
import org.dorvorix.core.api.entity.LanguageList
import org.dorvorix.core.managers.base.ModelManagerBase
import org.dorvorix.core.model.Language
import org.dorvorix.core.model.converters.IModelConverter
import org.dorvorix.core.model.converters.LanguageConverter
import org.dorvorix.core.utils.PreferenceUtil

@Deprecated("Should use interactors from the languages sdk")
class AppLanguageUtil : ModelManagerBase<Language, LanguageList>() {

    /**
     * Starts as the JVM default locale when the object is built; changing it later alters only the
     * fallback that getSavedLanguage passes.
     */
    var currentLocale: Locale = Locale.getDefault()

    override fun getConverter(): IModelConverter<Language, LanguageList> {
        return LanguageConverter.getInstance()
    }

    /**
     * For an English locale, isO3Language gives "eng" as the fallback.
     */
    fun getSavedLanguage(): String {
        return PreferenceUtil.getString("defaultLanguage", currentLocale.isO3Language)
    }
}
