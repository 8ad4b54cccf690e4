/*
 * Wires the main screen's navigation drawer so that each menu entry and the drawer header start a
 * destination, an external link, a dialog or logout. MainActivity hands itself to setup, which
 * gives the nav host's controller to the base controller, keeps the activity and attaches a click
 * action to each menu item found by id. Each drawer action closes the drawer and then runs one of
 * the private to* methods, most of which navigate with actions whose ids start at homeFragment.
 * The stored activity is shared by all these actions, so they only work between setup and
 * onDestroy.
 */
package org.dorvorix.core.clean.feature.ui.main.navigation

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import org.dorvorix.base.extension.get
import org.dorvorix.base.extension.header
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.base.extension.redirectToUrl
import org.dorvorix.core.AppBuildConfig
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.home.dialog.buildNightModeDialog
import org.dorvorix.core.activity.home.theme.applyTheme
import org.dorvorix.core.activity.home.theme.getPreferredTheme
import org.dorvorix.core.activity.home.theme.identifyUserAnalyticsCohortTheme
import org.dorvorix.core.activity.home.theme.putPreferredTheme
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.navigation.DefaultNavigation
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.home.HomeFragmentDirections
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.managers.DashboardManager
import org.dorvorix.core.model.enums.LoginType
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.core.views.popup.ConfirmationPopup
import org.dorvorix.core.views.popup.PopupVariant
import org.dorvorix.navigation.event.log.EventsLogNavigation
import org.dorvorix.ui.listener.setWrappedOnClickListener
import org.dorvorix.ui.span.HiddenClickableSpan
import org.koin.core.parameter.DefinitionParameters

interface MainNavigation : DefaultNavigation {

    /**
     * Must run after the activity's binding exists and before any drawer tap, because every
     * registered action reads the activity stored here.
     */
    fun setup(mainActivity: MainActivity)

