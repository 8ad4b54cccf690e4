package org.dorvorix.core.clean.feature.ui.topup.bank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.either.Either

class TopupBankNoFddViewModel(private val getClientProfile: GetClientProfile) :
    BaseViewModel() {

    private val _profile = MutableLiveData<ProfileInfoModel>()
    val hasFdd: LiveData<Boolean> by lazy {
        _profile.map { it.isHasFdd }
    }

    /**
     * Cancelled with viewModelScope when the ViewModel is cleared; the returned Job lets callers
     * wait or cancel earlier.
     */
    fun loadProfile(): Job = viewModelScope.launch {
        // A failure is posted and leaves the profile empty
        val result = when (val either = getClientProfile(UseCase.None)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        // The safe cast turns the failure branch's result into null, so a failed load stores
        // nothing.
        (result as? ProfileInfoModel)?.let { _profile.value = it }
    }

}
