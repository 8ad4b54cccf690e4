/*
 * Reports how a biometric setting change ended: turned on, turned off or left unchanged, each with
 * a Unit payload.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.event

import org.dorvorix.base.domain.event.Event

sealed class BiometricSettingsEvent : Event<Unit>(Unit) {
    class Enabled : BiometricSettingsEvent()

    class Disabled : BiometricSettingsEvent()

    class NotChanged : BiometricSettingsEvent()
}
