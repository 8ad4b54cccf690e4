/*
 * Backs the top-up screen by exposing the selected account as the default destination, fragment
 * factories built from the available payment types, and the current tab id. Both use cases return
 * an Either, and a Left is passed to postFailure. saveState and restoreState read and write
 * through the SavedStateHandle.
 */
package org.dorvorix.core.clean.feature.ui.topup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.GetTopupPaymentTypes
import org.dorvorix.core.clean.feature.ui.topup.converter.PaymentTypeConverter
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.either.Either

class TopupViewModel(
        val args: TopupFragmentArgs,
        private val state: SavedStateHandle,
        private val getTopupPaymentTypes: GetTopupPaymentTypes,
        private val paymentTypeConverter: PaymentTypeConverter,
        private val getSelectedAccount: GetSelectedAccount
) : BaseViewModel() {

    val defaultDestinationAccount = liveData<Account> {
        val result = when (val either = getSelectedAccount(UseCase.None)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        // On Left, result holds whatever postFailure returned, and the safe cast drops anything
        // that is not an Account, so the block ends without emitting.
        val account = result as? Account ?: return@liveData
        emit(account)
    }

    val paymentFragmentFactories = liveData<List<FragmentFactory>> {
        // The builder runs only once observed, after construction, so the field declared below is
        // already set. loadPaymentTypes just launches a coroutine, and its list reaches observers
        // through this source.
        emitSource(_paymentFragmentFactories)
        loadPaymentTypes()
    }

    val currentTabFragmentId = MutableLiveData<Int>()

    private val _paymentFragmentFactories = MutableLiveData<List<FragmentFactory>>()

    fun <T> saveState(key: String, value: T?) {
        state[key] = value
    }

    fun <T> restoreState(key: String): T? = state[key]

    fun loadPaymentTypes() = viewModelScope.launch {
        val result = when (val either = getTopupPaymentTypes(UseCase.None)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        @Suppress("UNCHECKED_CAST")
        val types = (result as? List<String>) ?: emptyList()
        // Payment types without a matching screen are skipped
        _paymentFragmentFactories.value = types.mapNotNull {
            paymentTypeConverter.map(it)
        }.toList()
    }
}
