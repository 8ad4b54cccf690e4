/*
 * Defines the navigation contract and an open base Controller that holds a Context and a
 * NavController between setup and onDestroy. Callers must call setup before any navigation,
 * because both getters fail while unset. Notifications are reached by deep link: a number in the
 * first parameter builds the details link, and otherwise the list link is used. The protected
 * setNavigation overloads attach handlers to menu items and views, always passing the
 * blocked-functionality popup as the blocked handler and empty parameters when no supplier is
 * given.
 */
package org.dorvorix.core.clean.base.navigation

import android.content.Context
import android.net.Uri
import android.view.MenuItem
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.navOptions

import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.views.popup.PopupManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder

interface DefaultNavigation : Navigation {

    fun setup(context: Context, navController: NavController)

    fun onDestroy()

    /**
     * Notification:
     * cf. DeepLinks
     */
    fun toNotifications(parameters: DefinitionParameters? = null)

    open class Controller : Navigation.Controller(), DefaultNavigation {

        // The backing fields are nullable so onDestroy can drop them. After that, navController
        // throws NullPointerException through !!, while context throws IllegalStateException
        // naming the concrete class.
        private var _navController: NavController? = null
        val navController: NavController
            get() = _navController!!

        private var _context: Context? = null
        protected val context: Context
            get() = checkNotNull(_context) { "${this::class.qualifiedName} wasn't setup yet, context is null" }


        override fun setup(context: Context, navController: NavController) {
            this._navController = navController
            this._context = context
        }

        override fun onDestroy() {
            this._navController = null
            this._context = null
        }

        /**
         * Notification: Standard way
         */
        override fun toNotifications(parameters: DefinitionParameters?) {
            // An empty holder is never indexed; only element 0 is read, and a null value there
            // falls through to the list link.
            val notificationNumber = parameters?.takeIf { it.isNotEmpty() }?.get<String?>(0)
            val uri = notificationNumber
                ?.let { context.getString(R.string.deep_link_notification_details_format, it) }
                ?: context.getString(R.string.deep_link_notifications)

            // launchSingleTop stops a second copy of the target from being pushed when it is
            // already on top of the back stack.
            navController.to(destinationId = R.id.notificationsFragment) {
                navigate(
                    Uri.parse(uri),
                    navOptions { launchSingleTop = true }
                )
            }
        }

        /**
         * Notification: used when blocking is enabled
         */
        private fun toNotificationsBlocked(parameters: DefinitionParameters?) = PopupManager.showBlockFunctionalityPopup()


        protected fun MenuItem.setNavigation(
            blockingFactor: BlockingStatus = BlockingStatus.NONE,
            common: (parameters: DefinitionParameters) -> Unit,
            parametersDefinition: () -> DefinitionParameters
        ) {
            setNavigation(
                blockingFactor,
                common,
                ::toNotificationsBlocked,
                parametersDefinition
            )
        }

        protected fun MenuItem.setNavigation(
            blockingFactor: BlockingStatus = BlockingStatus.NONE,
            common: (parameters: DefinitionParameters) -> Unit
        ) {
            // Without a parameter supplier, each navigation gets an empty holder, so common
            // receives no parameters.
            setNavigation(
                blockingFactor,
                common,
                ::toNotificationsBlocked
            ) { emptyParametersHolder() }
        }

        protected fun View.setNavigation(
            blockingFactor: BlockingStatus = BlockingStatus.NONE,
            common: (parameters: DefinitionParameters) -> Unit,
            parametersDefinition: () -> DefinitionParameters
        ) {
            setNavigation(
                blockingFactor,
                common,
                ::toNotificationsBlocked,
                parametersDefinition
            )
        }

        protected fun View.setNavigation(
            blockingFactor: BlockingStatus = BlockingStatus.NONE,
            common: (parameters: DefinitionParameters) -> Unit
        ) {
            setNavigation(
                blockingFactor,
                common, ::toNotificationsBlocked
            ) { emptyParametersHolder() }
        }
    }
}
