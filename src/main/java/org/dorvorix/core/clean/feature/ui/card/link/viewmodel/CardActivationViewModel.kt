/*
 * Links a card token either to an existing account or to a new named account. Each request carries
 * the pin and ePin values the view has written into this view model. Both link calls wrap the
 * interactor in launchWithLoading and pass its result to handle(). ePinEnabled exposes the
 * constructor flag to observers as LiveData.
 */
package org.dorvorix.core.clean.feature.ui.card.link.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor.LinkCardToExistingAccount
import org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor.LinkCardToNewAccount

class CardActivationViewModel(
    private val linkCardToExistingAccount: LinkCardToExistingAccount,
    private val linkCardToNewAccount: LinkCardToNewAccount,
    private val ePinIsEnabled: Boolean
) : BaseViewModel() {

    /**
     * The liveData builder emits the fixed flag when the LiveData gets its first active observer.
     */
    val ePinEnabled: LiveData<Boolean> = liveData { emit(ePinIsEnabled) }

    /**
     * Empty until the view sets it; both link calls send it as pin.
     */
    var pin = String.empty()
    /**
     * Set by the view alongside pin; both link calls send it unchanged as ePin.
     */
    var ePin = String.empty()

    fun linkCardToExistingAccount(cardToken: String, accountId: Long) {
        viewModelScope.launchWithLoading {
            (
                linkCardToExistingAccount(
                    LinkCardToExistingAccount.Params(
                        cardToken = cardToken,
                        accountId = accountId,
                        pin = pin,
                        ePin = ePin
                    )
                )
            ).handle()
        }
    }

    /**
     * Same flow as linkCardToExistingAccount, but it sends a name for the new account instead of
     * an account id.
     */
    fun linkCardToNewAccount(cardToken: String, accountName: String) {
        viewModelScope.launchWithLoading {
            (
                linkCardToNewAccount(
                    LinkCardToNewAccount.Params(
                        cardToken = cardToken,
                        accountName = accountName,
                        pin = pin,
                        ePin = ePin
                    )
                )
            ).handle()
        }
    }

}