    /**
     * Open, with a protected mainActivity, so subclasses can add behaviour that uses the same
     * activity reference; analytics is used only by the theme switcher.
     */
    open class Controller(
        private val analytics: AnalyticsFacade
    ) : DefaultNavigation.Controller(), MainNavigation {

        companion object {
            private const val NO_ACCOUNT = 0L
        }

        private var _mainActivity: MainActivity? = null
        // The !! makes any access before setup or after onDestroy throw, so callbacks that run
        // outside that window fail instead of silently doing nothing.
        protected val mainActivity: MainActivity get() = _mainActivity!!
        // Resolved lazily from Koin through the inject delegate, so the lookup happens only on
        // first use, which is when the version text is tapped.
        private val eventsLogNavigation: EventsLogNavigation by getKoin().inject()

        override fun setup(mainActivity: MainActivity) {
            with(mainActivity.binding) {
                with(navigationView) {
                    // The base setup receives the activity and the controller of
                    // nav_host_fragment; the activity reference is stored right after, which still
                    // comes before any click lambda can run.
                    super.setup(mainActivity, mainActivity.findNavController(R.id.nav_host_fragment))
                    _mainActivity = mainActivity
                    // The header is nullable, so a drawer without one just gets no profile action.
                    header?.setNavigation(BlockingStatus.NONE) { toClientProfile() }
                    // Each menu lookup uses a safe call, so an id missing from the inflated menu
                    // is skipped without error.
                    with(menu) {
                        get(R.id.mi_vendor_link)?.setDrawerNavigation { toVendorSite() }
                        get(R.id.mi_link_card)?.setDrawerNavigation { toLinkCard() }
                        get(R.id.mi_dashboard)?.setDrawerNavigation { toDashboard() }
                        get(R.id.mi_statements)?.setDrawerNavigation { toStatements() }
                        get(R.id.mi_change_password)?.setDrawerNavigation(BlockingStatus.HARD) {
                            // Password, secret answer and biometric entries pass
                            // BlockingStatus.HARD, while every other entry keeps the NONE default.
                            toPasswordSettings()
                        }
                        get(R.id.mi_change_secret_answer)?.setDrawerNavigation(BlockingStatus.HARD) {
                            toSecretSettings()
                        }
                        get(R.id.mi_biometric_settings)?.setDrawerNavigation(BlockingStatus.HARD) {
                            toBiometricSettings()
                        }
                        get(R.id.mi_faq)?.setDrawerNavigation { toFAQ() }
                        get(R.id.mi_contact_us)?.setDrawerNavigation { toContacts() }
                        get(R.id.mi_legal)?.setDrawerNavigation { toLegalDocuments() }
                        get(R.id.mi_policy)?.setDrawerNavigation { toPrivacyPolicies() }
                        get(R.id.mi_theme_switch)?.setDrawerNavigation { toThemeSwitcher() }
                        get(R.id.mi_version)?.setDrawerNavigation { toVersionInfo() }
                        get(R.id.mi_logout)?.setDrawerNavigation { toLogin() }
                        get(R.id.mi_manage_consents)?.setDrawerNavigation { toManageConsents() }
                    }
                }
            }
        }

        override fun onDestroy() {
            // Clears the activity reference before the base cleanup so the controller no longer
            // holds the destroyed activity; later reads of mainActivity throw.
            _mainActivity = null
            super.onDestroy()
        }

        // Wraps setNavigation so each drawer entry also closes the drawer, and passes the
        // DefinitionParameters on to the given action unchanged.
        private fun MenuItem.setDrawerNavigation(
            blockingFactor: BlockingStatus = BlockingStatus.NONE,
            common: (DefinitionParameters) -> Unit
        ) {
            setNavigation(blockingFactor) {
                // The drawer closes first, so it is already shutting when the target screen,
                // browser or dialog appears.
                mainActivity.binding.drawerLayout.closeDrawers()
                common(it)
            }
        }

        private fun toClientProfile() {
            navController.navigate(
                HomeFragmentDirections.actionHomeFragmentToMyProfileActivity(),
                navOptions {
                    // launchSingleTop stops repeated header taps from stacking several profile
                    // screens.
                    launchSingleTop = true
                }
            )
        }

        private fun toVendorSite() {
            val vendorSite: String? = appConfig.links.vendorSite
            val contactUs: String = mainActivity.getString(R.string.url_contact_us)
            mainActivity.redirectToUrl(vendorSite, contactUs)
        }

        private fun toLinkCard() {
            navController.from(R.id.homeFragment) {
                navigate(
                    HomeFragmentDirections.actionHomeFragmentToLinkCardContainerActivity().apply {
                        // NO_ACCOUNT (0L) is passed as the account id, so the card-linking flow
                        // opens without a real account id.
                        accountId = NO_ACCOUNT
                    }
                )
            }
        }

        private fun toDashboard() {
            // Goes through the DashboardManager singleton with the activity rather than through
            // the nav graph.
            DashboardManager.getInstance().startDashboard(mainActivity)
        }

        private fun toStatements() {
            navController.from(R.id.homeFragment) {
                navigate(R.id.action_homeFragment_to_navigation_statements)
            }
        }

        private fun toPasswordSettings() {
            // The navigation runs only inside the verifySecretAnswer callback; the same wrapping
            // is used for the secret answer and biometric screens.
            verifySecretAnswer {
                navController.from(R.id.homeFragment) {
                    navigate(
                        when (appConfig.login.type) {
                            LoginType.PASSWORD ->
                                R.id.action_homeFragment_to_passwordChangeActivity
                            LoginType.PIN ->
                                R.id.action_homeFragment_to_pinChangeActivity
                        }
                    )
                }
            }
        }

        private fun toSecretSettings() {
            verifySecretAnswer {
                navController.from(R.id.homeFragment) {
                    navigate(
                        R.id.action_homeFragment_to_changeSecretQuestionActivity
                    )
                }
            }
        }

        private fun toBiometricSettings() {
            verifySecretAnswer {
                navController.from(R.id.homeFragment) {
                    navigate(
                        R.id.action_homeFragment_to_navigation_biometrics
                    )
                }
            }
        }

        private fun toFAQ() {
            val faq: String? = appConfig.links.faq
            val faqUrl: String = mainActivity.getString(R.string.faq_url)
            mainActivity.redirectToUrl(faq, faqUrl)
        }

        private fun toContacts() {
            val contactUs: String? = appConfig.links.contactUs
            val urlContactUs: String = mainActivity.getString(R.string.url_contact_us)
            mainActivity.redirectToUrl(contactUs, urlContactUs)
        }

        private fun toLegalDocuments() {
            navController.from(R.id.homeFragment) {
                navigate(
                    R.id.action_homeFragment_to_navigation_legal
                )
            }
        }

        private fun toPrivacyPolicies() {
            val privacyPolicy: String? = appConfig.links.privacyPolicy
            val urlPrivacyPolicy: String = mainActivity.getString(R.string.url_privacy_police)
            mainActivity.redirectToUrl(privacyPolicy, urlPrivacyPolicy)
        }

        private fun toThemeSwitcher() {
            // The dialog opens with the current preferred theme selected; the callback receives
            // the chosen theme.
            mainActivity.buildNightModeDialog(mainActivity.getPreferredTheme()) {
                // The chosen theme is applied and tagged for analytics, then saved, reported as a
                // user choice, and finally the user-changed flag is stored.
                applyTheme(it)
                identifyUserAnalyticsCohortTheme(it)
                mainActivity.putPreferredTheme(it)
                analytics.userDidChooseTheme(mainActivity, it)
                PreferenceUtil.putBoolean("key_is_user_changed_theme", true)
            }
        }

        private fun toVersionInfo() {
            // For example, a non-prod build with buildType "staging", versionName "2.0", debug
            // true and buildNumber 15 yields the current_version text followed by "staging - 2.0
            // build#15".
            val text: Spannable = StringBuilder().run {
                val buildConfig: AppBuildConfig = ApplicationWrapper.getApp().getAppBuildConfig()
                append(mainActivity.getString(R.string.current_version))
                // Production builds show "release" instead of their build type name.
                append(if (buildConfig.isProd) "release" else buildConfig.buildType)
                append(" - ")
                append(buildConfig.versionName)
                if (buildConfig.debug) {
                    append(" build#")
                    append(buildConfig.buildNumber)
                }
                // Converts the built text to a SpannableString so the whole-text span below can be
                // attached.
                SpannableString.valueOf(this)
            }
            // Tapping the version text opens the events log
            text.setSpan(
                HiddenClickableSpan { eventsLogNavigation.viewLog(navController) },
                0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val dialog = ConfirmationPopup(mainActivity).apply {
                setCaption(R.string.about)
                setText(text)
                // LinkMovementMethod is what routes taps on the text to the clickable span;
                // without it the events log could not be opened.
                setMovementMethod(LinkMovementMethod.getInstance())
                setButton1Caption(R.string.button_done)
                setVariant(PopupVariant.SINGLE_BUTTON)
                // The single Done button only hides the popup.
                button1.setWrappedOnClickListener { hide() }
            }
            dialog.show()
        }

        private fun toLogin() {
            // Logout goes through the application object instead of the nav controller, so no
            // destination is navigated to here.
            ApplicationWrapper.getApp().logOut()
        }

        private fun toManageConsents() {
            navController.from(R.id.homeFragment) {
                navigate(R.id.action_homeFragment_to_manageConsentsFragment)
            }
        }
    }
}
