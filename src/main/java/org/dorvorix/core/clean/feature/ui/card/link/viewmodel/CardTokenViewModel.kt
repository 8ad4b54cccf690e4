/*
 * Holds the state of a card-link flow and turns the accounts returned for a card token into
 * navigation events. A caller sets cardToken, and optionally an account id through putAccountId,
 * before calling proceedToken. proceedToken runs the lookup, stores the suitable accounts, the
 * new-account flag and the card currency, and then posts one routing event followed by StepPassed.
 */
package org.dorvorix.core.clean.feature.ui.card.link.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.isNotZero
import org.dorvorix.base.extension.zero
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.card.link.domain.event.LinkCardEvent
import org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor.GetCardLinkSuitableAccounts
import org.dorvorix.core.clean.feature.sdk.card.link.domain.model.LinkCardAccountOptionsModel
import org.dorvorix.core.clean.feature.ui.card.link.converter.toAccountPresentation
import org.dorvorix.core.clean.feature.ui.card.link.converter.toCurrencyPresentation
import org.dorvorix.core.clean.feature.ui.card.link.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.card.link.model.CurrencyPresentation
import org.dorvorix.either.Either

internal class CardTokenViewModel(
    private val getCardLinkSuitableAccounts: GetCardLinkSuitableAccounts
) : BaseViewModel() {

    /**
     * Zero means no account was supplied. Any other value makes proceedToken skip account choice
     * and post ActivateCard.
     */
    var accountId = Long.zero()

    var canOpenNewAccount = false
    /**
     * Reading this or cardCurrency before a successful proceedToken throws
     * UninitializedPropertyAccessException, because only the success branch assigns them.
     */
    lateinit var suitableAccounts: List<AccountPresentation>
    lateinit var cardCurrency: CurrencyPresentation

    /**
     * Passed as-is to the lookup, so it must be set before proceedToken is called.
     */
    var cardToken = String.empty()

    /**
     * A second call repeats the lookup and overwrites the stored options.
     */
    fun proceedToken(): Job = viewModelScope.launchWithLoading {
        val result = getCardLinkSuitableAccounts(cardToken)
        // A failure is posted and yields no options, so nothing further happens
        (when (result) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? LinkCardAccountOptionsModel)
            ?.let { options ->
                suitableAccounts = options.accountList.map { it.toAccountPresentation() }
                canOpenNewAccount = options.canOpenNewAccount
                cardCurrency = options.cardCurrency.toCurrencyPresentation()

                // For example, accountId 42 leads straight to ActivateCard, while 0 falls through
                // to proceedOptions.
                if (accountId.isNotZero())
                    postEvent(LinkCardEvent.ActivateCard)
                else
                    proceedOptions()

                // Posted after the routing event on every successful lookup.
                postEvent(LinkCardEvent.StepPassed)
            }
    }

    fun putAccountId(accountId: Long) {
        this.accountId = accountId
    }

    /**
     * Relies on suitableAccounts and canOpenNewAccount already being assigned in proceedToken. An
     * empty list with canOpenNewAccount true gives CreateAccount. An empty list with false, or any
     * non-empty list, gives SelectAccount.
     */
    private fun proceedOptions() {
        postEvent(
            if (suitableAccounts.isEmpty() && canOpenNewAccount)
                LinkCardEvent.CreateAccount
            else
                LinkCardEvent.SelectAccount
        )
    }
}
