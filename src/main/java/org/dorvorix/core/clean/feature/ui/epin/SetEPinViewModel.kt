/*
 * Holds the state of a screen that sets an EPin on cards that have none. A stream of such cards
 * becomes presentation models in cards, and each new list is classified into a CardSequence. An
 * observer registered in init turns that sequence into the selected card. On creation the card
 * cache is cleared and reloaded, and setEPin() sends pin for the selected card, refreshes the list
 * and posts an event.
 */
package org.dorvorix.core.clean.feature.ui.epin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.ui.epin.converter.toCardPresentation
import org.dorvorix.core.clean.feature.ui.epin.event.SetEPinEvent
import org.dorvorix.core.clean.feature.ui.epin.model.CardPresentation
import org.dorvorix.core.clean.feature.ui.epin.model.CardSequence
import org.dorvorix.either.Either
import org.dorvorix.epin.domain.interactor.ClearEPinCardsCache
import org.dorvorix.epin.domain.interactor.GetCardsWithoutEPin
import org.dorvorix.epin.domain.interactor.ObserveCardsWithoutEPin
import org.dorvorix.epin.domain.interactor.SetEPin
import org.dorvorix.epin.domain.interactor.UpdateCardsWithoutEPin
import org.dorvorix.epin.domain.model.Card

internal class SetEPinViewModel(
    private val setEPin: SetEPin,
    private val getCardsWithoutEPin: GetCardsWithoutEPin,
    private val observeCardsWithoutEPin: ObserveCardsWithoutEPin,
    private val updateCardsWithoutEPin: UpdateCardsWithoutEPin,
    private val clearEPinCardsCache: ClearEPinCardsCache
) : BaseViewModel() {
    private val _selected = MutableLiveData<CardPresentation>()
    val selected: LiveData<CardPresentation> = _selected

    /**
     * Cards without EPin, mapped to presentation models.
     * Failures are posted and replaced with empty results.
     */
    val cards: LiveData<List<CardPresentation>> = liveData {
        // On Left the failure is posted, and the safe cast below turns any non-Flow result into
        // emptyFlow, leaving cards without a value.
        val observed = when (val either = observeCardsWithoutEPin(UseCase.None)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        @Suppress("UNCHECKED_CAST")
        val cardsFlow = ((observed as? Flow<Either<Failure<*>, List<Card>>>) ?: emptyFlow())
            .map { result ->
                val value = when (result) {
                    is Either.Left -> postFailure(result.a)
                    is Either.Right -> result.b
                }
                // A failed emission becomes an empty list, which sequence then classifies as NONE
                // unless nothing is selected.
                @Suppress("UNCHECKED_CAST")
                (value as? List<Card>).orEmpty()
            }
        val presentationsFlow = cardsFlow.map {
            it.map(Card::toCardPresentation)
        }
        // Lists are collected only while cards has an active observer, and the forever observer on
        // sequence keeps it active.
        emitSource(presentationsFlow.asLiveData())
    }
    /**
     * Order matters: with nothing selected the result is FIRST, even for an empty list. For
     * example, with A selected, a new list [B] gives LAST (size 1, A absent), [B, C] gives MEDIATE
     * and [] gives NONE.
     */
    val sequence: LiveData<CardSequence> = cards.map { list ->
        when {
            _selected.value == null -> CardSequence.FIRST
            list.isEmpty() -> CardSequence.NONE
            list.size == 1 && selectedNotInList(list) -> CardSequence.LAST
            else -> CardSequence.MEDIATE
        }
    }

    /**
     * Sent with the selected card's id by setEPin().
     */
    var pin: String = String.empty()

    private fun selectedNotInList(list: List<CardPresentation>): Boolean =
        !list.contains(_selected.value)

    /**
     * Observes cards sequence to define whether current selected card still available.
     */
    private val cardObserver = Observer<CardSequence> { sequence -> updateSelection(sequence) }

    init {
        viewModelScope.launchWithLoading {
            clearEPinCardsCache(UseCase.None)
            getCardsWithoutEPin(UseCase.None)
        }
        // Observing forever activates sequence and, through it, cards without any UI observer;
        // onCleared must remove it.
        sequence.observeForever(cardObserver)
    }

    /**
     * Update selected card on sequence changes
     */
    private fun updateSelection(
        sequence: CardSequence
    ) {
        // Every result other than NONE selects the first card of the latest list, so a card picked
        // with selectCard is replaced on the next emission.
        when (sequence) {
            /**
             * Reset card selection when no cards in cache.
             */
            CardSequence.NONE -> _selected.value = null

            /**
             * Select the first available card, or null when there are none
             */
            else -> _selected.value = cards.value.orEmpty().firstOrNull()
        }
    }

    override fun onCleared() {
        sequence.removeObserver(cardObserver)
        super.onCleared()
    }

    fun setEPin(): Job = viewModelScope.launchWithLoading {
        // With no selection nothing runs and no event is posted; otherwise the PIN is set, the
        // list refreshed and EPinIsSet posted, in that order.
        if (_selected.value == null) return@launchWithLoading
        setEPin(selected.value!!.id, pin)
        updateCardsWithoutEPin(UseCase.None)
        postEvent(SetEPinEvent.EPinIsSet())
    }

    fun selectCard(card: CardPresentation) {
        _selected.value = card
    }
}
