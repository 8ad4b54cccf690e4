/*
 * Drives an account settings screen by loading one account, posting the settings it offers, then
 * posting its Google Pay status. The three Google Pay use cases arrive through the constructor.
 * initGPay replaces them with ones built on a repository from the given Koin scope, but only when
 * push provisioning is enabled in the app config and the device has NFC hardware; a wallet-data
 * listener then reloads the options on every change. Loading first calls waitForInitialization,
 * and only initGPay sets isInitialized. The set-default, rename and close actions post any failure
 * and stop there; on success they post an event and submit a client engagement action.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CloseAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.RenameAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SetAccountAsDefault
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.client.domain.interactor.GetClientConfig
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasTokenizedCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.IsAccountEligibleForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.RegisterGPayWalletDataChangedListener
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayController
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayViewModelController
import org.dorvorix.core.clean.feature.ui.account.settings.event.AccountSettingsEvent
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountInControlPresentation
import org.dorvorix.core.clean.feature.ui.account.settings.model.defineAccountSettingsPresentation
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.either.Either
import org.dorvorix.either.getOr
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The Google Pay use cases are var so that initGPay can swap them for repository-backed instances
 * after construction.
 */
class AccountSettingsViewModel(private val accountId: Long,
															 private val getAccount: GetAccount,
															 private val getSelectedAccount: GetSelectedAccount,
															 private val setAccountAsDefault: SetAccountAsDefault,
															 private val renameAccount: RenameAccount,
															 private val closeAccount: CloseAccount,
															 private val getClientConfig: GetClientConfig,
															 private val clientEngaging: ClientEngaging,
															 private var getActiveWalletId: GetActiveWalletId,
															 private var hasTokenizedCard: HasTokenizedCard,
															 private var isAccountEligibleForGPay: IsAccountEligibleForGPay)
	: BaseViewModel(), GPayController by GPayViewModelController() {

	/**
	 * Assigned only inside the Google Pay branch of initGPay, so it stays uninitialized when that
	 * branch is skipped.
	 */
	private lateinit var registerGPayWalletListener: RegisterGPayWalletDataChangedListener
	/**
	 * Assigned by loadAccount; reading it before the first load completes throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var account: Account
	private lateinit var paymentCards: List<PaymentCard>

	override fun initGPay(context: Context, scope: Scope) {
		// The repository setup runs at most once, because isInitialized is checked here and set
		// right after.
		if ((appConfig.googlePayPushProvisioning && AndroidUtils.isNfcHardwareAvailable(context)) and !isInitialized) {
			val repo: GPayGoogleRepository = scope.get(parameters = { parametersOf(context) })
			getActiveWalletId = koin.get(parameters = { parametersOf(repo) })
			hasTokenizedCard = koin.get(parameters = { parametersOf(repo) })
			isAccountEligibleForGPay = koin.get(parameters = { parametersOf(repo) })
			registerGPayWalletListener = RegisterGPayWalletDataChangedListener(repo)
			// The callback launches a new coroutine because the listener cannot suspend; each
			// wallet change re-runs the whole options load.
			viewModelScope.launch { registerGPayWalletListener { viewModelScope.launch { loadAvailableOptions() } } }
		}
		// Set even when Google Pay setup is skipped, so that anything waiting on initialization
		// can carry on with the constructor's use cases.
		isInitialized = true
	}

	fun launchAvailableOptionsLoading() = viewModelScope.launchWithLoading { loadAvailableOptions() }

	/**
	 * Settings are rendered before the Google Pay checks run, so the screen shows its options
	 * without waiting on the wallet.
	 */
	private suspend fun loadAvailableOptions() {
		loadAccount()
		val accountSettingsPresentation = defineAccountSettingsPresentation(account, paymentCards)
		postEvent(AccountSettingsEvent.RenderAvailableSettings(accountSettingsPresentation))

		loadGPayStatus()
	}

	private suspend fun loadAccount() {
		waitForInitialization()

		// A failure is posted and the empty string is used instead, so the account still loads
		// without a wallet id.
		val activeWalletId = getActiveWalletId(None).getOr(::postFailure) as? String ?: String.empty()
		// A failed load is posted and Account.EMPTY is stored, so later reads of account never hit
		// an uninitialized property.
		val loadedAccount = getAccount(activeWalletId).getOr(::postFailure) as? Account ?: Account.EMPTY
		account = loadedAccount
		// The list always has two entries: the plastic card first, then the virtual card.
		paymentCards = listOf(account.plasticCard, account.virtualCard)
	}

	// An account id of 0 stands for the currently selected account
	private suspend fun getAccount(activeWalletId: String? = null): Either<Failure<*>, Account> =
		if (accountId == 0L) getSelectedAccount(None) else getAccount(accountId, activeWalletId, true)

	private suspend fun loadGPayStatus() {
		when {
			// A tokenized card takes precedence, so eligibility is checked only when
			// hasTokenizedCard returns false.
			hasTokenizedCard(account) -> postEvent(GPayEvent.SettingsGPay())
			isEligible(account) -> postEvent(GPayEvent.CanAddCardToGPay())
			else -> postFailure(GPayFailure.Unavailable())
		}
	}

	fun setAsDefault() = viewModelScope.launchWithLoading {
		// Any result that is not None ends the job after the failure is posted.
		setAccountAsDefault(account.id).getOr(::postFailure) as? None ?: return@launchWithLoading
		// This starts a separate reload job and does not wait for it, so submitAction may run
		// before the reload finishes.
		launchAvailableOptionsLoading()
		clientEngaging.submitAction()
	}

	fun renameAccount(newName: String) = viewModelScope.launchWithLoading {
		renameAccount(RenameAccount.Params(account.id, newName)).getOr(::postFailure) as? None ?: return@launchWithLoading
		postEvent(AccountSettingsEvent.RenameAccountEvent())
		clientEngaging.submitAction()
	}

	fun openInControlSettings() {
		val accountId = account.id
		// first throws NoSuchElementException if neither card has a positive inControlCpnId.
		val inControlId = paymentCards.first { it.inControlCpnId > 0 }.inControlCpnId
		val name = account.name
		val currencySymbol = account.currency.symbol

		postEvent(AccountSettingsEvent.InControlSettings(AccountInControlPresentation(
			accountId, inControlId, name, currencySymbol
		)))
	}

	fun closeAccount() = viewModelScope.launchWithLoading {
		closeAccount(account.id).getOr(::postFailure) as? None ?: return@launchWithLoading
		// The account closed event is posted only if a fresh client config also loads after the
		// close succeeds.
		getClientConfig(None).getOr(::postFailure) as? ClientConfig ?: return@launchWithLoading
		postEvent(AccountSettingsEvent.CloseAccountEvent())
		clientEngaging.submitAction()
	}

	/**
	 * A failure is posted and counts as not eligible.
	 */
	private suspend fun isEligible(account: Account): Boolean =
		isAccountEligibleForGPay(account.id).getOr(::postFailure) as? Boolean ?: false

	private suspend fun hasTokenizedCard(account: Account): Boolean =
		hasTokenizedCard(account.id).getOr(::postFailure) as? Boolean ?: false
}
