/*
 * Turns loading state, failures and events into on-screen feedback: a loader, notification or
 * error popups from PopupManager, or app-level logout and navigation through ApplicationWrapper.
 * Resource-id overloads resolve the text through the context, then delegate to the String
 * overloads. handleFailure matches the failure type and sets its unhandled flag to false before
 * acting, so the same failure object is rendered only once. After the match, the failure is passed
 * to AnalyticsErrorTracker.
 */
package org.dorvorix.core.clean.base.presentation

import android.app.Activity
import android.content.Context
import android.util.Log

import java.util.ArrayList

import kotlinx.coroutines.Job

import org.dorvorix.advancedpermissions.failure.PermissionRequestFailure
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.ApiFailure
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.debug
import org.dorvorix.base.extension.not
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.clean.base.domain.exception.AuthenticationFailure
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.ConfirmationPopup
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.core.views.popup.loader.LoaderManager

/**
 * The context resolves strings and hosts the loader; tag is used only when logging events, while
 * failures are logged under TAG.
 */
class DefaultUIController(
    private val context: Context,
    private val tag: String
) : UIController {

    companion object {
        private const val TAG = "DefaultUIController"
    }

    override fun showLoader() {
        // The loader needs an Activity, so with any other context showLoader does nothing;
        // hideLoader has no such check.
        if(context is Activity) {
            LoaderManager.show(context)
        }
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    override fun notify(message: Int, action: () -> Unit) {
        notify(context.getString(message), action)
    }

    override fun notify(
        message: String,
        action: () -> Unit
    ) {
        // This overload calls show() on the returned popup itself, whereas renderFailure only
        // returns the popup.
        val popup = PopupManager.showNotificationPopup(message, Callback { action.invoke() })
        popup.show()
    }

    override fun notify(
        message: Int,
        cancelAction: () -> Unit,
        action: () -> Unit
    ) {
        notify(
            context.getString(message),
            cancelAction,
            action)
    }

    override fun notify(
        message: String,
        cancelAction: () -> Unit,
        action: () -> Unit
    ) {
        // The cancel label and callback are passed before the confirm label and callback, matching
        // the order of the two lambda parameters.
        PopupManager.createDoubleButtonPopup(
            message,
            context.getString(R.string.button_cancel),
            context.getString(R.string.button_confirm),
            Callback { cancelAction.invoke() },
            Callback { action.invoke() }).apply {
                show()
        }
    }

    override fun notifyError(message: Int, cancellable: Boolean, action: () -> Unit) {
        // The flag is inverted before it is passed, so cancellable = true reaches PopupManager as
        // false.
        PopupManager.showErrorMessagePopup(message, not(cancellable), Callback { action.invoke() })
    }

    override fun notifyError(message: String, cancellable: Boolean, action: () -> Unit) {
        PopupManager.showErrorMessagePopup(message, not(cancellable), Callback { action.invoke() })
    }

    override fun handleLoading(loadings: ArrayList<Job>?) {
        // A null list and an empty list both hide the loader; a list holding one job shows it.
        if(loadings.isNullOrEmpty())
            hideLoader()
        else
            showLoader()
    }

    /**
     * Every typed branch requires unhandled, so a second call with the same object matches nothing
     * except Erase. There is no else branch: a null or unlisted failure only reaches the tracking
     * call.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when {
            failure is Failure.ServerMaintenanceError && failure.unhandled -> {
                failure.unhandled = false
                ApplicationWrapper.getApp().showServerUnavailableScreen()
            }
            failure is Failure.UnexpectedNetworkError && failure.unhandled -> {
                failure.unhandled = false
                renderFailure(R.string.connectivity_error_text, onHandledAction = this::logout)
            }
            failure is Failure.NetworkConnection && failure.unhandled -> {
                failure.unhandled = false
                if (failure.isForceLogout) {
                    renderFailure(R.string.connectivity_error_text, onHandledAction = this::logout)
                } else {
                    renderFailure(R.string.connectivity_error_text)
                }
            }
            // && binds tighter than ||, so each type is paired with its own unhandled check.
            failure is Failure.Forbidden && failure.unhandled ||
        failure is Failure.UnexpectedError && failure.unhandled -> {
            failure.unhandled = false
            renderUnexpectedFailure(R.string.unhandled_error_text)
        }
        failure is PermissionRequestFailure.UnregisteredLauncher && failure.unhandled -> {
            failure.unhandled = false
            // Dismissal runs the failure's own onHandledAction, which may be null, rather than
            // logout.
            renderUnexpectedFailure(R.string.unhandled_error_text, failure.onHandledAction)
        }
            failure is Failure.LoginError && failure.unhandled -> {
                failure.unhandled = false
                renderFailure(R.string.connectivity_error_text, onHandledAction = this::logout)
            }
            failure is Failure.SessionExpired && failure.unhandled -> {
                failure.unhandled = false
                val application = ApplicationWrapper.getApp()
                // The cast requires the current activity to be a DorvoRixBaseActivity; any other
                // activity makes it throw. If login is not required, the failure is still marked
                // handled but no popup appears.
                val currentActivity = application.getCurrentActivity() as DorvoRixBaseActivity

                if(currentActivity.isLoginRequired) {
                    renderFailure(R.string.session_has_expired, onHandledAction = this::logout)
                }
            }
            failure is Failure.Timeout && failure.unhandled -> {
                failure.unhandled = false
                // The popup shows the failure's reason, and its callback does nothing.
                renderTimeoutFailure(failure)
            }
            failure is Failure.BadRequest && failure.unhandled -> {
                failure.unhandled = false
                // Shows the server-supplied errorMessage rather than a string resource.
                renderFailure(failure.errorMessage)
            }

            failure is ApiFailure.DataNotFound && failure.unhandled -> {
                failure.unhandled = false
                renderFailure(R.string.connectivity_error_text, onHandledAction = this::logout)
            }
            failure is ApiFailure.OutdatedData && failure.unhandled -> {
                failure.unhandled = false
                renderFailure(R.string.connectivity_error_text, onHandledAction = this::logout)
            }
            failure is ApiFailure.ModelChanged && failure.unhandled -> {
                failure.unhandled = false
                // The flag is cleared before the throw, and the exception leaves handleFailure, so
                // the tracking call below does not run for this case.
                throw RuntimeException(failure.toString())
            }
            failure is ApiFailure.DataNotStored && failure.unhandled -> {
                failure.unhandled = false
                // Logging only, wrapped in debug; no popup is shown.
                debug { Log.e(TAG, failure.toString()) }
            }

            // Authentication
            failure is AuthenticationFailure && failure.unhandled -> {
                failure.unhandled = false
                // Logout is delegated with the failure's message and code instead of showing a
                // popup here.
                ApplicationWrapper.getApp().logOutOnError(failure.message, failure.code)
            }
            failure is Failure.AuthorizationError && failure.unhandled -> {
                failure.unhandled = false
                debug { Log.e(TAG, failure.toString()) }
            }

            // Not handled failures
            failure is Failure.FeatureFailure  && failure.unhandled -> {
                failure.unhandled = false
                debug { Log.e(TAG, failure.toString()) }
            }
            // Matches regardless of the unhandled flag and does nothing, so Erase reaches tracking
            // without any UI.
            failure is Failure.Erase -> {}
        }

        // Runs after every branch that returns normally, including for null and already-handled
        // failures, but not after a thrown exception such as a failed cast.
        AnalyticsErrorTracker.track(failure)
    }

    override fun handleEvent(event: Event<*>?) {
        // Events are never acted on here, only logged under the instance tag.
        debug { Log.d(tag, "Unhandled event: $event") }
    }

    private fun logout() = ApplicationWrapper.getApp().logOut()

    private fun renderFailure(message: Int, onHandledAction: (() -> Unit)? = null): ConfirmationPopup {
        // A null onHandledAction passes a null callback instead of an empty Callback.
        return PopupManager.showNotificationPopup(message, onHandledAction?.let { Callback { it.invoke() } })
    }

    private fun renderFailure(message: String, onHandledAction: (() -> Unit)? = null): ConfirmationPopup {
        return PopupManager.showNotificationPopup(message, onHandledAction?.let { Callback { it.invoke() } })
    }

    private fun renderUnexpectedFailure(message: Int, onHandledAction: (()->Unit)? = null): Unit = PopupManager.showErrorMessagePopup(message, onHandledAction?.let { Callback { it.invoke() } })

    /**
     * Unlike renderUnexpectedFailure, this always passes a non-null, empty Callback.
     */
    private fun renderTimeoutFailure(timeoutFailure: Failure.Timeout) = PopupManager.showErrorMessagePopup(timeoutFailure.reason, Callback { })
}
