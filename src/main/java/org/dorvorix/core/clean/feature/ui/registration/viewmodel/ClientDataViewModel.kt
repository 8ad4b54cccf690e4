/*
 * Loads countries and currencies for a registration screen through use cases that return Either,
 * maps them to presentation models and exposes them as LiveData. A Left is handed to postFailure,
 * and the safe cast afterwards turns any non-list result into an empty list. Mailing countries and
 * currencies load on their own once observed, but residential countries load only when
 * getAllCountries is called. Most use-case calls run inside synchronized, so they take turns on
 * one shared Mutex. selectCurrency does nothing until the currencies list has been emitted.
 */
package org.dorvorix.core.clean.feature.ui.registration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.isNotNull
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetMailingCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetTopCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.country.domain.model.TopCountry
import org.dorvorix.core.clean.feature.sdk.currency.domain.interactor.GetCurrency
import org.dorvorix.core.clean.feature.sdk.currency.domain.interactor.GetRegistrationCurrencies
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.ui.registration.converter.filter
import org.dorvorix.core.clean.feature.ui.registration.converter.toPresentation
import org.dorvorix.core.clean.feature.ui.registration.converter.toPresentationList
import org.dorvorix.core.clean.feature.ui.registration.event.ClientDataEvent
import org.dorvorix.core.clean.feature.ui.registration.model.CountryPresentation
import org.dorvorix.core.clean.feature.ui.registration.model.CurrencyPresentation
import org.dorvorix.either.Either

class ClientDataViewModel(
    private val getCountries: GetCountries,
    private val getTopCountries: GetTopCountries,
    private val getMailingCountries: GetMailingCountries,
    private val getRegistrationCurrencies: GetRegistrationCurrencies,
    private val getCurrency: GetCurrency
) : BaseViewModel() {

    /**
     * Written only by getAllCountries, and stays empty until that call completes.
     */
    private val _residentialCountries = MutableLiveData<List<CountryPresentation>>()
    val residentialCountries: LiveData<List<CountryPresentation>>
        get() = _residentialCountries

    /**
     * The liveData builder starts this load when the LiveData first gets an active observer, so
     * nothing is fetched for a screen that never observes it.
     */
    val mailingCountries: LiveData<List<CountryPresentation>> = liveData {
        val countries = synchronized {
            val result = when (val either = getMailingCountries(UseCase.None)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            ((result as? List<Country>) ?: emptyList()).toPresentationList()
        }
        emit(countries)
    }

    /**
     * After the list is emitted, a one-item list is also chosen as the current currency without
     * waiting for the user.
     */
    val currencies: LiveData<List<CurrencyPresentation>> = liveData {
        val currencies = synchronized {
            val result = when (val either = getRegistrationCurrencies(UseCase.None)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            ((result as? List<Currency>) ?: emptyList()).toPresentationList()
        }
        emit(currencies)

        // singleOrNull gives null for zero items or for two or more, so only a list of exactly one
        // triggers the event and the auto-selection.
        currencies.singleOrNull()?.let { currency ->
            postEvent(ClientDataEvent.SingleCurrency())
            // This block runs only once observed, after construction has finished, so _currency,
            // which is declared further down, is already initialized here.
            _currency.value = currency
        }
    }

    private val _currency = MutableLiveData<CurrencyPresentation>()
    /**
     * Forwards every value set on _currency, whether from the single-currency case or from
     * selectCurrency.
     */
    val currency: LiveData<CurrencyPresentation> = liveData {
        emitSource(_currency)
    }

    /**
     * The only lock used by synchronized. Mutex is not reentrant, so a block must never call
     * synchronized again.
     */
    private val mutex = Mutex()

    fun getAllCountries(): Job = viewModelScope.launch {
        // Both loads start at once, but only the full list waits for the mutex. The top countries
        // are fetched without it.
        val countriesAsync = async {
            synchronized {
                val result = when (val either = getCountries(UseCase.None)) {
                    is Either.Left -> postFailure(either.a)
                    is Either.Right -> either.b
                }
                ((result as? List<Country>) ?: emptyList()).toPresentationList()
            }
        }
        val topCountriesAsync = async {
            val result = when (val either = getTopCountries(UseCase.None)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            (result as? List<TopCountry>) ?: emptyList()
        }
        val (countries, topCountries) = countriesAsync.await() to topCountriesAsync.await()
        // Top countries first, then the remaining ones
        val filtered = countries.filter(topCountries)
        // Example: if countries is [A, B, C, D] and filtered is [C], subtracting gives [A, B, D],
        // so the result is [C, A, B, D].
        _residentialCountries.value = filtered + (countries - filtered)
    }

    fun selectCurrency(currencyId: Long): Job = viewModelScope.launch {
        // Once a currency is set, including an auto-selected single one, later selections are
        // ignored.
        if (_currency.value.isNotNull()) return@launch
        // Returns if the currencies list has not been emitted yet.
        val currencies = currencies.value ?: return@launch
        // Only an id present in the loaded list is fetched.
        if (!currencies.any { it.id == currencyId }) return@launch

        val currency = synchronized {
            val result = when (val either = getCurrency(currencyId)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            // A failed fetch gives null here, so _currency is left unchanged.
            result as? Currency
        }
        currency?.toPresentation()?.let { presentation ->
            _currency.value = presentation
        }
    }

    /**
     * Fetches the mailing list again instead of reading mailingCountries. If the fetch fails, the
     * list is empty and the callback receives false.
     */
    fun checkCountryIsMailing(countryId: Long, callback: (Boolean) -> Unit): Job =
        viewModelScope.launch {
            val mailingCountries = synchronized {
                val result = when (val either = getMailingCountries(UseCase.None)) {
                    is Either.Left -> postFailure(either.a)
                    is Either.Right -> either.b
                }
                (result as? List<Country>) ?: emptyList()
            }
            callback.invoke(mailingCountries.any { country -> country.id == countryId })
        }

    // Runs the block while holding the view model's mutex
    private suspend fun <T> synchronized(block: suspend () -> T): T = mutex.withLock {
        // withLock releases the mutex even if the block throws.
        block()
    }

}
