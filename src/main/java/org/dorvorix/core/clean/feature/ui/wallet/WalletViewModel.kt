/*
 * Holds the wallet screen's account lists and decides whether adding an account or moving funds is
 * allowed. loadDipAccounts splits the fetched accounts into a supervised list and a non-supervised
 * list. loadOtherAccounts fills a third list, and each public LiveData maps its list to
 * presentation models. Loading starts the first time dipAccounts or otherAccounts becomes active,
 * or through loadAccounts with a force flag. initGPay may replace the wallet-id and eligibility
 * use cases with ones bound to a Google Pay repository and then marks the shared controller
 * initialized; both loads await that controller before calling any use case.
 */
package org.dorvorix.core.clean.feature.ui.wallet

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOtherAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasEligibleAccountForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.RegisterGPayWalletDataChangedListener
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayController
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayViewModelController
import org.dorvorix.core.clean.feature.ui.wallet.converter.toAccountPresentation
import org.dorvorix.core.clean.feature.ui.wallet.converter.toOtherAccountPresentation
import org.dorvorix.core.clean.feature.ui.wallet.event.WalletEvent
import org.dorvorix.core.clean.feature.ui.wallet.failure.WalletFailure
import org.dorvorix.core.clean.feature.ui.wallet.model.DipAccountPresentation
import org.dorvorix.core.clean.feature.ui.wallet.model.OtherAccountPresentation
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.either.getOr
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class WalletViewModel(
    private val getDipAccounts: GetAccounts,
    private val getOtherAccounts: GetOtherAccounts,
    private var getActiveWalletId: GetActiveWalletId,
    private var hasEligibleAccountForGPay: HasEligibleAccountForGPay,
) : BaseViewModel(), GPayController {

    companion object {

        private const val MIN_ACCOUNT_FOR_MOVE_MY_FUNDS = 1
    }

    /**
     * Holds the state that isInitialized and waitForInitialization delegate to.
     */
    private val gPayController = GPayViewModelController()

    /** Private */
    private val _dipAccounts = MutableLiveData<List<Account>>()

    private val _supervisedAccounts = MutableLiveData<List<Account>>()

    private val _otherAccounts = MutableLiveData<List<OtherAccount>>()

    /** Public */
    val dipAccounts: LiveData<List<DipAccountPresentation>> = liveData {
        // The builder block runs when an observer first becomes active, so the first non-forced
        // load starts then; emitSource is set up first so the mapped list is already connected
        // when the load sets the backing value.
        emitSource(_dipAccounts.map { accounts -> accounts.map { it.toAccountPresentation() } })
        loadDipAccounts(false)
    }

    val supervisedAccounts: LiveData<List<DipAccountPresentation>> = liveData {
        // No load is started here; this list is filled only by loadDipAccounts, so it has no value
        // until dipAccounts is observed or loadAccounts runs.
        emitSource(_supervisedAccounts.map { accounts -> accounts.map { it.toAccountPresentation() } })
    }

    val otherAccounts: LiveData<List<OtherAccountPresentation>> = liveData {
        emitSource(_otherAccounts.map { accounts -> accounts.map { it.toOtherAccountPresentation() } })
        loadOtherAccounts(false)
    }

    override fun initGPay(context: Context, scope: Scope) {
        // Push provisioning is set up at most once, and only when the config flag is on and NFC
        // hardware exists; otherwise the constructor's use cases stay in place.
        if (appConfig.googlePayPushProvisioning && AndroidUtils.isNfcHardwareAvailable(context) && !isInitialized) {
            val repository: GPayGoogleRepository = scope.get { parametersOf(context) }
            // Replacing the injected use cases is why these properties are var; loads that run
            // afterward use the repository-bound versions.
            getActiveWalletId = koin.get { parametersOf(repository) }
            hasEligibleAccountForGPay = koin.get { parametersOf(repository) }
            registerGPayWalletListener = RegisterGPayWalletDataChangedListener(repository)
            viewModelScope.launch {
                // Each wallet data change triggers a reload of the dip accounts with force set to
                // true.
                registerGPayWalletListener { loadDipAccounts(true) }
            }
        }
        // Set on every path, including when provisioning is skipped, so later calls skip the setup
        // block.
        isInitialized = true
    }

    /** Public */
    fun loadAccounts(force: Boolean) {
        loadDipAccounts(force)
        loadOtherAccounts(force)
    }

    fun checkAccountCreationPossibility() = viewModelScope.launch {
        // Only non-supervised accounts count toward the limit: with a limit of 3, two listed
        // accounts allow adding and three do not; a list not yet loaded counts as zero.
        if (appConfig.accountCreation && dipAccounts.value.orEmpty().size < appConfig.wallet.creationAccountLimit)
            postEvent(WalletEvent.AddAccountAvailable())
        else
            postFailure(WalletFailure.AddAccountUnavailable)
    }

    fun checkMoveMyFundsPossibility() {
        // Both lists are summed, with unloaded lists counting as 0; one account in total is not
        // above MIN_ACCOUNT_FOR_MOVE_MY_FUNDS, so moving is unavailable, while two accounts make
        // it available.
        val allAccounts = (dipAccounts.value?.size ?: 0) + (supervisedAccounts.value?.size ?: 0)
        if (allAccounts > MIN_ACCOUNT_FOR_MOVE_MY_FUNDS)
            postEvent(WalletEvent.MoveMyFundsAvailable())
        else
            postFailure(WalletFailure.MoveMyFundsUnavailable)
    }

    /** Push Provisioning */
    private lateinit var registerGPayWalletListener: RegisterGPayWalletDataChangedListener

    /** Account */
    private fun loadDipAccounts(force: Boolean) = viewModelScope.launchWithLoading {
        waitForInitialization()
        // A failed result goes to postFailure and the load carries on with an empty id rather than
        // stopping.
        val activeWalletId = getActiveWalletId(UseCase.None).getOr(::postFailure) as? String ?: String.empty()
        // A failure or a non-list result likewise gives an empty list, which clears both backing
        // lists below.
        val accounts = getDipAccounts(activeWalletId, force).getOr(::postFailure) as? List<Account> ?: emptyList()
        // Launched as a separate coroutine, so the eligibility check does not hold up the list
        // update.
        checkTokenStatuses()
        // partition puts supervised accounts in first and the rest in second; [A supervised, B, C]
        // gives dip [B, C] and supervised [A].
        accounts.partition { it.isSupervised }.run {
            _dipAccounts.value = second
            _supervisedAccounts.value = first
        }
    }

    private fun loadOtherAccounts(force: Boolean) = viewModelScope.launchWithLoading {
        waitForInitialization()
        // On failure postFailure is called and the list is set to empty.
        val accounts = getOtherAccounts(force).getOr(::postFailure) as? List<OtherAccount> ?: emptyList()
        _otherAccounts.value = accounts
    }

    /** Token */
    private fun checkTokenStatuses() = viewModelScope.launch {
        // Uses whichever eligibility use case is current: the constructor's, or the one initGPay
        // bound to the repository.
        hasEligibleAccountForGPay(UseCase.None).handle()
    }

    /**
     * Implement GPayController interface
     */
    override var isInitialized: Boolean
        get() = gPayController.isInitialized
        set(value) { gPayController.isInitialized = value }

    /**
     * Delegates to the shared controller; both loads call this before they call any use case.
     */
    override suspend fun waitForInitialization() = gPayController.waitForInitialization()
}
