package org.dorvorix.advancedpermissions

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import org.dorvorix.either.Either
import org.koin.core.context.GlobalContext

/**
 * Entry points for Java callers: launch a registered permission request and get the outcome through
 * plain callbacks. A launcher that is not available (Left) goes to onFailure.
 */
object AdvancedPermissionsHelper {

    @JvmStatic
    fun <T> launchPermissionRequest(
        caller: T,
        launcher: Either<Throwable, PermissionRequestLauncher>,
        onGranted: Runnable,
        onFailure: Consumer<Throwable>,
    ) where T : ActivityResultCaller, T : LifecycleOwner =
        launchPermissionRequest(caller, launcher, onGranted, {}, onFailure)

    @JvmStatic
    fun <T> launchPermissionRequest(
        caller: T,
        launcher: Either<Throwable, PermissionRequestLauncher>,
        onGranted: Runnable,
        onDenied: Runnable,
        onFailure: Consumer<Throwable>,
    ) where T : ActivityResultCaller, T : LifecycleOwner =
        launchContactsPermissionRequest(
            caller,
            launcher,
            { granted -> if (granted) onGranted.run() else onDenied.run() },
            onFailure
        )

    /**
     * onResult gets whether all requested permissions were granted.
     */
    @JvmStatic
    fun <T> launchContactsPermissionRequest(
        caller: T,
        launcher: Either<Throwable, PermissionRequestLauncher>,
        onResult: Consumer<Boolean>,
        onFailure: Consumer<Throwable>,
    ) where T : ActivityResultCaller, T : LifecycleOwner =
        launchPermissionRequestJVM(caller, launcher) { result ->
            when (result) {
                is Either.Left -> onFailure.accept(result.a)
                is Either.Right -> onResult.accept(result.b)
            }
        }

    /**
     * Reads the state with the application context from Koin, so Koin must be started.
     */
    @JvmStatic
    fun isContactsPermissionGranted(): Boolean =
        GlobalContext.get().get<Context>().checkPermissionState(Manifest.permission.READ_CONTACTS) ==
            PermissionState.GRANTED
}
