/*
 * Handles SMS Retriever broadcasts: each successfully retrieved message text goes to every
 * registered callback, and messageFlow turns that callback list into a Kotlin flow. Separately,
 * the six-digit code in a message is pushed to RxJava subscribers only when the number in its
 * first parentheses equals the number last passed to accept, so accept should run before the
 * message arrives.
 */
package org.dorvorix.core.activity.registration.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SmsBroadcastReceiver : BroadcastReceiver(), Consumer<Long> {

    /**
     * Emits codes only to subscribers present at that moment; nothing is replayed to later
     * subscribers.
     */
    private val smsSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Zero means no expected number, which blocks every code emission.
     */
    private var smsNumber: Long = 0

    private var callbacks: MutableList<((String) -> Unit)> = ArrayList()

    val messageFlow: Flow<String>
        get() = callbackFlow {

            // Each collector gets its own callback, removed again when collection ends; a send
            // that fails is dropped.
            val callback: ((String) -> Unit) = { message -> this.trySend(message).isSuccess }

            register(callback)

            awaitClose {
                unregister(callback)
            }
        }

    override fun onReceive(context: Context?, intent: Intent?) {

        val action = intent?.action

        if (SmsRetriever.SMS_RETRIEVED_ACTION == action) {
            // Without extras the broadcast is ignored and no callback runs.
            val extras: Bundle = intent?.extras ?: return
            var status: Status? = extras[SmsRetriever.EXTRA_STATUS] as? Status

            // A missing status or any code other than SUCCESS and TIMEOUT does nothing.
            when (status?.statusCode) {

                CommonStatusCodes.SUCCESS -> {

                    val message: String? = intent?.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?

                    if (message != null) {

                        // Callbacks get every message, even one with no code or no matching
                        // number.
                        notify(message)

                        // Only codes from the expected sender number are forwarded
                        val number: Long? = parseNumber(message)
                        // Example: with smsNumber 12345, the text "Code 123456 (from 12345)" gives
                        // number 12345 and emits "123456".
                        if (this.smsNumber != 0L && number == this.smsNumber) {
                            parseCode(message)?.let {
                                smsSubject.onNext(it)
                            }
                        }

                    }

                }

                CommonStatusCodes.TIMEOUT -> Log.e(TAG, "sms listening timeout")

            }

        }

    }

    private fun notify(message: String) {
        for (callback in callbacks) {
            callback(message)
        }
    }

    fun register(callback: ((String) -> Unit)) {
        callbacks.add(callback)
    }

    fun unregister(callback: ((String) -> Unit)) {
        callbacks.remove(callback)
    }

    fun subscribe(consumer: Consumer<String>): Disposable {
        return smsSubject.subscribe(consumer)
    }

    companion object {
        private const val TAG = "SmsBroadcastReceiver"
    }

    /**
     * A null number resets to zero, stopping code emission.
     */
    override fun accept(number: Long?) {
        smsNumber = number ?: 0
    }

}
