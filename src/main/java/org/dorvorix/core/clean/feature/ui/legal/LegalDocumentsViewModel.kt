/*
 * Backs a screen listing legal documents that the user can select and then request. The private
 * _documents list is the single source: loading and selection replace it, and documents is its
 * presentation-mapped view, so each change reaches the UI and isAnySelected. canRequestDocuments
 * combines selection with isProcessing, which requestDocuments raises while its request runs.
 * Use-case failures go to postFailure, and a successful request posts a Sent event.
 */
package org.dorvorix.core.clean.feature.ui.legal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.legal.domain.event.LegalDocumentsEvent
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.GetLegalDocuments
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.RequestLegalDocuments
import org.dorvorix.core.clean.feature.sdk.legal.domain.interactor.SelectDocument
import org.dorvorix.core.clean.feature.sdk.legal.domain.model.Document
import org.dorvorix.core.clean.feature.ui.legal.converter.toDocumentPresentations
import org.dorvorix.core.clean.feature.ui.legal.converter.toDocuments
import org.dorvorix.core.clean.feature.ui.legal.model.DocumentPresentation
import org.dorvorix.either.Either

class LegalDocumentsViewModel(
    private val getLegalDocuments: GetLegalDocuments,
    private val requestLegalDocuments: RequestLegalDocuments,
    private val selectDocument: SelectDocument,
) : BaseViewModel() {

    /**
     * Starts empty so the mappings and selection have a list before loading finishes.
     */
    private val _documents = MutableLiveData<List<Document>>(emptyList())

    // Mirrors _documents as presentations, then loads the documents once
    val documents: LiveData<List<DocumentPresentation>> = liveData {
        emitSource(_documents.map { it.toDocumentPresentations() })
        // The builder runs only while documents has an active observer, including one reached
        // through canRequestDocuments via isAnySelected. Any result that isn't a List<Document>
        // leaves an empty list.
        val result = when (val either = getLegalDocuments(UseCase.None)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        _documents.value = result as? List<Document> ?: emptyList()
    }

    private val _canRequestDocuments = MediatorLiveData<Boolean>()

    val canRequestDocuments: LiveData<Boolean>
        get() = _canRequestDocuments

    internal val isAnySelected = documents.map { it.any { it.isSelected } }
    internal val isProcessing = MutableLiveData<Boolean>(false)

    /**
     * Each source recomputes from the other's current value, treating null as false. For example,
     * a selection while isProcessing is true gives false, and it turns true once isProcessing
     * drops.
     */
    init {
        _canRequestDocuments.addSource(isAnySelected) {
            _canRequestDocuments.value = it && not(isProcessing.value ?: false)
        }
        _canRequestDocuments.addSource(isProcessing) {
            _canRequestDocuments.value = not(it) && (isAnySelected.value ?: false)
        }
    }

    fun selectDocument(document: DocumentPresentation) = viewModelScope.launch {
        val current = _documents.value ?: emptyList()
        // Passes the whole current list, the document's type and its current selection flag. A
        // non-list result keeps the list unchanged.
        val result = when (val either = selectDocument.invoke(current, document.type, document.isSelected)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        val updated = result as? List<Document> ?: current
        _documents.value = updated
    }

    fun requestDocuments() = independentScope.launch {
        // Disables canRequestDocuments until the flag drops after the call, whatever its outcome.
        isProcessing.value = true
        val result = when (val either = requestLegalDocuments(documents.value.toDocuments())) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        // Only a UseCase.None result counts as sent.
        if (result as? UseCase.None != null) {
            postEvent(LegalDocumentsEvent.Sent())
        }
        isProcessing.value = false
    }
}
