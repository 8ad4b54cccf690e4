/*
 * Sets a new e-PIN for the card whose id this view model holds, pairing that id with the entered
 * PIN.
 */
package org.dorvorix.core.clean.feature.ui.epin.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.ui.epin.event.ChangeCardEPinEvent
import org.dorvorix.either.getOr
import org.dorvorix.epin.domain.interactor.SetEPin
import org.dorvorix.epin.domain.model.EPin

class ChangeCardEPinViewModel(
    private val cardId: Long,
    private val setCardEPin: SetEPin
) : BaseViewModel() {

    /**
     * Posts EPinChanged only when the result, after getOr routes any failure to postFailure, casts
     * to UseCase.None.
     */
    fun changeCardEPin(pin: String): Job = viewModelScope.launchWithLoading {
        (setCardEPin(EPin(cardId, pin)).getOr(::postFailure) as? UseCase.None)?.let {
            postEvent(ChangeCardEPinEvent.EPinChanged())
        }
    }
}
