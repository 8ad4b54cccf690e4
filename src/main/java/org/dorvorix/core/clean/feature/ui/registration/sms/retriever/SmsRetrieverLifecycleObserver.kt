/*
 * Exposes the message flow of a receiver for SMS retriever broadcasts, and only holds that
 * receiver registered while the owner is resumed. Registration happens on resume and
 * unregistration on pause, so these callbacks must arrive in pairs.
 */
package org.dorvorix.core.clean.feature.ui.registration.sms.retriever

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.flow.Flow
import org.dorvorix.core.activity.registration.sms.SmsBroadcastReceiver

class SmsRetrieverLifecycleObserver(
    val context: Context
) : DefaultLifecycleObserver {

    /**
     * One lazily created receiver, so the instance unregistered is the one that was registered.
     */
    private val smsBroadcastReceiver by lazy {
        SmsBroadcastReceiver()
    }

    val messages: Flow<String>
        get() = smsBroadcastReceiver.messageFlow

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        context.registerReceiver(
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        context.unregisterReceiver(smsBroadcastReceiver)
    }
}
