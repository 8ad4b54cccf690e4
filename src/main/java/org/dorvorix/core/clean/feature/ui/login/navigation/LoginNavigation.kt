/*
 * Declares the login navigation contract and a base controller that wires the login fragment's
 * register and contact-us buttons to toRegistration and toContactForm. setup must run after the
 * fragment's view exists, because it looks the buttons up through fragment.view. The launcher and
 * phone providers are packed into parameters that the contact action reads by index. destroy drops
 * the stored fragment, after which DefaultLoginNavigation's actions skip their work.
 */
package org.dorvorix.core.clean.feature.ui.login.navigation

import com.google.android.material.button.MaterialButton
import org.dorvorix.advancedpermissions.PermissionRequestLauncher
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.navigation.Navigation
import org.dorvorix.core.clean.feature.ui.login.fragment.LoginFragment
import org.dorvorix.either.Either
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal interface LoginNavigation : Navigation {
    abstract class Controller : Navigation.Controller(), LoginNavigation {
        /**
         * Nullable, so subclasses must check it before each use.
         */
        protected var fragment: LoginFragment? = null

        override fun setup(fragment: LoginFragment, videoCallPermissionRequestLauncher: () -> Either<Throwable, PermissionRequestLauncher>, phoneProvider: () -> String) {
            this.fragment = fragment

            // view!! throws if setup is called before the fragment view is created or after it is
            // destroyed.
            fragment.view!!.findViewById<MaterialButton>(R.id.registerButton).setNavigation(common = this::toRegistration)
            // The providers are passed unevaluated and in this order, since toContactForm reads
            // them as indexes 0 and 1.
            fragment.view!!.findViewById<MaterialButton>(R.id.contactUs).setNavigation(common = this::toContactForm,
                    parametersDefinition = { parametersOf(videoCallPermissionRequestLauncher, phoneProvider) })
        }

        /**
         * After this call, the button listeners remain attached but find no fragment until setup
         * runs again.
         */
        fun destroy() {
            this.fragment = null
        }
    }

    fun setup(fragment: LoginFragment, videoCallPermissionRequestLauncher: () -> Either<Throwable, PermissionRequestLauncher>, phoneProvider: () -> String)
    fun toRegistration(parameters: DefinitionParameters?)
    fun toContactForm(parameters: DefinitionParameters?)
}
