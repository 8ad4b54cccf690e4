/*
 * Loads the client's profile and blocking status through injected use cases and exposes them to
 * the UI. Profiles go into a private LiveData that is mapped to a presentation model, and failures
 * go to postFailure. Blocking checks post the ClientIsBlocked event at most once per instance.
 */
package org.dorvorix.core.clean.feature.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.IsLinkCardAvailable
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.GetBlockingStatus
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.main.event.MainEvent
import org.dorvorix.core.clean.feature.ui.main.model.ClientInfoPresentation
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.either.Either

class MainViewModel(
    private val getBlockingStatus: GetBlockingStatus,
    private val getClientProfile: GetClientProfile,
    private val isLinkCardAvailable: IsLinkCardAvailable
) : BaseViewModel() {

    private val _client = MutableLiveData<ProfileInfoModel>()
    /**
     * A null fullName or avatar image URL becomes an empty string, so observers always get
     * non-null text.
     */
    val client: LiveData<ClientInfoPresentation> = _client.map { client ->
        ClientInfoPresentation(
            client.fullName ?: "",
            client.avatar?.imageUrl ?: ""
        )
    }

    private var isBlockingStatusUnhandledAfterLogin = true

    fun loadClientInfo() {
        viewModelScope.launch {
            // On Left this takes whatever postFailure returns, and the safe cast below drops it,
            // so _client changes only on success.
            val profile = when (val result = getClientProfile(UseCase.None)) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            }
            (profile as? ProfileInfoModel)?.let { _client.value = it }
        }
    }

    fun updateLinkCardOption(): Job = viewModelScope.launch { isLinkCardAvailable(UseCase.None).handle() }

    fun forceBlockingStatusUpdate(): Job = viewModelScope.launch {

        val value = when (val result = getBlockingStatus(UseCase.None)) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        }
        // A failure or a non-status value counts as NONE, so it never triggers the blocked event.
        val status: BlockingStatus = (value as? BlockingStatus) ?: BlockingStatus.NONE

        if (isBlockingStatusUnhandledAfterLogin && BlockingStatus.isBlocked(status)) {
            postEvent(MainEvent.ClientIsBlocked())
            // Once cleared, later calls on this instance post nothing, even if the status stays
            // blocked.
            isBlockingStatusUnhandledAfterLogin = false
        }

    }

}
