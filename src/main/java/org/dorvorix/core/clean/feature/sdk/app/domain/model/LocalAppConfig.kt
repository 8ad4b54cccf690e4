/*
 * Holds one local flag; DEFAULT sets ePinEnabled to false.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class LocalAppConfig(val ePinEnabled: Boolean) {
    companion object {
        val DEFAULT = LocalAppConfig(false)
    }
}
