/*
 * Handles a new language picked in the profile dropdown. It saves the language for the client, and
 * only after that save reports back does it update resources, log the change to analytics and
 * restart the activity.
 */
package org.dorvorix.core.activity.profile

import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.ui.client.converter.toLanguagePresentation
import org.dorvorix.core.clean.feature.ui.language.extension.restart
import org.dorvorix.core.components.dropdown.DropdownBase
import org.dorvorix.core.model.Language
import org.dorvorix.core.model.enums.ProfileMode

class LanguageSelectedListener(
    private val activity: MyProfileActivity
) : DropdownBase.OnSelectedItemChangedListener<Language> {
    override fun onChanged(selectedItem: Language) {
        // Edit mode is written into the activity's intent before the update starts, so it is
        // already set when restart runs.
        activity.intent.putExtra(ProfileMode::class.java.simpleName, ProfileMode.EDIT)
        val language = selectedItem.toLanguagePresentation()
        // Restart is the last step in the callback, after resources are updated and analytics is
        // called.
        activity.localeViewModel.updateClientLanguage(language) {
            activity.localeController.updateResources(activity, language)
            getKoin()
                .get<AnalyticsFacade>()
                .userChangedProfileLanguage(language.code)
            activity.restart()
        }
    }
}
