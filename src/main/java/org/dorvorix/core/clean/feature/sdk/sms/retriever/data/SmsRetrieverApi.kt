/*
 * Declares how SMS retrieval is started, returning the Play services Task without awaiting it.
 */
package org.dorvorix.core.clean.feature.sdk.sms.retriever.data

import android.content.Context

import com.google.android.gms.tasks.Task

interface SmsRetrieverApi {
  suspend fun start(context: Context): Task<Void>
}
