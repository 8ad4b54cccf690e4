/*
 * Drives the screen that adds a payment card to Google Pay: it loads the eligible accounts, picks
 * an account and a card, tokenizes that card with a PIN and turns activity results into events or
 * failures. Data flows through a chain of LiveData observers registered in init: new accounts
 * trigger account selection, the selected account builds the card list, and a new card list
 * selects its first card. Google Pay use cases are swapped in by initGPay, and loadAccounts waits
 * for initialization before querying.
 */
package org.dorvorix.core.clean.feature.ui.gpay.add

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.not
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetEligibleForGPayAccounts
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.RegisterGPayWalletDataChangedListener
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.TokenizeCard
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayController
import org.dorvorix.core.clean.feature.sdk.gpay.ui.GPayViewModelController
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetResidenceAddress
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account as LibAccount
import org.dorvorix.core.clean.feature.ui.gpay.add.converter.toCardPresentation
import org.dorvorix.core.clean.feature.ui.gpay.model.CardPresentation
import org.dorvorix.core.model.Account
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.either.Either
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The two use cases are var because initGPay replaces them with instances bound to a Google Pay
 * repository built from the given context.
 */
class AddToGPayViewModel(
    private val defaultAccountId: Long,
    private val getClientResidenceAddress: GetResidenceAddress,
    private var getEligibleForGPayAccounts: GetEligibleForGPayAccounts,
    private var tokenizeCard: TokenizeCard
) : BaseViewModel(), GPayController by GPayViewModelController() {

    private lateinit var registerGPayWalletListener: RegisterGPayWalletDataChangedListener

    internal val _accounts = MutableLiveData<List<LibAccount>>()
    private val _paymentCards = MutableLiveData<List<CardPresentation>>()

    /**
     * observeForever in init makes this LiveData active right away, so loading starts at
     * construction; it runs in viewModelScope rather than the builder's scope, so it is not tied
     * to how long the LiveData stays active.
     */
    val accounts: LiveData<List<Account>> = liveData {
        viewModelScope.launchWithLoading { loadAccounts() }
        emitSource(_accounts.map { libAccounts -> libAccounts.map { it.toOldAccount() } })
    }

    val paymentCards: LiveData<List<CardPresentation>> = liveData {
        emitSource(_paymentCards)
    }

    val selectedAccount = MutableLiveData<Account>()
    val selectedCard = MutableLiveData<CardPresentation>()
    val pin = MutableLiveData<String>()
    val reenterPin = MutableLiveData<String>()
    val billingAddress: LiveData<String> = liveData {
        CoroutineScope(coroutineContext).launchWithLoading {
            emit(loadClientBillingAddress())
        }
    }

    /**
     * If no card is selected, the job returns without tokenizing, and a missing PIN is passed as
     * an empty string. Success posts nothing here; TokenizationSuccess is only posted by
     * onTokenizationResult.
     */
    fun addToGPay(activity: Activity): Job = viewModelScope.launchWithLoading {
        val result = tokenizeCard(
            activity,
            selectedCard.value?.id ?: return@launchWithLoading,
            pin.value ?: ""
        )
        when (result) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> Unit
        }
    }

    fun onTokenizationResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> forcePostEvent(GPayEvent.TokenizationSuccess())
            Activity.RESULT_CANCELED -> { /*ignore*/ }
            else -> forcePostFailure(GPayFailure.CanNotAddCardToGPay())
        }
    }

    /**
     * RESULT_OK confirms Google Pay as the default NFC app; any code other than OK or canceled is
     * posted as an unexpected failure.
     */
    fun onDefaultNfcAppResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> forcePostEvent(GPayEvent.GPayIsDefaultForNfc())
            Activity.RESULT_CANCELED -> forcePostEvent(GPayFailure.SetGPayForNfcError())
            else -> forcePostFailure(GPayFailure.UnexpectedError())
        }
    }

    fun selectCard(cardType: PaymentCard.Type) {
        // Sets the first presented card of the given type, or null when the current list has none
        // of that type.
        selectedCard.value = paymentCards.value?.firstOrNull { it.type == cardType }
    }

    /**
     * On failure the error is posted and the result becomes an empty string. Example: postal code
     * 12345, line one Main St 1, empty line two, city Town and country X give "\n12345, Main St 1,
     * Town, X".
     */
    internal suspend fun loadClientBillingAddress(): String =
        when (val result = getClientResidenceAddress(UseCase.None)) {
            is Either.Left -> {
                postFailure(result.a)
                null
            }
            is Either.Right -> result.b
        }?.run {
            return@run StringBuilder().run {
                appendLine()
                append(postalCode).append(COMA)
                append(lineOne).append(COMA)
                // An empty second line is skipped so no doubled separator appears.
                if (lineTwo.isNotEmpty()) {
                    append(lineTwo).append(COMA)
                }
                append(city).append(COMA)
                append(country.name)
            }.toString()
        } ?: String.empty()

    internal suspend fun loadAccounts() {
        waitForInitialization()
        val eligible = when (val result = getEligibleForGPayAccounts(UseCase.None)) {
            is Either.Left -> {
                postFailure(result.a)
                null
            }
            is Either.Right -> result.b
        }
        // A failed load still publishes an empty list, so the observer chain runs and clears the
        // current selection data.
        _accounts.value = eligible ?: emptyList()
    }

    // A default account id of 0 means no preselected account, so the main one is chosen
    private val accountsObserver = Observer<List<Account>> {
        (if (defaultAccountId == 0L) null else defaultAccountId).run {
            if (this == null) select(it) { account -> account.isMain }
            else select(it) { account -> account.id == this }
        }
    }

    /**
     * Falls back to the first account when nothing matches, for example default id 7 missing from
     * the list; an empty list leaves selectedAccount unchanged.
     */
    private fun select(list: List<Account>, predicate: (Account) -> Boolean) {
        list.find(predicate = predicate)?.run { selectedAccount.value = this }
            ?: list.firstOrNull()?.run { selectedAccount.value = this }
    }

    /**
     * Looks up the full account in _accounts by id, because only that model carries the plastic
     * and virtual cards. The plastic card is added first, so it is the one preselected when both
     * exist.
     */
    private val selectedAccountObserver = Observer<Account> {
        val accounts = _accounts.value
        val cards = mutableListOf<PaymentCard>()
        accounts?.find { account -> account.id == it.id }?.run {
            if (plasticCard.isNotEmpty()) {
                cards.add(plasticCard)
            }
            if (virtualCard.isNotEmpty()) {
                cards.add(virtualCard)
            }
        }
        _paymentCards.value = cards.map { card -> card.toCardPresentation() }
    }

    private val paymentCardsObserver = Observer<List<CardPresentation>> {
        selectedCard.value = it.firstOrNull()
    }

    /**
     * This block must follow the observer fields, since Kotlin runs initializers in textual order
     * and the observers would otherwise still be null here.
     */
    init {
        accounts.observeForever(accountsObserver)
        selectedAccount.observeForever(selectedAccountObserver)
        paymentCards.observeForever(paymentCardsObserver)
    }

    /**
     * Observers added with observeForever are not bound to a lifecycle, so they are removed
     * explicitly here.
     */
    override fun onCleared() {
        accounts.removeObserver(accountsObserver)
        selectedAccount.removeObserver(selectedAccountObserver)
        paymentCards.removeObserver(paymentCardsObserver)
        super.onCleared()
    }

    companion object {
        private const val COMA = ", "
    }

    /**
     * Setup needs the push-provisioning flag, NFC hardware and no earlier initialization.
     */
    override fun initGPay(context: Context, scope: Scope) {
        if (appConfig.googlePayPushProvisioning &&
            AndroidUtils.isNfcHardwareAvailable(context) && isInitialized.not()) {

            val googlePayRepo = scope.get<GPayGoogleRepository>(
                clazz = GPayGoogleRepository::class,
                qualifier = null,
                parameters = { parametersOf(context) }
            )
            getEligibleForGPayAccounts = koin.get { parametersOf(googlePayRepo) }
            tokenizeCard = koin.get { parametersOf(googlePayRepo) }
            registerGPayWalletListener = RegisterGPayWalletDataChangedListener(googlePayRepo)

            viewModelScope.launch {
                // Each wallet data change launches a fresh account reload, which re-runs the whole
                // selection chain.
                registerGPayWalletListener { viewModelScope.launch { loadAccounts() } }
            }
        }
        // Set even when the guard fails, so later calls never retry the setup.
        isInitialized = true
    }
}
