/*
 * Splash screen that needs no login and keeps the given context whatever the language. It loads an
 * empty container layout and places SplashFragment in it the first time it is created.
 */
package org.dorvorix.core.clean.feature.ui.splash

import android.content.Context
import android.os.Bundle
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

class SplashActivity : DorvoRixBaseActivity() {

    override val isLoginRequired = false
    /**
     * Returns the incoming context unchanged and ignores the language presentation.
     */
    override val baseContextProvider = { context: Context, _: LanguagePresentation -> context }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // On recreation the fragment manager restores the existing SplashFragment, so adding it
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, SplashFragment()).commit()
        }
    }
}
