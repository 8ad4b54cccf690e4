/*
 * Enumerates the push message kinds delivered to observers; only one is defined.
 */
package org.dorvorix.core.gcm.model

enum class PushMessageType {
    DIP_TRANSFER
}
