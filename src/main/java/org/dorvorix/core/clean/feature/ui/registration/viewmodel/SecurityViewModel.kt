/*
 * Forwards the registration security screen's choices: the biometric flag is written through a
 * suspending interactor in the view model's coroutine scope, and a finished registration is
 * reported to analytics with its country id.
 */
package org.dorvorix.core.clean.feature.ui.registration.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.SetIsBiometricEnabled

/**
 * Represents SecurityViewModel
 *
 * @property setIsBiometricEnabled [SetIsBiometricEnabled]
 * @property analytics [AnalyticsFacade]
 *
 * @constructor Creates an instance of [SecurityViewModel]
 */
class SecurityViewModel(
    private val setIsBiometricEnabled: SetIsBiometricEnabled,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {

    fun enableBiometric(biometric: Boolean) {
        // Returns at once; the write runs in viewModelScope, so it is cancelled if the view model
        // is cleared first.
        viewModelScope.launch {
            setIsBiometricEnabled(biometric)
        }
    }

    fun clientSuccessfullyRegistered(countryId: Long) {
        analytics.successfulRegistration(countryId)
    }
}
