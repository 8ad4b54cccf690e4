/*
 * Shows the start screen with a logo and two buttons: one opens registration and the other opens
 * the login flow. A coroutine is registered at construction and runs once the activity reaches the
 * resumed state. It closes the screen when a last login is stored. Subclasses can change the logo
 * and the registration route through the open methods.
 */
package org.dorvorix.core.activity.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.isNotNull
import org.dorvorix.core.ActivityEnum
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.ICoreApplication
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.clean.base.di.get
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.GetLastLogin
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.either.Either
import org.dorvorix.ui.listener.setWrappedOnClickListener

open class StartScreenActivity : DorvoRixBaseActivity() {

    companion object {
        /**
         * Resolves the activity class that the app registers for START, so a subclass of this
         * screen can be the one launched.
         */
        fun callingIntent(context: Context): Intent {
            return Intent(context, ApplicationWrapper.getApp().getActivityClass(ActivityEnum.START))
        }
    }

    private var loginRequired = false

    init {
        // Close this screen when a last login is stored.
        lifecycleScope.launchWhenResumed {
            val getLastLogin = get(GetLastLogin::class)
            val result = getLastLogin(UseCase.None)
            // A Left result and a Right holding null both leave the screen open.
            if (result is Either.Right) {
                if (result.b.isNotNull()) finish()
            }
        }
    }

    /**
     * loginRequired is initialised to false and is not reassigned in this class, so this screen
     * reports that it needs no login.
     */
    override val isLoginRequired get() = loginRequired

    private val app: ICoreApplication
        get() = ApplicationWrapper.getApp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_screen)
        configureLogo()
        configureButtons()
    }

    private fun configureLogo() {
        findViewById<ImageView>(R.id.logo).setImageResource(getLogoResId())
    }

    @DrawableRes
    open fun getLogoResId() = R.drawable.ic_logo

    private fun configureButtons() {
        // The safe calls skip a button that the inflated layout lacks, so a subclass layout may
        // leave either button out.
        findViewById<Button>(R.id.registerButton)?.setWrappedOnClickListener {
            navigateToRegistration()
        }
        findViewById<Button>(R.id.existingClientButton)?.setWrappedOnClickListener {
            // Forwards this screen's intent extras to the login flow. An empty bundle is used when
            // there is no intent or no extras.
            startActivity(LoginContainerActivity.callingIntent(this).putExtras(intent?.extras
                ?: Bundle.EMPTY))
        }
    }

    protected open fun navigateToRegistration() {
        // The registration language is only awaited; its value is ignored, and the target class
        // comes from the app's REGISTRATION mapping.
        localeViewModel.getRegistrationLanguage { _: Language ->
            val registration =
                app.getActivityClass(ActivityEnum.REGISTRATION)
            startActivity(Intent(this, registration))
        }
    }

    override fun isRestrictedScreen() = false
}
