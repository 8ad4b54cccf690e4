/*
 * Drives a screen for topping up an account from a payment card. It holds the entered card fields,
 * amount and note as LiveData, loads the user's accounts and saved cards, picks default
 * selections, and keeps a fee estimate current through a form calculation rule. Loading starts
 * when the view first observes `accounts` or `otherAccounts`. Observers registered in init link
 * the state: picking a saved card sets SELECT_CARD, a null or ADD_CARD state clears the saved
 * card, and a new destination account reloads popular amounts and is stored as selected. Fees are
 * only calculated once setupFormValidation has registered the rule.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.getIndependentScope
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.base.extension.toCoins
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CloseOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccountInMainCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastAddedOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOtherAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SelectAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccountType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.failure.TopupCardFailure
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.interator.CalculateTopupFee
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.interator.TopupAccount
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.CalculationData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupCard
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupFee
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.GetPopularAmounts
import org.dorvorix.core.clean.feature.ui.topup.card.converter.toCardPresentation
import org.dorvorix.core.clean.feature.ui.topup.card.converter.toFeePresentation
import org.dorvorix.core.clean.feature.ui.topup.card.converter.wrap
import org.dorvorix.core.clean.feature.ui.topup.card.model.CardPresentation
import org.dorvorix.core.clean.feature.ui.topup.card.view.TopupSourceView
import org.dorvorix.core.clean.feature.ui.topup.view.model.AmountPresentation
import org.dorvorix.core.clean.feature.ui.topup.view.model.FeePresentation
import org.dorvorix.core.form.Form
import org.dorvorix.core.form.FormField
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule
import org.dorvorix.core.model.move_funds.AccountWrapper
import org.dorvorix.paymentcard.domain.interactor.GetCardNetwork
import org.dorvorix.paymentcard.domain.model.CardNetwork

/**
 * defaultSourceAccountId is the saved card that loadDefaultTopupCard prefers; the rest are use
 * cases and analytics called from the methods below.
 */
