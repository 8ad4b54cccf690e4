/*
 * Runs two profile-screen actions as coroutines in the view model's scope and reports results
 * through callbacks. updateProfile wraps the profile update in a loading flag. isCountryMailing
 * turns the Either lookup result into a Boolean.
 */
package org.dorvorix.core.clean.feature.ui.profile.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.IsCountryMailing
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.UpdateClientProfile
import org.dorvorix.either.Either

class ProfileViewModel(private val updateClientProfile: UpdateClientProfile, private val isCountryMailing: IsCountryMailing) : BaseViewModel() {

    private val _isProfileLoading = MutableLiveData(false)
    val isProfileLoading: LiveData<Boolean> = _isProfileLoading

    /**
     * The flag goes true before and false after the suspending update call, so observers see
     * loading only while it runs. block runs after the flag clears.
     */
    fun updateProfile(block: () -> Unit) = viewModelScope.launchWithLoading {
        _isProfileLoading.value = true
        updateClientProfile.invoke(UseCase.None)
        _isProfileLoading.value = false
        block.invoke()
    }

    fun isCountryMailing(countryId: Long, block: (checkIsMailing: Boolean) -> Unit) = viewModelScope.launch {
        // A failed lookup is treated as "not a mailing country"
        val checkIsMailing = when (val result = isCountryMailing.invoke(countryId)) {
            is Either.Left -> false
            is Either.Right -> result.b
        }
        // The callback runs in the same coroutine after the lookup finishes.
        block.invoke(checkIsMailing)
    }

}
