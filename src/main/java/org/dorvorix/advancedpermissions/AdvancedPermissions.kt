/*
 * Wraps a multiple-permissions activity-result registration in a suspending launcher, and can run
 * such a launcher in a lifecycle scope with a callback. Each launch may show a request alert,
 * suspends until the result callback hands the shared listener one granted flag, may show a
 * rationale alert on denial, then notifies the request's listeners.
 */
package org.dorvorix.advancedpermissions

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.dorvorix.either.Either
import org.dorvorix.either.awaitMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun <T> launchPermissionRequestJVM(
    caller: T,
    launcher: Either<Throwable, PermissionRequestLauncher>,
    permissionGrantedListener: (Either<Throwable, Boolean>) -> Unit,
) where T : ActivityResultCaller, T : LifecycleOwner {
    // The coroutine is tied to the caller's lifecycle scope.
    caller.lifecycleScope.launch {
        permissionGrantedListener(launcher.awaitMap { launcher -> launcher.launch() })
    }
}

/**
 * must be called before any lifecycle is STARTED. This method allows executing Alert windows
 * defined into the runtime request and the rationale one if the request is denied. The execution
 * of a request using the returned Launcher is a suspendable fun.
 */
fun ActivityResultCaller.registerMultiplePermissionsRequest(
    context: Context,
    requestBuilder: PermissionRequest.Builder.() -> Unit,
): PermissionRequestLauncher {
    val request = PermissionRequest(requestBuilder)
    val listener = PermissionsGrantedListener()
    val launcher = registerRequestForMultiplePermissions(listener)

    return PermissionRequestLauncher(launcher::unregister) {
        // The request alert appears only if at least one permission is in the NONE state and a
        // request message is set.
        context.checkMultiplePermissionsState(request.permissions)
            .let { permissions -> permissions.values.any { state -> state == PermissionState.NONE } }
            .let { anyPermissionNone ->
                if (anyPermissionNone && request.requestMessage.isNotEmpty())
                    launchRequestAlert(context, request.requestMessage)
            }

        // Suspends until the registered result callback calls the handler. The handler then resets
        // itself to a no-op, so a stray later result cannot resume this continuation a second
        // time.
        val allPermissionsGranted = suspendCoroutine { continuation ->
            listener.handler = { response ->
                continuation.resume(response)
                listener.handler = {}
            }
            launcher.launch(request.permissions)
        }

        if (!allPermissionsGranted && request.rationaleMessage.isNotEmpty())
            launchRationaleAlert(context, request.rationaleMessage)
        request.listeners.forEach { listener ->
            withContext(Dispatchers.Main.immediate) {
                listener(allPermissionsGranted)
            }
        }

        allPermissionsGranted
    }
}

/**
 * Folds the per-permission map into one flag: {CAMERA=true, RECORD_AUDIO=false} gives false, and
 * all true gives true.
 */
private fun ActivityResultCaller.registerRequestForMultiplePermissions(listener: PermissionsGrantedListener): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsResponse ->
        listener.handler(
            when {
                // An empty result map (cancelled or interrupted request) counts as not granted.
                permissionsResponse.isEmpty() -> false
                else -> permissionsResponse.values.all { it }
            }
        )
    }
