package org.dorvorix.core.clean.feature.ui.biometric.controller.event

import org.dorvorix.base.domain.event.Event

/**
 * Events that can occur during an encryption operation.
 */
sealed class EncryptionEvent<T>(data: T) : Event<T>(data) {
    /**
     * The encryption was successful.
     *
     * @param data The encrypted data.
     */
    class Success(data: String) : EncryptionEvent<String>(data)
}
