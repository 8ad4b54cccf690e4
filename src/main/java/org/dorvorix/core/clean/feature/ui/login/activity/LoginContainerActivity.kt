/*
 * Shows the login screen as a LoginFragment built from intent extras: optional credentials, an
 * error code and an error message. callingIntent writes these extras under the same keys that
 * initFragment reads. When an existing instance receives a new intent, onNewIntent swaps in that
 * intent and replaces the fragment. On creation and on each new intent, a stored crash flag is
 * checked and cleared, so the crash notice shows once per recorded crash.
 */
package org.dorvorix.core.clean.feature.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.presentation.ContainerActivity
import org.dorvorix.core.clean.feature.ui.login.fragment.LoginFragment
import org.dorvorix.core.clean.feature.ui.login.model.Credentials
import org.dorvorix.core.utils.ErrorActivity
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.core.views.popup.PopupManager

class LoginContainerActivity : ContainerActivity() {

    /**
     * Both overrides report that this screen needs no prior login and is not restricted.
     */
    override val isLoginRequired: Boolean get() = false

    override fun isRestrictedScreen(): Boolean = false

    /**
     * This uses replace rather than add, so the fragment already in the container is swapped out.
     * This keeps onNewIntent from stacking a second LoginFragment.
     */
    override fun FragmentTransaction.applyTransaction(
        containerViewId: Int,
        fragment: Fragment
    ): FragmentTransaction {
        return replace(containerViewId, fragment)
    }

    override fun initFragment(): LoginFragment {

        // Every extra is optional. A missing bundle or a missing key gives a null argument to
        // newInstance.
        val extras = intent.extras

        val credentials = extras?.getParcelable<Credentials>(KEY_CREDENTIALS)

        // The safe cast turns a value that is not a String into null instead of throwing.
        val errorCode = extras?.getSerializable(KEY_ERROR_CODE) as? String
        val errorMessage = extras?.getSerializable(KEY_ERROR_MESSAGE) as? String

        return LoginFragment.newInstance(credentials, errorCode, errorMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initErrorPopup()

        supportActionBar?.hide()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent must be set before initFragment runs, because initFragment reads the
        // activity's intent. Without this step, the fragment would be rebuilt from the old extras.
        setIntent(intent)
        initErrorPopup()
        supportFragmentManager.beginTransaction()
            .applyTransaction(containerLayoutId, initFragment())
            .commit()
    }

    private fun initErrorPopup() {
        // The flag is reset right away, so later calls do not show the popup again until the flag
        // is set once more.
        if (PreferenceUtil.getBoolean("isCrashedApp", false)) {
            PreferenceUtil.putBoolean("isCrashedApp", false)

            val errorPopup = PopupManager.showNotificationPopup(getString(R.string.application_crash_message))

            // A long press on the popup button opens the error details screen
            errorPopup.button1.setOnLongClickListener {
                errorPopup.hide()
                startActivity(Intent(this, ErrorActivity::class.java))
                // Returning false reports the long press as not consumed.
                return@setOnLongClickListener false
            }
        }
    }

    companion object {

        private const val KEY_CREDENTIALS = "credentials"

        private const val KEY_ERROR_CODE = "errorCode"
        private const val KEY_ERROR_MESSAGE = "errorMessage"

        fun callingIntent(
            context: Context,
            credentials: Credentials? = null,
            errorCode: String? = null,
            errorMessage: String? = null
        ): Intent {
            val intent = Intent(context, LoginContainerActivity::class.java)
            // Only non-null values are written, so initFragment reads an absent key as null.
            if (credentials != null) {
                intent.putExtra(KEY_CREDENTIALS, credentials)
            }
            if (errorCode != null) {
                intent.putExtra(KEY_ERROR_CODE, errorCode)
            }
            if (errorMessage != null) {
                intent.putExtra(KEY_ERROR_MESSAGE, errorMessage)
            }
            // Any activities above an existing instance of this activity in the task are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            return intent
        }

    }

}
