/*
 * Holds the state behind the screen for opening a new account, optionally with virtual and plastic
 * cards. When availableCurrencies is first observed, fees and per-currency card options are loaded
 * concurrently. A locked or default currency is then chosen, and each currency change flows
 * through LiveData maps into cardsOptions, the canOrder flags and fees. The view's put, request
 * and submit methods only record choices or post failures. createNewAccount then reads that state,
 * saves the mailing address when a plastic card is allowed, creates the account, refreshes client
 * config and posts NewAccountCreated.
 */
package org.dorvorix.core.clean.feature.ui.account.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CreateNewAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountAvailableCurrencies
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOpeningAccountFee
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.client.domain.interactor.GetClientConfig
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetMailingCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetCardholderName
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetDeliveryAddress
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.UpdateMailingAddress
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.MAILING_ADDRESS_TYPE
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.REGISTRATION_ADDRESS_TYPE
import org.dorvorix.core.clean.feature.ui.account.create.converter.toAccountFeesPresentation
import org.dorvorix.core.clean.feature.ui.account.create.converter.toCardsParamsPresentation
import org.dorvorix.core.clean.feature.ui.account.create.converter.toCurrency
import org.dorvorix.core.clean.feature.ui.account.create.converter.toCurrencyPresentation
import org.dorvorix.core.clean.feature.ui.account.create.event.CreateAccountEvent
import org.dorvorix.core.clean.feature.ui.account.create.failure.CreateAccountFailure
import org.dorvorix.core.clean.feature.ui.account.create.model.AccountFeesPresentation
import org.dorvorix.core.clean.feature.ui.account.create.model.CardsOpeningPresentation
import org.dorvorix.core.clean.feature.ui.account.create.model.CurrencyPresentation
import org.dorvorix.core.clean.feature.ui.card.order.converter.toAddressPresentation
import org.dorvorix.core.clean.feature.ui.card.order.converter.toCountryPresentation
import org.dorvorix.core.clean.feature.ui.card.order.model.AddressPresentation
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.either.Either
import org.dorvorix.either.failure

/**
 * lockCurrencyCode fixes the currency only when it parses to a known CurrencyCode other than
 * UNKNOWN; ePinIsEnabled is only republished through ePinEnabled.
 */
