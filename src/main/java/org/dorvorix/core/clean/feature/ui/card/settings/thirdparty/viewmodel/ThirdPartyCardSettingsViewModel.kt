/*
 * Renames or unlinks a third-party card's account, identified by accountId, by calling the
 * matching use case inside launchWithLoading. Each use case returns an Either: a Left is handed to
 * postFailure, and a Right gives the success value. Only when the resulting value is UseCase.None
 * does the view model update state and post a ThirdPartyCardSettingsEvent for the UI.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CloseOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.RenameOtherAccount
import org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.event.ThirdPartyCardSettingsEvent
import org.dorvorix.either.Either

class ThirdPartyCardSettingsViewModel(
    var cardName: String,
    private val accountId: Long,
    private val renameOtherAccount: RenameOtherAccount,
    private val unlinkCard: CloseOtherAccount
) : BaseViewModel() {

    fun renameCard(name: String): Job = viewModelScope.launchWithLoading {
        // The when yields either what postFailure returns or the Right payload, so the check below
        // works on a single value.
        val result = when (val either = renameOtherAccount(RenameOtherAccount.Params(accountId, name))) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        if (result is UseCase.None) {
            // cardName changes only after the rename succeeds, so it keeps the last confirmed
            // name.
            cardName = name
            postEvent(ThirdPartyCardSettingsEvent.RenameCard(name))
        }
    }

    fun unlinkCard(): Job = viewModelScope.launchWithLoading {
        val result = when (val either = unlinkCard(accountId)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        if (result is UseCase.None) {
            postEvent(ThirdPartyCardSettingsEvent.UnlinkCard)
        }
    }

}
