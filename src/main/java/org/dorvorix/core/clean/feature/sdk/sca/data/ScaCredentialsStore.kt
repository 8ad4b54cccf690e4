package org.dorvorix.core.clean.feature.sdk.sca.data

import java.util.concurrent.ConcurrentHashMap
import org.dorvorix.core.clean.feature.sdk.sca.data.model.RequestId

/**
 * Keeps the confirmation the client gave for a request until that request is sent again.
 */
class ScaCredentialsStore {

    private val records = ConcurrentHashMap<RequestId, String>()

    fun putRecord(requestId: RequestId, credential: String) {
        records[requestId] = credential
    }

    /**
     * A record is used once: taking it removes it.
     */
    fun takeRecord(requestId: RequestId): String? = records.remove(requestId)
}
