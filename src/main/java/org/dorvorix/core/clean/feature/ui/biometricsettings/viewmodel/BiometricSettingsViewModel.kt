/*
 * Drives a biometric settings screen: it reads whether biometrics are on, lets the user change a
 * pending value, and applies the change through use cases, reporting results as events or
 * failures. isEnabled loads the stored state once observed, keeps it in wasBiometricEnabled, then
 * mirrors _isEnabled, which toggleBiometrics edits. Enabling takes two steps: applyChanges
 * confirms identity with password, stores the returned session id and posts an Encryption event,
 * then the caller passes the encrypted password to enableBiometrics. Disabling runs in one step.
 */
package org.dorvorix.core.clean.feature.ui.biometricsettings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.biometric.domain.event.BiometricSettingsEvent
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.ConfirmUserIdentity
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.DisableBiometrics
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.EnableBiometrics
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.IsBiometricsEnabled
import org.dorvorix.core.clean.feature.sdk.login.domain.event.LoginEvent
import org.dorvorix.either.Either

class BiometricSettingsViewModel(
    private val isBiometricsEnabled: IsBiometricsEnabled,
    private val confirmUserIdentity: ConfirmUserIdentity,
    private val disableBiometrics: DisableBiometrics,
    private val enableBiometrics: EnableBiometrics
) : BaseViewModel() {

    val isEnabled: LiveData<Boolean>
    /**
     * True only while the pending value is on and the stored state was off, so a password is
     * needed just when turning biometrics on.
     */
    val isPasswordRequired: LiveData<Boolean>

    /**
     * Set only by a successful confirmIdentity; enableBiometrics reads it, so calling that first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var updatedSessionId: String

    var password: String = String.empty()
    private val _isEnabled = MutableLiveData<Boolean>()
    /**
     * Stored state as read at load, the baseline applyChanges compares against.
     */
    private var wasBiometricEnabled = true

    init {
        isEnabled = liveData {
            isBiometricsEnabled(UseCase.None).also {
                // Treat biometrics as enabled when the state can't be read
                wasBiometricEnabled = when (it) {
                    is Either.Left -> true
                    is Either.Right -> it.b
                }
            }
            // From here isEnabled mirrors _isEnabled, which is seeded with the stored state.
            emitSource(_isEnabled)
            _isEnabled.value = wasBiometricEnabled
        }
        isPasswordRequired = isEnabled.map { it && not(wasBiometricEnabled) }
    }

    fun toggleBiometrics(enable: Boolean) {
        // Equal values are skipped, so observers get no repeat emission.
        if (isEnabled.value != enable)
            _isEnabled.value = enable
    }

    fun applyChanges() {
        // Branches are tried in order: stored true with pending true hits NotChanged before the
        // true branch; null means the state hasn't loaded, so nothing runs.
        when (isEnabled.value) {
            wasBiometricEnabled -> BiometricSettingsEvent.NotChanged().apply(::postEvent)
            true                -> confirmIdentity()
            false               -> disable()
            null                -> Unit
        }
    }

    fun enableBiometrics(encryptedPassword: String) {
        viewModelScope.launchWithLoading {
            enableBiometrics(encryptedPassword, updatedSessionId).let {
                if (it is Either.Left) postFailure(it.a)
                else BiometricSettingsEvent.Enabled().apply(::postEvent)
            }
        }
    }

    private fun confirmIdentity() = viewModelScope.launchWithLoading {
        // Only a String result continues: it becomes the session id, and the entered password goes
        // out in an Encryption event.
        confirmUserIdentity(password).let {
            when (it) {
                is Either.Left  -> postFailure(it.a)
                is Either.Right -> it.b
            } as? String
        }
            ?.let {
                updatedSessionId = it
                LoginEvent.Encryption(password).apply(::postEvent)
            }
    }

    private fun disable() = viewModelScope.launchWithLoading {
        disableBiometrics(UseCase.None).let {
            if (it is Either.Left) postFailure(it.a)
            else BiometricSettingsEvent.Disabled().apply(::postEvent)
        }
    }
}
