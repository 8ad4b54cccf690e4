/*
 * Loads PLS questions and runs the marketing-consent save and client removal. Questions come from
 * a liveData builder, so the use case runs once the LiveData is observed; each action launches in
 * independentScope, goes through loading, and returns its Job.
 */
package org.dorvorix.playitcard.ui.pls.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.either.Either
import org.dorvorix.playitcard.sdk.pls.domain.interactor.GetPlsQuestions
import org.dorvorix.playitcard.sdk.pls.domain.interactor.RemoveClient
import org.dorvorix.playitcard.sdk.pls.domain.interactor.SaveMarketingClientAnswer
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

class PlsWebSettingsViewModel(
    private val getPlsQuestions: GetPlsQuestions,
    private val removeClient: RemoveClient,
    private val saveMarketingClientAnswer: SaveMarketingClientAnswer
) :
    BaseViewModel() {

    val plsQuestions: LiveData<List<Question>> = liveData {
        // Failures go to postFailure; the safe cast turns any non-list fold result into emptyList,
        // so observers still get a value.
        emit(
            getPlsQuestions(UseCase.None)
                .fold(this@PlsWebSettingsViewModel::postFailure) { it } as? List<Question>
                ?: emptyList()
        )
    }

    fun saveAnswer(isMarketingAgreed: Boolean): Job = loading(independentScope.launch {
        // A failed save is only reported; the result itself is not used
        saveMarketingClientAnswer(isMarketingAgreed)
            .fold(this@PlsWebSettingsViewModel::postFailure) { it }
    })

    fun removePlsAccount(): Job = loading(independentScope.launch {
        // The Either result goes to handle rather than being folded as in saveAnswer.
        removeClient(UseCase.None).handle()
    })

}
