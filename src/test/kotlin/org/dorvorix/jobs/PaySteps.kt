package org.dorvorix.jobs

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.DeviceContacts
import org.dorvorix.run.Fingerprint

/**
 * Log-in for the payment jobs' tests (J10-J13, J47), which run with `@Config(shadows = [Fingerprint::class])`: the
 * password log-in offers biometrics on Robolectric's device; [finger] true confirms it with the enrolled finger (the
 * password is then kept for biometric confirmations), false declines it with the prompt's "Use password". The device's
 * contacts provider is [DeviceContacts] (the payee lists read it).
 */
internal fun AppHost.logInForPayments(phone: String, password: String, finger: Boolean = false): AppHost {
    toLogin()
    DeviceContacts.install()
    backend.state().clientByPhone(phone).devices.add(ApplicationWrapper.getApp().instanceId)
    step("type:phone=$phone")
    step("type:password=$password")
    step("click:confirmButton")
    if (!runUntil(30_000) { front is MainActivity || Fingerprint.prompting }) throw AssertionError("not logged in: ${screenKey()}")
    if (Fingerprint.prompting) if (finger) Fingerprint.touch() else Fingerprint.negativeButton()
    if (!runUntil(30_000) { front is MainActivity }) throw AssertionError("not logged in: ${screenKey()}")
    settle()
    return this
}
