package org.dorvorix.jobs

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.DeviceContacts
import org.dorvorix.run.DeviceKeyStore
import org.dorvorix.run.Fingerprint
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Log-in for the payment jobs' tests, which run with `@Config(shadows = [Fingerprint::class])`: the
 * password log-in offers biometrics on Robolectric's device; [finger] true confirms it with the enrolled finger (the
 * password is then kept for biometric confirmations), false declines it with the prompt's "Use password". The device's
 * contacts provider is [DeviceContacts] (the payee lists read it).
 */
internal fun AppHost.logInForPayments(phone: String, password: String, finger: Boolean = false): AppHost {
    toLogin()
    DeviceContacts.install()
    if (finger) { // a finger enrolled (another test may have said none) and a keystore for the app's biometric key
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", true)
        DeviceKeyStore.install()
    }
    backend.state().clientByPhone(phone).devices.add(ApplicationWrapper.getApp().instanceId)
    step("type:phone=$phone")
    step("type:password=$password")
    step("click:confirmButton")
    if (!runUntil(30_000) { front is MainActivity || Fingerprint.prompting }) throw AssertionError("not logged in: ${screenKey()}")
    if (finger && !Fingerprint.prompting) throw AssertionError("no biometric offer: ${screenKey()}")
    if (Fingerprint.prompting) if (finger) Fingerprint.touch() else Fingerprint.negativeButton()
    if (!runUntil(30_000) { front is MainActivity }) throw AssertionError("not logged in: ${screenKey()}")
    settle()
    return this
}
