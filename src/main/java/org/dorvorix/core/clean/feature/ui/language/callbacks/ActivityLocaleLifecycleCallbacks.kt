package org.dorvorix.core.clean.feature.ui.language.callbacks

import android.app.Activity
import android.os.Bundle
import androidx.core.util.Supplier
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.clean.feature.ui.language.extension.restart
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation
import org.dorvorix.core.clean.feature.ui.splash.SplashActivity

class ActivityLocaleLifecycleCallbacks(
    private val languageSupplier: Supplier<LanguagePresentation>
) : ActivityLifecycleCallbacksAdapter {

    override fun onActivityResumed(activity: Activity) {
        // Order matters: the first two branches must stay above the DorvoRixBaseActivity branch,
        // or those screens would be checked if they extend it.
        when (activity) {
            is RegistrationActivity -> { //nothing to check
            }
            is SplashActivity -> { //nothing to check
            }
            is DorvoRixBaseActivity -> checkLanguageChange(activity)
        }
    }

    private fun checkLanguageChange(
        activity: DorvoRixBaseActivity
    ) {
        // Restarts on any resume where the activity's language differs from the stored application
        // language.
        if (activity.currentActivityLanguage != languageSupplier.get()) {
            activity.restart()
        }
    }

}