class CreateAccountViewModel(
    private val lockCurrencyCode: String,
    private val getAccountAvailableCurrencies: GetAccountAvailableCurrencies,
    private val getOpeningAccountFee: GetOpeningAccountFee,
    private val createNewAccount: CreateNewAccount,
    private val getCardholderName: GetCardholderName,
    private val getDeliveryAddress: GetDeliveryAddress,
    private val getMailingCountries: GetMailingCountries,
    private val updateMailingAddress: UpdateMailingAddress,
    private val updateClientConfig: GetClientConfig,
    private val analytics: AnalyticsFacade,
    private val ePinIsEnabled: Boolean
) : BaseViewModel() {

    /**
     * Assigned only in loadAvailableOptions; fees reads it on every currency change, so it must be
     * assigned before a currency reaches an observer of fees.
     */
    private lateinit var accountCardFees: Map<CurrencyPresentation, AccountFeesPresentation>
    private var accountName: String? = null
    /**
     * Set only through requestOrderPlastic and requestOrderVirtual; createNewAccount also needs
     * the current currency to allow the card, so a true flag alone requests nothing.
     */
    var isOrderingPlastic = false; private set
    var isOrderingVirtual = false; private set

    private val _availableCurrencies = MutableLiveData<List<CurrencyPresentation>>()
    /**
     * Runs on the first active observer: it forwards _availableCurrencies, then starts the load
     * that fills it.
     */
    val availableCurrencies = liveData<List<CurrencyPresentation>> {
        emitSource(_availableCurrencies)
        loadAvailableOptions()
    }

    private val _currency = MutableLiveData<CurrencyPresentation>()
    val currency: LiveData<CurrencyPresentation> = _currency

    /**
     * Read once from the app profile on first use; it is declared above isNoNamePlastic, whose
     * initializer calls it, so the delegate exists by the time that initializer runs.
     */
    private val cardholderNameVerified: Boolean by lazy {
        ApplicationWrapper.getApp().profileInfoModel.isCardholderNameIsVerified
    }

    private val _isCurrencyLocked = MutableLiveData<Boolean>()
    val isCurrencyLocked: LiveData<Boolean> = _isCurrencyLocked

    /**
     * The setter republishes the keys as the currency list, so the list shown and the card options
     * looked up per currency come from the same map.
     */
    private var accountCurrencies: Map<CurrencyPresentation, CardsOpeningPresentation> = emptyMap()
        private set(value) {
            field = value
            _availableCurrencies.value = value.entries.map { it.key }
        }

    /**
     * A currency with no entry, including a null one, yields CardsOpeningPresentation.EMPTY.
     */
    val cardsOptions = currency.map {
        accountCurrencies.getOrElse(it) { CardsOpeningPresentation.EMPTY }
    }

    /**
     * These maps compute only while observed; createNewAccount reads their value, which stays null
     * otherwise and counts as false there.
     */
    val canOrderCard = Transformations.map(cardsOptions, CanOrderCardMapper())

    val canOrderVirtualCard = Transformations.map(cardsOptions, CanOrderVirtualCardMapper())

    val canOrderPlasticCard = Transformations.map(cardsOptions, CanOrderPlasticCardMapper())

    val fees = currency.map {
        accountCardFees.getOrElse(it) { AccountFeesPresentation.EMPTY }
    }

    val cardholder = liveData<String> {
        // A failed lookup posts the failure and shows an empty name instead.
        emit(getCardholderName(UseCase.None).getOrPostFailure() ?: "")
    }

    val ePinEnabled = liveData<Boolean> {
        emit(ePinIsEnabled)
    }

    private val _deliveryAddress = MutableLiveData<AddressPresentation>()
    /**
     * The stored address is requested before _deliveryAddress is forwarded; the request finishes
     * asynchronously and sets the source when it returns.
     */
    val deliveryAddress = liveData<AddressPresentation> {
        loadDeliveryAddress(0)
        emitSource(_deliveryAddress)
    }

    val deliveryCountries = liveData<List<CountryPresentation>> {
        // A failed lookup posts the failure and offers an empty country list.
        emit(
            (getMailingCountries(UseCase.None).getOrPostFailure() ?: emptyList())
                .map(Country::toCountryPresentation)
        )
    }

    /**
     * Starts as a no-name card exactly when the name is unverified, the only value
     * requestOrderNoNamePlastic would accept in that state.
     */
    var isNoNamePlastic = !isCardholderNameVerified(); private set
    var plasticEPin = ""; private set
    var virtualEPin = ""; private set

    fun isCardholderNameVerified() = cardholderNameVerified

    fun putAccountName(accountName: String) {
        this.accountName = accountName
    }

    fun putCurrency(value: CurrencyPresentation?) {
        _currency.value = processCurrency(value)
    }

    fun requestOrderVirtual(orderVirtual: Boolean): Boolean {
        // A virtual card needs a verified name: when unverified and asked for true, a failure is
        // posted and the flag keeps its old value. The result is false only in that refused case;
        // for example, unverified with true gives false, and every other combination gives true.
        if (!isCardholderNameVerified() and orderVirtual)
            postFailure(CreateAccountFailure.UnverifiedCardholderName())
        else
            isOrderingVirtual = orderVirtual
        return !orderVirtual or isCardholderNameVerified()
    }

    /**
     * Records the choice with no name check and returns it unchanged.
     */
    fun requestOrderPlastic(orderPlastic: Boolean) =
        (orderPlastic.also { isOrderingPlastic = it })

    /**
     * A named plastic card (noNamePlastic = false) needs a verified name. Otherwise a failure is
     * posted and the flag is kept. Returns whether the name field is to be cleared: true for a
     * no-name card and for a refused named one, as the no-name checkbox's callback expects.
     */
    fun requestOrderNoNamePlastic(noNamePlastic: Boolean): Boolean {
        if (!noNamePlastic and !isCardholderNameVerified())
            postFailure(CreateAccountFailure.UnverifiedCardholderName())
        else
            isNoNamePlastic = noNamePlastic
        return noNamePlastic or !isCardholderNameVerified()
    }

    fun submitVirtualEPin(pin: String) {
        virtualEPin = pin
    }

    fun submitPlasticEPin(pin: String) {
        plasticEPin = pin
    }

    fun submitCardDeliveryAddress(address: AddressPresentation) {
        // Compared with the last published address, or EMPTY if none has been published yet.
        val prevAddressPresentation = deliveryAddress.value ?: AddressPresentation.EMPTY
        // Toggling sameAsRegistrationAddress reloads the stored address of the matching type. The
        // submitted address is set at once, and the loaded one replaces it when the load returns.
        if (address.sameAsRegistrationAddress != prevAddressPresentation.sameAsRegistrationAddress)
            loadDeliveryAddress(
                if (address.sameAsRegistrationAddress) REGISTRATION_ADDRESS_TYPE
                else MAILING_ADDRESS_TYPE
            )
        _deliveryAddress.value = address
    }

    fun createNewAccount(): Job =
        viewModelScope.launchWithLoading {
            // Both the user's choice and the current currency's options must allow a card; a null
            // option value counts as false.
            val isVirtual = isOrderingVirtual && canOrderVirtualCard.value == true
            val isPlastic = isOrderingPlastic && canOrderPlasticCard.value == true
            if (isPlastic)
                // The mailing address is saved first, and only for a plastic card; if saving
                // fails, the account is not created.
                updateClientMailingAddress().getOrPostFailure() ?: return@launchWithLoading
            // With no selected currency, the job ends without posting a failure.
            val accountCurrency = currency.value?.toCurrency() ?: return@launchWithLoading
            val account = createNewAccount(
                accountName.orEmpty(),
                accountCurrency,
                isVirtual,
                virtualEPin,
                isPlastic,
                plasticEPin,
                isNoNamePlastic
            ).getOrPostFailure() ?: return@launchWithLoading
            // A config failure posts and skips the event and analytics, even though the account
            // was already created.
            updateClientConfig(UseCase.None).getOrPostFailure() ?: return@launchWithLoading
            // The event reports the cards on the returned account, not the request flags.
            val plasticCard = account.plasticCard.isNotEmpty()
            val virtualCard = account.virtualCard.isNotEmpty()
            postEvent(
                CreateAccountEvent.NewAccountCreated(
                    plasticCard,
                    virtualCard,
                    (deliveryAddress.value
                        ?: AddressPresentation.EMPTY).toString()
                )
            )
            // Falls back to UNKNOWN's name when no currency is selected.
            analyticsAddDipAccount(currency.value?.code ?: CurrencyCode.UNKNOWN.name)
        }

    private fun loadAvailableOptions(): Job = viewModelScope.launchWithLoading {
        // Skips loading once a currency list has already been delivered.
        if (availableCurrencies.value != null) return@launchWithLoading
        // Fees and currencies are requested concurrently; each failure is posted and replaced by
        // an empty map.
        async { getOpeningAccountFee(UseCase.None) }.let { accountFeesDeferred ->
            async { getAccountAvailableCurrencies(UseCase.None) }.let { accountCurrenciesDeferred ->
                accountCardFees = (accountFeesDeferred.await().getOrPostFailure() ?: emptyMap())
                    .mapKeys { (currency, _) ->
                        currency.toCurrencyPresentation()
                    }.mapValues { (_, accountCardFees) ->
                        accountCardFees.toAccountFeesPresentation()
                    }

                // Assigned after accountCardFees, so fees are ready when this setter publishes the
                // currency list.
                accountCurrencies = (accountCurrenciesDeferred.await().getOrPostFailure() ?: emptyMap())
                    .mapKeys { (currency, _) ->
                        currency.toCurrencyPresentation()
                    }.mapValues { (_, accountCardFees) ->
                        accountCardFees.toCardsParamsPresentation()
                    }
            }
        }
        // Runs after both awaits, so processCurrency sees the freshly published list.
        initDefaultCurrency()
    }

    private fun initDefaultCurrency() {
        // A code that does not parse, or parses to UNKNOWN, gives null, which leaves the currency
        // unlocked and lets processCurrency choose a default.
        val lockCurrency: CurrencyPresentation? =
            CurrencyCode.byCurrencyCode(lockCurrencyCode)?.takeIf {
                it != CurrencyCode.UNKNOWN
            }?.toCurrencyPresentation()
        _isCurrencyLocked.value = lockCurrency != null
        putCurrency(lockCurrency)
    }

    private fun processCurrency(value: CurrencyPresentation?) =
        _availableCurrencies.value?.run {
            // Picks the entry equal to value, or equal to the profile currency when value is null,
            // and otherwise the first entry. For example, with [EUR, USD], null and a USD profile
            // give USD, while GBP gives EUR. The result is null before the list is loaded or when
            // the list is empty.
            firstOrNull {
                it == (value
                    ?: ApplicationWrapper.getApp().profileInfoModel?.currency)
            } ?: firstOrNull()
        }

    private fun analyticsAddDipAccount(currencyCode: String) {
        analytics.dipAccountHasBeenAdded(currencyCode)
        // Uses the same condition as isPlastic in createNewAccount, so the request is logged only
        // when a plastic card was actually asked for.
        if (isOrderingPlastic && canOrderPlasticCard.value == true)
            analytics.plasticCardRequest(currencyCode)
    }

    private suspend fun updateClientMailingAddress(): Either<Failure<*>, UseCase.None> =
        _deliveryAddress.value?.run {
            updateMailingAddress(
                sameAsRegistrationAddress,
                city,
                country.code,
                lineOne,
                lineTwo,
                postalCode
            )
        } ?: Failure.UnexpectedError("Delivery address is undefined").failure()

    private fun loadDeliveryAddress(type: Int) {
        // Runs without the loading wrapper; a failure is posted and leaves the current address
        // unchanged.
        viewModelScope.launch {
            getDeliveryAddress(type).getOrPostFailure()?.let {
                _deliveryAddress.value = it.toAddressPresentation()
            }
        }
    }

    // Posts the failure of a result and yields its value, or null when it failed
    private fun <L : Failure<*>, R> Either<L, R>.getOrPostFailure(): R? = when (this) {
        is Either.Left -> {
            postFailure(a)
            null
        }
        is Either.Right -> b
    }
}
