/*
 * Loads everything a card order screen needs for one account and card type: account, client
 * profile, cardholder name, opening fee, delivery address and mailing countries, each exposed as
 * LiveData. Every use case result passes through valueOrPostFailure, so a failure is posted and
 * replaced by an empty default or null. The delivery address has a private mutable source that
 * deliveryAddress mirrors; loads and user edits both write to it. The three order actions run with
 * loading in independentScope, map success to an OrderCardEvent and pass the result to handle.
 * Ordering a plastic card first sends the current delivery address as the mailing address.
 */
package org.dorvorix.core.clean.feature.ui.card.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.CreateVirtualCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.LoadOpeningCardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.OrderPlasticCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ReplaceVirtualCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetMailingCountries
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetCardholderName
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetDeliveryAddress
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.UpdateMailingAddress
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.MAILING_ADDRESS_TYPE
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.REGISTRATION_ADDRESS_TYPE
import org.dorvorix.core.clean.feature.ui.card.order.converter.toAccountPresentation
import org.dorvorix.core.clean.feature.ui.card.order.converter.toAddressPresentation
import org.dorvorix.core.clean.feature.ui.card.order.converter.toCountryPresentation
import org.dorvorix.core.clean.feature.ui.card.order.event.OrderCardEvent
import org.dorvorix.core.clean.feature.ui.card.order.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.card.order.model.AddressPresentation
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map

class OrderCardViewModel(
    private val accountId: Long,
    private val cardType: PaymentCard.Type,
    private val getClientProfile: GetClientProfile,
    private val getCardholderName: GetCardholderName,
    private val getDeliveryAddress: GetDeliveryAddress,
    private val getMailingCountries: GetMailingCountries,
    private val loadOpeningCardFee: LoadOpeningCardFee,
    private val getAccount: GetAccount,
    private val orderPlasticCard: OrderPlasticCard,
    private val createVirtualCard: CreateVirtualCard,
    private val replaceVirtualCard: ReplaceVirtualCard,
    private val updateMailingAddress: UpdateMailingAddress,
    private val ePinIsEnabled: Boolean
) : BaseViewModel() {

    private val _account = liveData<Account> {
        getAccount(accountId).valueOrPostFailure()
            ?.let { emit(it) }
            ?: emit(Account.EMPTY)
    }

    val account: LiveData<AccountPresentation> = Transformations.map(_account) { it.toAccountPresentation() }

    val profile = liveData<ProfileInfoModel> {
        getClientProfile(None).valueOrPostFailure()
            ?.let { emit(it) }
            ?: emit(ProfileInfoModel())
    }

    val holderName = liveData<String> {
        getCardholderName(None).valueOrPostFailure()
            ?.let { emit(it) }
            ?: emit(String.empty())
    }

    /**
     * Unlike the other loads, there is no fallback here: a failed fee load emits null, so
     * observers must handle a missing fee.
     */
    val openingFee = liveData<CardFee?> {
        emit(loadOpeningCardFee(accountId, cardType).valueOrPostFailure())
    }

    /**
     * Single writable store for the delivery address. loadDeliveryAddress and submitAddress write
     * it, deliveryAddress forwards it, and updateClientMailingAddress reads it.
     */
    private val _deliveryAddress: MutableLiveData<AddressPresentation> = MutableLiveData()

    val deliveryAddress = liveData<AddressPresentation> {
        // The first load starts when deliveryAddress gains an observer. Its result arrives later
        // through _deliveryAddress, which emitSource forwards.
        loadDeliveryAddress(0)
        emitSource(_deliveryAddress)
    }

    /**
     * The state is changed only on success; after a failure the previous address stays in place.
     */
    private fun loadDeliveryAddress(type: Int) {
        viewModelScope.launch {
            getDeliveryAddress(type)
                .valueOrPostFailure()
                ?.let { _deliveryAddress.value = it.toAddressPresentation() }
        }
    }

    val deliveryCountries = liveData<List<CountryPresentation>> {
        getMailingCountries(None).valueOrPostFailure()
            ?.map { it.toCountryPresentation() }
            ?.let { emit(it) }
            ?: emit(emptyList())
    }

    val ePinEnabled = liveData<Boolean> { emit(ePinIsEnabled) }

    fun submitAddress(address: AddressPresentation) {
        // Compared against what deliveryAddress last emitted; EMPTY is used when nothing has been
        // emitted yet.
        val oldAddress = deliveryAddress.value ?: AddressPresentation.EMPTY

        if (address.sameAsRegistrationAddress != oldAddress.sameAsRegistrationAddress) {
            loadDeliveryAddress(if (address.sameAsRegistrationAddress) REGISTRATION_ADDRESS_TYPE else MAILING_ADDRESS_TYPE)
        }

        _deliveryAddress.value = address
    }

    fun orderPlasticCard(isNoName: Boolean, ePin: String) {
        independentScope.launchWithLoading {
            // A failed address update is only reported; the card is ordered anyway.
            updateClientMailingAddress().valueOrPostFailure()

            // The success event carries the delivery address as text, or the text of EMPTY if none
            // has been emitted.
            orderPlasticCard(accountId, isNoName, ePin).map {
                OrderCardEvent.OrderPlasticCard((deliveryAddress.value ?: AddressPresentation.EMPTY).toString())
            }.also { it.handle() }
        }
    }

    fun createVirtualCard(ePin: String) {
        independentScope.launchWithLoading {
            // On success this emits a CreateVirtualCard event. A Left result reaches handle
            // unchanged.
            createVirtualCard(accountId, ePin).map {
                OrderCardEvent.CreateVirtualCard()
            }.also { it.handle() }
        }
    }

    fun replaceVirtualCard(ePin: String) {
        independentScope.launchWithLoading {
            // Same flow as createVirtualCard, but it emits a ReplaceVirtualCard event.
            replaceVirtualCard(accountId, ePin).map {
                OrderCardEvent.ReplaceVirtualCard()
            }.also { it.handle() }
        }
    }

    /**
     * Sends all address fields from the stored value. If no address was ever loaded or submitted,
     * it returns an UnexpectedError Left, which orderPlasticCard posts before it orders the card.
     */
    private suspend fun updateClientMailingAddress(): Either<Failure<*>, None> {
        return _deliveryAddress.value?.let {
            updateMailingAddress(
                it.sameAsRegistrationAddress,
                it.city,
                it.country.code,
                it.lineOne,
                it.lineTwo,
                it.postalCode
            )
        } ?: Failure.UnexpectedError("Delivery address is undefined").failure()
    }

    // Returns the right value, or posts the failure and returns null.
    private fun <R> Either<Failure<*>, R>.valueOrPostFailure(): R? = when (this) {
        is Either.Left -> {
            // Posting here is the only place load failures reach the UI, so callers only need to
            // handle the null.
            postFailure(a)
            null
        }
        is Either.Right -> b
    }
}
