/*
 * Defines the three signals the phone-verification flow emits; each carries a Unit payload through
 * the shared Event base.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.event

import org.dorvorix.base.domain.event.Event

sealed class PhoneVerificationEvent : Event<Unit>(Unit) {

    class PhoneVerified : PhoneVerificationEvent()

    class RegistrationStateSaved : PhoneVerificationEvent()

    class ProceedToLogin : PhoneVerificationEvent()
}
