/*
 * Sets up the main navigation drawer from app configuration. It supplies the drawer menu resource,
 * shows or hides menu items by config flags and biometric support, and retitles the
 * credential-change item. It also fills the header's avatar and name. The class is open, so
 * subclasses can override any single step.
 */
package org.dorvorix.core.clean.feature.ui.main.drawer

import android.widget.TextView
import androidx.annotation.MenuRes
import com.google.android.material.navigation.NavigationView
import org.dorvorix.base.extension.get
import org.dorvorix.base.extension.header
import org.dorvorix.base.extension.not
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.view.loadImage
import org.dorvorix.core.clean.feature.ui.biometric.extension.isBiometricAvailable
import org.dorvorix.core.model.enums.LoginType
import org.dorvorix.ui.view.imageview.MaskedImageView

open class DefaultDrawerInitializer : DrawerInitializer {

    @MenuRes
    override fun getMenuRes() = R.menu.menu_drawer

    override fun initMenuItems(navigation: NavigationView): NavigationView =
        navigation.apply {
            // Lookups that find no item yield null, so missing menu items are skipped silently.
            menu[R.id.mi_policy]?.isVisible = !appConfig.privacyPolicyAsDocument

            menu[R.id.mi_change_secret_answer]?.isVisible = appConfig.isSecretQuestionEnabled

            menu[R.id.mi_theme_switch]?.isVisible = appConfig.themeSwitchAllowed

            // The negation applies only to isNullOrEmpty, so the item shows when a vendor site is
            // set and the label's menuVisibility flag is also true.
            menu[R.id.mi_vendor_link]?.isVisible = !appConfig.links.vendorSite
                .isNullOrEmpty() && appConfig.label.menuVisibility

            menu[R.id.mi_biometric_settings]?.isVisible =
                navigation.context.isBiometricAvailable()

            // Only LoginType.PIN gets the PIN wording; every other login type falls back to
            // change_pass.
            menu[R.id.mi_change_password]?.title = context.getString(
                if (appConfig.login.type == LoginType.PIN) R.string.change_pin
                else R.string.change_pass
            )
        }

    override fun initHeader(navigation: NavigationView, avatarUrl: String?, clientName: String?) {
        // A null header skips the whole block, leaving the avatar and name untouched.
        navigation.header?.apply {

            findViewById<MaskedImageView>(R.id.avatar)
                .loadImage(avatarUrl, R.drawable.ic_ava)

            // A null clientName sets empty text, so any name from an earlier call is cleared.
            findViewById<TextView>(R.id.name)
                .text = clientName.orEmpty()

        }
    }

}
