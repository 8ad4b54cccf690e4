/*
 * Defers registering a permission request launcher until the host Activity or Fragment reaches
 * CREATED, then ties it to the host lifecycle. Each constructor stores the host, its context and
 * the request builder inside a launchWhenCreated block, then adds itself as an observer. onCreate
 * registers the launcher and onDestroy unregisters it. Callers read launcher or call
 * launchRequest, and get a failure whenever no launcher is registered.
 */
package org.dorvorix.advancedpermissions

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import org.dorvorix.either.Either
import org.dorvorix.either.awaitMap
import org.dorvorix.either.failure
import org.dorvorix.either.success

open class PermissionRequestLifecycleObserver : DefaultLifecycleObserver {

    /**
     * These three are set only inside the constructors' coroutine, and reading them earlier
     * throws, so the error builder checks isInitialized first.
     */
    private lateinit var caller: ActivityResultCaller
    private lateinit var context: Context
    private lateinit var requestBuilder: (PermissionRequest.Builder) -> Unit

    /**
     * Non-null only between onCreate and onDestroy.
     */
    private var _launcher: PermissionRequestLauncher? = null

    // The host is captured once it reaches CREATED; adding the observer then triggers onCreate.
    constructor(
        activity: ComponentActivity,
        requestBuilder: PermissionRequest.Builder.() -> Unit
    ) {
        activity.lifecycleScope.launchWhenCreated {
            this@PermissionRequestLifecycleObserver.context = activity
            this@PermissionRequestLifecycleObserver.caller = activity
            this@PermissionRequestLifecycleObserver.requestBuilder = requestBuilder
            activity.lifecycle.addObserver(this@PermissionRequestLifecycleObserver)
        }
    }

    constructor(
        fragment: Fragment,
        requestBuilder: PermissionRequest.Builder.() -> Unit
    ) {
        fragment.lifecycleScope.launchWhenCreated {
            // requireContext runs only after the fragment reaches CREATED, not when this object is
            // constructed.
            this@PermissionRequestLifecycleObserver.context = fragment.requireContext()
            this@PermissionRequestLifecycleObserver.caller = fragment
            this@PermissionRequestLifecycleObserver.requestBuilder = requestBuilder
            fragment.lifecycle.addObserver(this@PermissionRequestLifecycleObserver)
        }
    }

    /**
     * Returns a failure before onCreate and after onDestroy, with a message naming whatever host
     * and context were captured.
     */
    val launcher: Either<Throwable, PermissionRequestLauncher>
        get() = _launcher?.let { success(it) } ?: failure(launcherInitializationError())

    override fun onCreate(owner: LifecycleOwner) {
        _launcher = caller.registerMultiplePermissionsRequest(context, requestBuilder)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        _launcher?.unregister()
        // Clearing the field after unregistering makes later launcher reads fail rather than
        // return a launcher that is no longer registered.
        _launcher = null
    }

    /**
     * Passes the launcher Either through awaitMap, calling launch() on the registered launcher.
     */
    suspend fun launchRequest(): Either<Throwable, Boolean> {
        return launcher.awaitMap { launcher ->
            launcher.launch()
        }
    }

    /**
     * The isInitialized checks keep error building from throwing, and %s prints a missing value as
     * null.
     */
    private fun launcherInitializationError(): Throwable {
        return RuntimeException(
            ERROR_LAUNCHER_NOT_INITIALIZED.format(
                if (::caller.isInitialized) caller else null,
                if (::context.isInitialized) context else null
            )
        )
    }

    companion object {

        private const val ERROR_LAUNCHER_NOT_INITIALIZED: String =
            "PermissionRequestLauncher must be registered to launch a request. " +
                "Caller (%s) with context (%s) was not CREATED yet."
    }
}
