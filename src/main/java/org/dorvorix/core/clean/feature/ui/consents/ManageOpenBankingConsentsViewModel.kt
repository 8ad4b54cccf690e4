/*
 * Loads open banking consents for display and records changes to whether each one is agreed.
 * Domain consents sit in a private LiveData, and the public stream maps them to presentation
 * models, starting a load once it is first observed. Saving updates the matching consent locally
 * first, so observers see the change, then sends the whole list to the save use case.
 */
package org.dorvorix.core.clean.feature.ui.consents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.GetOpenBankingConsents
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.SaveOpenBankingConsentsAgreement
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.core.clean.feature.ui.consents.converter.toConsentPresentations
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation
import org.dorvorix.either.Either

class ManageOpenBankingConsentsViewModel(
    private val getOpenBankingConsents: GetOpenBankingConsents,
    private val saveOpenBankingConsentsAgreement: SaveOpenBankingConsentsAgreement,
) : BaseViewModel() {

    /**
     * The builder runs only when the LiveData gets an active observer, after construction, so
     * _consents is already initialised. Each later reload also flows through emitSource.
     */
    val consents: LiveData<List<ConsentPresentation>> = liveData {
        emitSource(_consents.map { list -> list.toConsentPresentations() })
        loadConsents()
    }

    private val _consents = MutableLiveData<List<Consent>>()

    fun loadConsents() {
        loading(
            viewModelScope.launch {
                // Failures are posted and yield an empty list
                val result = when (val either = getOpenBankingConsents(UseCase.None)) {
                    is Either.Left -> postFailure(either.a)
                    is Either.Right -> either.b
                }
                // Both branches of the when meet at a common supertype, so the cast is needed; any
                // non-list result becomes an empty list.
                @Suppress("UNCHECKED_CAST")
                _consents.value = (result as? List<Consent>).orEmpty()
            }
        )
    }

    fun saveConsentAgreement(consent: ConsentPresentation) {
        val consents = _consents.value.orEmpty()
        // This mutates the existing object in place. If no type matches, nothing changes, but the
        // full list is still saved.
        consents.firstOrNull { it.type == consent.type }?.isAgreed = consent.isAgreed
        // This reassigns the same list to notify observers of the in-place change.
        _consents.value = consents
        independentScope.launch {
            // A failure is posted, but the local change is not reverted.
            when (val either = saveOpenBankingConsentsAgreement(consents)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
        }
    }
}
