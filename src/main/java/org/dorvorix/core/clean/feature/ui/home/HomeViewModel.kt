package org.dorvorix.core.clean.feature.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveSelectedAccountPosition
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.UpdateSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.RegisterGPayWalletDataChangedListener
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayController
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayViewModelController
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.ObserveUnreadCount
import org.dorvorix.core.clean.feature.ui.home.converter.toPresentations
import org.dorvorix.core.clean.feature.ui.home.model.AccountPresentation
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.either.Either
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class HomeViewModel(
    private val getAccounts: GetAccounts,
    private val observeAccounts: ObserveAccounts,
    private val observeUnreadCount: ObserveUnreadCount,
    private val updateSelectedAccount: UpdateSelectedAccount,
    private val observeSelectedAccount: ObserveSelectedAccount,
    private val observeSelectedAccountPosition: ObserveSelectedAccountPosition,
    private var getActiveWalletId: GetActiveWalletId
) : BaseViewModel(),
    GPayController by GPayViewModelController() {

    private lateinit var registerGPayWalletListener: RegisterGPayWalletDataChangedListener

    val unreadNotificationCount: LiveData<Long> = liveData {
        (observeUnreadCount(UseCase.None).valueOrPostFailure() as? LiveData<Long>)?.let { emitSource(it) }
    }

    val accounts: LiveData<List<AccountPresentation>> = liveData {
        (observeAccounts(UseCase.None).valueOrPostFailure() as? LiveData<List<Account>>)?.let { source ->
            emitSource(source.map { it.toPresentations() })
        }
    }

    val selectedAccount: LiveData<Account> = liveData {
        (observeSelectedAccount(UseCase.None).valueOrPostFailure() as? LiveData<Account>)?.let { emitSource(it) }
    }

    val selectedAccountPosition: LiveData<Int> = liveData {
        (observeSelectedAccountPosition(UseCase.None).valueOrPostFailure() as? LiveData<Int>)?.let { emitSource(it) }
    }

    override fun initGPay(context: Context, scope: Scope) {
        if (appConfig.googlePayPushProvisioning && AndroidUtils.isNfcHardwareAvailable(context) && !isInitialized) {
            // GPayGoogleRepository - created with the context as parameter
            val repository: GPayGoogleRepository = scope.get { parametersOf(context) }
            // GetActiveWalletId - created with the repository as parameter
            getActiveWalletId =
                getKoin().scopeRegistry.rootScope.get { parametersOf(repository) }
            registerGPayWalletListener = RegisterGPayWalletDataChangedListener(repository)
            viewModelScope.launch {
                registerGPayWalletListener.invoke {
                    viewModelScope.launch { loadAccounts(force = true) }
                }
            }
        }
        isInitialized = true
    }

    fun updateSelectedAccount(previousPosition: Int, position: Int): Job =
        viewModelScope.launch {
            val prevSelectedItemPos = selectedAccountPosition.value ?: return@launch
            if (previousPosition != prevSelectedItemPos) return@launch
            if (previousPosition == position) return@launch
            val action =
                if (position > previousPosition) UpdateSelectedAccount.Action.SelectNext
                else UpdateSelectedAccount.Action.SelectPrevious
            updateSelectedAccount.invoke(action).valueOrPostFailure()
        }

    fun launchAccountsLoading(): Job = viewModelScope.launchWithLoading {
        loadAccounts(force = false)
    }

    private suspend fun loadAccounts(force: Boolean) {
        waitForInitialization()
        val walletId = getActiveWalletId(UseCase.None).valueOrPostFailure() as? String ?: String.empty()
        getAccounts(walletId, force).valueOrPostFailure()
    }

    // Posts the failure of a Left result and yields the value of a Right one
    private fun Either<*, *>.valueOrPostFailure(): Any? = when (this) {
        is Either.Left -> postFailure(a as Failure<*>)
        is Either.Right -> b
    }

}
