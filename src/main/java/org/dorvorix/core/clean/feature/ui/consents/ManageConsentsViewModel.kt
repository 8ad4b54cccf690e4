/*
 * Keeps the user's consents and shows them as presentation models, loading them when first
 * observed. Loading and saving both write the shared _consents list; a save edits an entry,
 * republishes it, persists the whole list and reloads on failure.
 */
package org.dorvorix.core.clean.feature.ui.consents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.GetConsents
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.SaveConsentsAgreement
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.core.clean.feature.ui.consents.converter.toConsentPresentations
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation
import org.dorvorix.either.Either

class ManageConsentsViewModel(
    private val getConsents: GetConsents,
    private val saveConsentsAgreement: SaveConsentsAgreement
) : BaseViewModel() {
    private val _consents = MediatorLiveData<List<Consent>>()
    /**
     * Runs on the first active observer; the mapping is attached before loading so the loaded list
     * reaches it.
     */
    val consents: LiveData<List<ConsentPresentation>> = liveData {
        emitSource(_consents.map {
            it.toConsentPresentations()
        })
        loadConsents()
    }

    fun loadConsents() {
        withLoading(viewModelScope.launch {
            val result = when (val either = getConsents(UseCase.None)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            // On failure, result holds what postFailure returns, so the safe cast yields an empty
            // list.
            @Suppress("UNCHECKED_CAST")
            _consents.value = (result as? List<Consent>) ?: emptyList()
        })
    }

    fun saveConsentAgreement(consent: ConsentPresentation) {
        val consents = _consents.value ?: emptyList()
        // Edits the stored Consent in place; if no type matches, the unchanged list is still
        // saved.
        consents.find { it.type == consent.type }?.let { it.isAgreed = consent.isAgreed }
        // Setting the same list again still notifies observers.
        _consents.value = consents
        independentScope.launch {
            val saved = when (val either = saveConsentsAgreement(consents)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            // Reload from the source when saving did not succeed, dropping the local change
            if (saved !is UseCase.None) {
                // Runs on viewModelScope under withLoading, so the reload shows loading state.
                loadConsents()
            }
        }
    }
}
