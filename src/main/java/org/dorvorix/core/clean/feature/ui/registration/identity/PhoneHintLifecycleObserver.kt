/*
 * Gets the user's phone number through the Google Identity phone number hint flow and passes it to
 * listener. requestPhoneHint fetches a PendingIntent and launches it through a launcher registered
 * when the observer is built. The launcher's callback then reads the number from the result.
 */
package org.dorvorix.core.clean.feature.ui.registration.identity

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import kotlinx.coroutines.tasks.await
import org.dorvorix.base.extension.debug

class PhoneHintLifecycleObserver(
    caller: ActivityResultCaller,
    private val contextReceiver: () -> Context,
    private val listener: (String) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Registered in the initializer, so the observer must be built before the caller is started,
     * as the Activity Result API requires.
     */
    private val phoneHintIntentResultLauncher = caller.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        try {
            val signInClient = Identity.getSignInClient(contextReceiver())
            // Throws if the user cancels or the result has no number; then listener is not called.
            val phoneNumberFromIntent = signInClient.getPhoneNumberFromIntent(it.data)
            listener(phoneNumberFromIntent)
        } catch (e: Exception) {
            debug { Log.e(TAG, "Phone Number Hint failed") }
        }
    }

    suspend fun requestPhoneHint() {
        try {
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            // Suspends until the sign-in client's task completes.
            val pendingIntent = Identity.getSignInClient(contextReceiver()).getPhoneNumberHintIntent(request).await()
            val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent).build()
            phoneHintIntentResultLauncher.launch(intentSenderRequest)
        } catch (e: Exception) {
            // Failures are caught, so callers never see an exception.
            debug { Log.e(TAG, "Launching the PendingIntent failed", e) }
        }
    }

    companion object {
        private const val TAG = "PhoneHintObserver"
    }
}
