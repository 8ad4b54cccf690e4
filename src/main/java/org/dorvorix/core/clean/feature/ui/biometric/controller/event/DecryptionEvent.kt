package org.dorvorix.core.clean.feature.ui.biometric.controller.event

import org.dorvorix.base.domain.event.Event

/**
 * Events that can occur during a decryption operation.
 */
sealed class DecryptionEvent : Event<Unit>(Unit) {
    /**
     * The decryption was successful.
     *
     * @param decrypted The decrypted data.
     * @param encrypted The encrypted data, if any.
     */
    class Success(val decrypted: String, val encrypted: String? = null) : DecryptionEvent()
}
