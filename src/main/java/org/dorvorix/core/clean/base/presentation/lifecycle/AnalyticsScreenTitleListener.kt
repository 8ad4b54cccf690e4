/*
 * Reports a cleaned-up screen name to analytics each time an activity or fragment resumes. The
 * constructor accepts only a Fragment or AppCompatActivity. Once the listener is registered as a
 * lifecycle observer, onResume builds a title from the runtime class's simple name and skips
 * container and page classes. It then strips the known words and sends what is left to the
 * analytics facade.
 */
package org.dorvorix.core.clean.base.presentation.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade

class AnalyticsScreenTitleListener(private val screen: Any) : DefaultLifecycleObserver {

    /**
     * Every word is matched ignoring case; CONTAINER_PREFIX and PAGE_SUFFIX stop logging entirely
     * rather than being stripped.
     */
    companion object {
        private const val ACTIVITY_SUFFIX = "Activity"
        private const val FRAGMENT_SUFFIX = "Fragment"
        private const val SCREEN_SUFFIX = "Screen"
        private const val DORVORIX_SUFFIX = "DorvoRix"
        private const val PLAYIT_SUFFIX = "PlayIt"
        private const val UPANDGO_SUFFIX = "UpAndGo"
        private const val DISCONTU_SUFFIX = "Discontu"
        private const val INFO_ENTRY_SUFFIX = "InfoEntry"
        private const val BASE_PREFIX = "Base"
        private const val CONTAINER_PREFIX = "Container"
        private const val PAGE_SUFFIX = "Page"
    }

    /**
     * The lazy delegate looks the facade up on first use, which is the first resume.
     */
    private val analytics: AnalyticsFacade by getKoin().scopeRegistry.rootScope.inject()

    init {
        // Any other type, such as a plain ComponentActivity, fails here with
        // IllegalArgumentException.
        require(screen is Fragment || screen is AppCompatActivity) {
            "The screen must an instance of Fragment or AppCompatActivity. Actual is ${screen::class.java.canonicalName}"
        }
    }

    /**
     * This runs on every resume, so coming back from another screen logs the same title again.
     */
    override fun onResume(owner: LifecycleOwner) {
        logScreenTitle()
    }

    private fun logScreenTitle() {
        // The runtime class is used, so a subclass reports its own name rather than its parent's.
        val screenTitle: String = screen::class.java.simpleName
        // The containment check looks anywhere in the name, so "ContainerFragment" is skipped, and
        // so is any name holding those letters, such as one with "Pager".
        if (screenTitle.contains(CONTAINER_PREFIX, true) || screenTitle.contains(PAGE_SUFFIX, true)) return
        // Removes every match, ignoring case, anywhere in the name: "HomeDorvoRixFragment" becomes
        // "Home".
        val screenTitleUi = screenTitle
            .replace(ACTIVITY_SUFFIX, String.empty(), true)
            .replace(FRAGMENT_SUFFIX, String.empty(), true)
            .replace(SCREEN_SUFFIX, String.empty(), true)
            .replace(DORVORIX_SUFFIX, String.empty(), true)
            .replace(PLAYIT_SUFFIX, String.empty(), true)
            .replace(UPANDGO_SUFFIX, String.empty(), true)
            .replace(DISCONTU_SUFFIX, String.empty(), true)
            .replace(INFO_ENTRY_SUFFIX, String.empty(), true)
            .replace(BASE_PREFIX, String.empty(), true)
        analytics.screenWasShowedToTheUser(screenTitleUi)
    }
}
