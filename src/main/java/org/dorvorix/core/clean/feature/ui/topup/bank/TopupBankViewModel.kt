/*
 * Loads account credentials through a use case, converts each one to a presentation model and
 * publishes the list as LiveData. Copy and share actions from the screen become one-off events.
 * loadCredentials must run before the list holds data. Copy and share only use fields the screen
 * has already built.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.interactor.GetAccountCredentials
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model.AccountCredentials
import org.dorvorix.core.clean.feature.ui.topup.bank.converter.toCredentialsPresentation
import org.dorvorix.core.clean.feature.ui.topup.bank.event.TopupBankEvent
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation
import org.dorvorix.either.getOr

internal class TopupBankViewModel(private val getAccountCredentials: GetAccountCredentials) :
    BaseViewModel() {

    var accountsCredentials: MutableLiveData<List<CredentialsPresentation>> = MutableLiveData()

    fun loadCredentials(): Job = viewModelScope.launchWithLoading {
        val accountCredentials = getAccountCredentials(UseCase.None)
        // If the value from getOr is not a List, the safe cast gives null and an empty list is
        // published instead.
        val parsedAccount = (accountCredentials.getOr(::postFailure) as? List<AccountCredentials>)

        accountsCredentials.value = (parsedAccount ?: emptyList()).map { it.toCredentialsPresentation() }
    }

    fun copyCredentials(field: CredentialsField) =
        postEvent(TopupBankEvent.CopyCredentials(field.label, field.text))

    fun shareCredentials(fields: Map<Int, CredentialsField>) {
        val shareString = StringBuilder()

        // Each entry becomes "label: text" plus a newline, in the map's iteration order. trimEnd
        // then drops the final newline, so two fields give "Name: A\nNumber: B".
        fields.entries.forEach {
            shareString.append("${it.value.label}: ${it.value.text}")
            shareString.append('\n')
        }

        postEvent(TopupBankEvent.ShareCredentials(shareString.toString().trimEnd()))
    }
}