class TopupCardViewModel(
        private val defaultSourceAccountId: Long,
        private val getSelectedAccount: GetSelectedAccount,
        private val selectAccount: SelectAccount,
        private val getAccounts: GetAccounts,
        private val getOtherAccounts: GetOtherAccounts,
        private val closeOtherAccount: CloseOtherAccount,
        private val getDefaultAccountInMainCurrency: GetDefaultAccountInMainCurrency,
        private val getLastAddedOtherAccount: GetLastAddedOtherAccount,
        private val topupAccount: TopupAccount,
        internal val calculateTopupFee: CalculateTopupFee,
        private val getPopularAmounts: GetPopularAmounts,
        private val getCardNetwork: GetCardNetwork,
        private val analytics: AnalyticsFacade
) : BaseViewModel() {

    private lateinit var form: Form

    val state = MutableLiveData<TopupSourceView.State>()
    /**
     * Each change reloads popular amounts and stores the account as selected, through
     * selectedAccountObserver.
     */
    val selectedAccount = MutableLiveData<AccountWrapper?>()
    /**
     * The saved card chosen as the source, or null. A non-null value switches state to
     * SELECT_CARD.
     */
    val selectedOtherAccount = MutableLiveData<AccountWrapper?>()

    private val _accounts = MutableLiveData<List<Account>>()
    private val _otherAccounts = MutableLiveData<List<OtherAccount>>()
    /**
     * Null while no fee is known or after a failed calculation; getTopupData returns null in that
     * case, so topupAccount does nothing.
     */
    internal val _fee = MutableLiveData<TopupFee?>()
    internal val _topupCards = MutableLiveData<List<CardPresentation>>()

    private val _popularAmounts = MutableLiveData<List<AmountPresentation>>()

    private val _cardName = MutableLiveData<String>()
    private val _cardPan = MutableLiveData<String>()
    private val _cardNetwork = MutableLiveData<CardNetwork>()
    private val _cardExpirationDate = MutableLiveData<String>()
    private val _cardCvv = MutableLiveData<String>()
    private val _amount = MutableLiveData<Long?>()
    private val _note = MutableLiveData<String>()

    /**
     * The builder runs once the LiveData gets its first active observer: it first attaches the
     * mapped source, then starts the load, so the loaded list reaches the view through that
     * source.
     */
    val accounts: LiveData<List<AccountWrapper>> = liveData {
        emitSource(_accounts.map { it.map(Account::wrap) })
        initialLoadAccounts()
    }
    val otherAccounts: LiveData<List<AccountWrapper>> = liveData {
        emitSource(_otherAccounts.map { it.map(OtherAccount::wrap) })
        initialLoadTopupCards()
    }

    /**
     * Identical consecutive values are not delivered again to observers of these views.
     */
    val cardName: LiveData<String> = _cardName.distinctUntilChanged()
    val cardPan: LiveData<String> = _cardPan.distinctUntilChanged()
    val cardNetwork: LiveData<CardNetwork> = _cardNetwork.distinctUntilChanged()
    val cardExpirationDate: LiveData<String> = _cardExpirationDate.distinctUntilChanged()
    val cardCvv: LiveData<String> = _cardCvv.distinctUntilChanged()
    val amount: LiveData<Long?> = _amount.distinctUntilChanged()
    val note: LiveData<String> = _note.distinctUntilChanged()
    val topupCards: LiveData<List<CardPresentation>> = _topupCards.distinctUntilChanged()
    /**
     * Not deduplicated, so every reload of popular amounts reaches observers.
     */
    val popularAmounts: LiveData<List<AmountPresentation>> = _popularAmounts
    val fee: LiveData<FeePresentation?> = _fee.map { it?.toFeePresentation() }

    fun submitCardName(name: String?) {
        _cardName.value = name ?: ""
    }

    /**
     * The PAN is stored at once, but the network is resolved in a coroutine, so cardNetwork
     * updates later. A lookup failure gives CardNetwork.NONE.
     */
    fun submitCardPan(pan: String?) {
        val panValue = pan ?: ""
        _cardPan.value = panValue
        viewModelScope.launch {
            _cardNetwork.value = getCardNetwork(panValue).getOr { CardNetwork.NONE }
        }
    }

    fun submitCardExpirationDate(date: String?) {
        _cardExpirationDate.value = date ?: ""
    }

    fun submitCardCvv(code: String?) {
        _cardCvv.value = code ?: ""
    }

    /**
     * Non-digit characters are removed before the value is converted to coins. The value is set
     * inside a coroutine, so `amount` is not updated when this call returns.
     */
    fun submitAmount(amount: String) {
        viewModelScope.launch {
            val coins = amount.toOnlyDigits().toCoins()
            _amount.value = coins
        }
    }

    fun submitAmount(coins: Long) {
        _amount.value = coins
    }

    fun submitNote(note: String) {
        _note.value = note
    }

    /**
     * The destination must be one of the loaded accounts, matched by the selected id. A missing
     * account, amount or fee makes the result null, and a missing note becomes "".
     */
    private fun getTopupData(): TopupData? {
        val account = _accounts.value?.find { it.id == selectedAccount.value?.model?.id } ?: return null
        val amount = amount.value ?: return null
        val fee = _fee.value?.amount ?: return null
        val note = note.value ?: ""

        return TopupData(account, amount, fee, note)
    }

    /**
     * Null until all four card fields have been submitted at least once. After that they are never
     * null, because the submit methods store "" for null input.
     */
    private fun getCard(): TopupCard? {
        val name = cardName.value ?: return null
        val pan = cardPan.value ?: return null
        val date = cardExpirationDate.value ?: return null
        val cvv = cardCvv.value ?: return null

        return TopupCard(name, pan, date, cvv)
    }

    // converts the saved cards into their presentation form
    private val otherAccountsObserver = Observer<List<OtherAccount>> { accounts ->
        viewModelScope.launch {
            // The mapping suspends once per card to look up its network.
            val cards = accounts.orEmpty().map { it.mapToTopupCard() }
            // The identity check drops a result if the card list was replaced while mapping ran,
            // so an older, slower mapping cannot overwrite topupCards for a newer list.
            if (_otherAccounts.value === accounts) {
                _topupCards.value = cards
            }
        }
    }

    /**
     * body runs with the form as receiver to pick the fields. The calculation rule is attached to
     * exactly those fields.
     */
    fun setupFormValidation(form: Form, body: Form.() -> List<FormField<*>>) {
        this.form = form

        val fields = body(form)

        val rule = TopupCalculationRule(fields)
        form.addCalculationRule(rule, *fields.toTypedArray())
    }

    /**
     * The reloaded list reaches topupCards through otherAccountsObserver.
     */
    fun loadOtherAccounts() = viewModelScope.launchWithLoading {
        loadTopupCardsSuspend()
    }

    /**
     * A card whose id is not in the loaded list is ignored. A match triggers
     * selectedSourceAccountObserver.
     */
    fun selectCard(card: CardPresentation) {
        val accountList = _otherAccounts.value ?: listOf()
        val model = accountList.find { it.id == card.id }
        if (model != null) {
            selectedOtherAccount.value = model.wrap()
        }
    }

    /**
     * Only a UseCase.None result counts as success. The card is then removed from the local list
     * without a reload, which also refreshes topupCards.
     */
    fun removeCard(card: CardPresentation) = getIndependentScope().launchWithLoading {
        val result = closeOtherAccount(card.id).getOrNull()

        if (result is UseCase.None) {
            _otherAccounts.value = _otherAccounts.value?.filter { it.id != card.id }
            postEvent(TopupCardEvent.CardDeleted(card.name))
        }
    }

    /**
     * Both a null state and ADD_CARD drop the saved-card selection. Every other state leaves it as
     * it is.
     */
    private val stateObserver = object : Observer<TopupSourceView.State> {
        override fun onChanged(state: TopupSourceView.State?) {
            when (state) {
                null -> {
                    // clear selected other account
                    selectedOtherAccount.value = null
                }

                TopupSourceView.State.ADD_CARD -> {
                    // clear selected other account
                    selectedOtherAccount.value = null
                }

                else -> Unit
            }
        }
    }

    /**
     * A null selection leaves state unchanged. Because of this, the clearing done by stateObserver
     * does not feed back into state.
     */
    private val selectedSourceAccountObserver = object : Observer<AccountWrapper?> {
        override fun onChanged(wrapper: AccountWrapper?) {
            if (wrapper != null) {
                state.value = TopupSourceView.State.SELECT_CARD
            }
        }
    }

    /**
     * A null account still reloads popular amounts, with no currency, but selectAccount then
     * returns without storing anything.
     */
    private val selectedAccountObserver = object : Observer<AccountWrapper?> {
        override fun onChanged(wrapper: AccountWrapper?) {
            updatePopularAmounts(wrapper)
            selectAccount(wrapper)
        }
    }

    /**
     * These observers have no lifecycle owner, so onCleared must remove each one.
     */
    init {
        state.observeForever(stateObserver)
        selectedOtherAccount.observeForever(selectedSourceAccountObserver)
        selectedAccount.observeForever(selectedAccountObserver)
        _otherAccounts.observeForever(otherAccountsObserver)
    }

    override fun onCleared() {
        state.removeObserver(stateObserver)
        selectedOtherAccount.removeObserver(selectedSourceAccountObserver)
        selectedAccount.removeObserver(selectedAccountObserver)
        _otherAccounts.removeObserver(otherAccountsObserver)

        super.onCleared()
    }

    /**
     * Returns silently if getTopupData is null. The selected saved card id and the typed card can
     * each be null and are both passed on. Events from the use case are forwarded through
     * postEvent as they arrive.
     */
    fun topupAccount() {
        getIndependentScope().launchWithLoading {
            val data = getTopupData() ?: return@launchWithLoading
            val id = selectedOtherAccount.value?.model?.id
            val topupCard = getCard()

            val result = topupAccount.invoke(
                    data,
                    id,
                    topupCard,
                    { postEvent(it) }
            )

            result.handle()
        }
    }

    /**
     * These three methods only report card-scanning steps to analytics.
     */
    fun recognizeCard() {
        analytics.userDidTapOcrButton()
    }

    fun onCardRecognized(isExpirationDateRecognized: Boolean) {
        analytics.userDidGetCardNumber(isExpirationDateRecognized)
    }

    fun onCardRecognitionCancelled() {
        analytics.userDidCancelOcrFlow()
    }

    //region private api
    private fun initialLoadAccounts() = viewModelScope.launchWithLoading {
        // A failed load gives an empty list. The list is set before the default destination is
        // chosen, which getTopupData and the calculation rule need because they look the selection
        // up in it.
        _accounts.value = getAccounts().getOr { listOf() }

        loadDefaultDestinationAccount()
    }

    /**
     * The cards are loaded first because loadDefaultTopupCard searches _otherAccounts.
     */
    private fun initialLoadTopupCards() = viewModelScope.launchWithLoading {
        loadTopupCardsSuspend()
        loadDefaultTopupCard()
    }

    private suspend fun loadTopupCardsSuspend() {
        _otherAccounts.value = getOtherAccounts(false).getOr { listOf() }
    }

    /**
     * The stored selection wins only if it is an Account. Otherwise the main-currency default is
     * used. If that lookup fails, the `return` inside the fallback leaves the function with
     * nothing selected.
     */
    private suspend fun loadDefaultDestinationAccount() {
        val selected = getSelectedAccount(UseCase.None).getOrNull()
        if (selected is Account) {
            selectedAccount.value = selected.wrap()
            return
        }

        val default = getDefaultAccountInMainCurrency(UseCase.None).getOr { return }
        selectedAccount.value = default.wrap()
    }

    private suspend fun loadDefaultTopupCard() {
        // prefer the card saved as the default source
        val card = _otherAccounts.value?.find { it.id == defaultSourceAccountId }
        if (card != null) {
            selectedOtherAccount.value = card.wrap()
            return
        }

        // otherwise fall back to the last added card
        val defaultHandler: (Failure<*>) -> Unit = {
            null
        }
        // A failure gives null, and the method returns without selecting a card.
        val lastAddedCard = getLastAddedOtherAccount(UseCase.None).getOrNull(defaultHandler) ?: return
        selectedOtherAccount.value = lastAddedCard.wrap()
    }

    /**
     * The currency is read before launching. A missing symbol becomes "". Each call starts its own
     * load, so when calls overlap, the last load to finish sets the list.
     */
    private fun updatePopularAmounts(account: AccountWrapper?) {
        val currencyId = account?.model?.currency?.id
        val currencySymbol = account?.model?.currency?.symbol ?: ""
        viewModelScope.launchWithLoading {
            val amounts = getPopularAmounts(currencyId).getOr { listOf() }
            _popularAmounts.value = amounts.map { AmountPresentation(it, currencySymbol) }
        }
    }

    private fun selectAccount(account: AccountWrapper?) {
        account ?: return
        viewModelScope.launch {
            // The result is discarded, so a failure to store the selection goes unnoticed here.
            selectAccount.invoke(account.model.id).getOrNull()
        }
    }

    /**
     * The network comes from the masked PAN. A failed lookup gives UNKNOWN, unlike the NONE used
     * for typed PANs.
     */
    internal suspend fun OtherAccount.mapToTopupCard(): CardPresentation {
        return plasticCard.maskedPan.let { pan ->
            getCardNetwork(pan).getOr { CardNetwork.UNKNOWN }
        }.let { cardNetwork -> this.toCardPresentation(cardNetwork) }
    }
    //endregion

    internal inner class TopupCalculationRule(private val fields: List<FormField<*>>) : IBackgroundCalculationRule {

        override fun getCalculatedFields() = fields

        /**
         * Stops without calculating until accounts are loaded and the selected destination is
         * among them. With no saved card selected, the type defaults to ECARD. The fee arrives
         * asynchronously: a failure sets it to null and a success replaces it.
         */
        override fun execute() {
            val accounts = _accounts.value ?: return
            val account = accounts.find { it.id == selectedAccount.value?.model?.id } ?: return

            val otherAccounts = _otherAccounts.value
            val otherAccount = otherAccounts?.find { it.id == selectedOtherAccount.value?.model?.id }

            val amount = amount.value
            val amountData = Amount(amount, account.currency)
            val data = CalculationData(
                    amountData,
                    account.id,
                    otherAccount?.type ?: OtherAccountType.ECARD
            )

            viewModelScope.launch {
                calculateTopupFee(data).fold(
                        { _fee.value = null },
                        { _fee.value = it }
                )
            }
        }

        override fun postExecute() {
            // A null amount is formatted as 0 coins.
            val coinsString = (amount.value ?: 0).coinsToString()
            postEvent(TopupCardEvent.TopupAmount(coinsString))
        }

        override fun onCannotExecute() {
            postFailure(TopupCardFailure.CannotExecuteCalculations)
        }

        /**
         * For example, an amount of null or 0 gives false, and 150 gives true.
         */
        override fun isCanCalculate(): Boolean {
            return (amount.value ?: 0) > 0
        }

        override fun isBlockingUI() = true
    }
}
