/*
 * Backs the Google Pay settings screen for the account given by accountId. It shows the account
 * name, the account's tokenized cards and the client's residence address, and lets the user pick a
 * card by type to set as default or delete. initGPay can swap the constructor's card use cases for
 * ones built on a GPayGoogleRepository and can register a wallet listener. The account loads first
 * and the cards load after it, so the card list follows a successful account load. Set-default and
 * delete only start the operation; their outcome arrives later through the matching result-code
 * callbacks.
 */
package org.dorvorix.core.clean.feature.ui.gpay.settings

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.DeleteCardFromGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetTokenizedCards
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.RegisterGPayWalletDataChangedListener
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.SetCardAsDefault
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.TokenizedCard
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayController
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayViewModelController
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetResidenceAddress
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Address
import org.dorvorix.core.clean.feature.ui.gpay.settings.converter.toCardPresentation
import org.dorvorix.core.clean.feature.ui.gpay.settings.model.TokenizedCardPresentation
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.either.Either
import org.dorvorix.either.map
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class GPaySettingsViewModel(
		private val accountId: Long,
		private val getAccount: GetAccount,
		private val getClientResidenceAddress: GetResidenceAddress,
		private var getTokenizedCards: GetTokenizedCards,
		private var deleteCardFromGPay: DeleteCardFromGPay,
		private var setCardAsDefault: SetCardAsDefault) : BaseViewModel(),
		GPayController by GPayViewModelController() {

	companion object {

		private const val COMA = ", "

	}

	/**
	 * Assigned only inside initGPay's guarded branch and read nowhere else, so it stays unset when
	 * that branch is skipped.
	 */
	private lateinit var registerGPayWalletListener: RegisterGPayWalletDataChangedListener

	/**
	 * The liveData block starts only once this is observed: it first forwards _billingAddress and
	 * then triggers the address load.
	 */
	val mailingAddress: LiveData<String> = liveData {
		emitSource(_billingAddress)
		loadClientMailingAddress()
	}

	/**
	 * Observing this forwards _accountName and starts a non-forced account load, which also fills
	 * paymentCards when it succeeds.
	 */
	val accountName: LiveData<String> = liveData {
		emitSource(_accountName)
		viewModelScope.launchWithLoading {
			loadAccount(false)
		}
	}

	private val _paymentCards = MutableLiveData<List<TokenizedCardPresentation>>()
	val paymentCards: LiveData<List<TokenizedCardPresentation>> = _paymentCards

	/**
	 * A null value means no card is picked, and setCardAsDefault and deleteCardFromGPay then
	 * return without doing anything.
	 */
	val selectedCard = MutableLiveData<TokenizedCardPresentation?>()

	private val _billingAddress = MutableLiveData<String>()

	internal val _accountName = MutableLiveData<String>()

	/**
	 * Setup runs only when push provisioning is enabled in the app config, NFC hardware is present
	 * and the controller is not yet initialized.
	 */
	override fun initGPay(context: Context, scope: Scope) {
		if (getAppConfig().googlePayPushProvisioning && AndroidUtils.isNfcHardwareAvailable(
						context) && not(isInitialized)) {
			val repository: GPayGoogleRepository = scope.get { parametersOf(context) }

			// All three use cases are resolved from the root scope with the same repository,
			// replacing the instances passed to the constructor.
			deleteCardFromGPay = getKoin().scopeRegistry.rootScope.get { parametersOf(repository) }
			getTokenizedCards = getKoin().scopeRegistry.rootScope.get { parametersOf(repository) }
			setCardAsDefault = getKoin().scopeRegistry.rootScope.get { parametersOf(repository) }
			registerGPayWalletListener = RegisterGPayWalletDataChangedListener(repository)

			// Reload the account whenever the wallet data changes
			viewModelScope.launch {
				// Each wallet change triggers a forced account reload, which then refreshes the
				// card list.
				registerGPayWalletListener {
					viewModelScope.launch {
						loadAccount(true)
					}
				}
			}
		}

		// This is set on every call, including when the guard fails, so later calls skip the
		// setup.
		isInitialized = true
	}

	fun selectCard(cardType: PaymentCard.Type) {
		// The result is null when the cards are not loaded yet or when no card has this type.
		selectedCard.value = paymentCards.value?.firstOrNull { it.type == cardType }
	}

	fun setCardAsDefault(activity: Activity) = viewModelScope.launchWithLoading {
		waitForInitialization()
		// A Right result is ignored because the outcome is delivered to onSetCardAsDefaultResult.
		when (val result = setCardAsDefault(
				activity,
				accountId,
				selectedCard.value?.type ?: return@launchWithLoading)) {
			is Either.Left -> postFailure(result.a)
			is Either.Right -> result.b
		}
	}

	fun onSetCardAsDefaultResult(resultCode: Int) {
		when (resultCode) {
			Activity.RESULT_OK -> forcePostEvent(GPayEvent.CardSetAsDefault())
			// Cancelling counts as a failure here, whereas onDeleteCardResult ignores a cancel.
			Activity.RESULT_CANCELED -> forcePostFailure(GPayFailure.SetAsDefaultCancelled())
			else -> forcePostFailure(GPayFailure.UnexpectedError())
		}
	}

	fun deleteCardFromGPay(activity: Activity) = viewModelScope.launchWithLoading {
		waitForInitialization()
		// As with set-default, only a Left result is acted on, and the removal itself is confirmed
		// in onDeleteCardResult.
		when (val result = deleteCardFromGPay(
				activity,
				accountId,
				selectedCard.value?.type ?: return@launchWithLoading)) {
			is Either.Left -> postFailure(result.a)
			is Either.Right -> result.b
		}
	}

	fun onDeleteCardResult(resultCode: Int) {
		when (resultCode) {
			Activity.RESULT_OK -> forcePostEvent(GPayEvent.CardRemoved())
			// Cancelling a deletion posts neither an event nor a failure.
			Activity.RESULT_CANCELED -> Unit
			else -> forcePostFailure(GPayFailure.UnexpectedError())
		}
	}

	private suspend fun loadAccount(force: Boolean) {
		waitForInitialization()
		// On a failure, or when the mapped name is not a String, the method returns before loading
		// the cards.
		val name = when (val result = getAccount(accountId, null, force).map { it.name }) {
			is Either.Left -> {
				postFailure(result.a)
				null
			}
			is Either.Right -> result.b as? String
		} ?: return
		_accountName.value = name
		loadTokenizedCards()
	}

	private suspend fun loadTokenizedCards() {
		val cards = when (val result = getTokenizedCards(accountId)) {
			is Either.Left -> {
				postFailure(result.a)
				null
			}
			is Either.Right -> result.b
		}
		// On a failure the list is reset to empty, so cards shown earlier are cleared.
		_paymentCards.value =
				(cards as? List<TokenizedCard> ?: emptyList()).map { tokenizedCard ->
					tokenizedCard.toCardPresentation()
				}
	}

	private fun loadClientMailingAddress() = viewModelScope.launchWithLoading {
		val address = when (val result = getClientResidenceAddress(UseCase.None)) {
			is Either.Left -> {
				postFailure(result.a)
				null
			}
			is Either.Right -> result.b
		}
		(address as? Address)?.let {
			// The string starts with a newline and joins the parts with COMA. For example, postal
			// code P, line one L1, an empty line two, city C and country N give "\nP, L1, C, N".
			_billingAddress.value = StringBuilder().append('\n')
					.append(it.postalCode).append(COMA)
					.append(it.lineOne).append(COMA)
					.apply {
						if (it.lineTwo.isNotEmpty()) {
							append(it.lineTwo).append(COMA)
						}
					}
					.append(it.city).append(COMA)
					.append(it.country.name).toString()
		}
	}
}
