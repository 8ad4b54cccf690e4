/*
 * Runs the GetPlsNavigation use case without parameters in viewModelScope, passes its result to
 * handle(), and wraps the job in loading() to track progress.
 */
package org.dorvorix.playitcard.ui.pls.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.playitcard.sdk.pls.domain.interactor.GetPlsNavigation

class PlsNavigationViewModel(private val getPlsNavigation: GetPlsNavigation) : BaseViewModel() {

    fun loadPlsNavigation(): Job = loading(viewModelScope.launch {
        getPlsNavigation(UseCase.None).handle()
    })
}
