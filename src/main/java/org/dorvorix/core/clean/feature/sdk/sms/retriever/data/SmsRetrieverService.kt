/*
 * Starts the Play services SMS retriever for a context and serializes those starts with a mutex.
 * The lock covers only getting the client and issuing the start request, not the completion of the
 * returned task.
 */
package org.dorvorix.core.clean.feature.sdk.sms.retriever.data

import android.content.Context

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SmsRetrieverService : SmsRetrieverApi {

  private val mutex = Mutex()

  override suspend fun start(context: Context): Task<Void> =
    mutex.withLock {
      val retrieverClient = SmsRetriever.getClient(context)
      retrieverClient.startSmsRetriever()
    }
}
