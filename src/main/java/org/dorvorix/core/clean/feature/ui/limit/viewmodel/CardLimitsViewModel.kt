/*
 * Loads one account and exposes its name plus, for plastic cards only, the masked PAN of the card
 * matching the constructor's card type. Resolving that card inside the cardPan mapping also starts
 * the limits request. So limits and annualLimit fill in only after cardPan is observed, because
 * LiveData map and liveData run lazily while they have an active observer. Use-case failures go to
 * postFailure and are replaced by EMPTY models.
 */
package org.dorvorix.core.clean.feature.ui.limit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.limit.domain.interactor.GetCardLimits
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.CardLimits
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.Limit
import org.dorvorix.core.clean.feature.ui.limit.converter.toCardLimitPresentation
import org.dorvorix.core.clean.feature.ui.limit.converter.toLimitsPresentations
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation
import org.dorvorix.either.Either

class CardLimitsViewModel(
    cardTypeName: String,
    private val accountId: Long,
    private val getCardLimits: GetCardLimits,
    private val getAccount: GetAccount,
    private val getSelectedAccount: GetSelectedAccount
) : LimitsViewModel() {

    /**
     * Enum valueOf throws IllegalArgumentException when cardTypeName matches no PaymentCard.Type
     * constant, so a bad name fails construction.
     */
    private val cardType = PaymentCard.Type.valueOf(cardTypeName)

    override val accountName: LiveData<String>
    val cardPan: LiveData<String>
    override val limits = MutableLiveData<Map<Int, List<LimitPresentation>>>()

    // Key 2 holds the annual limits group
    override val annualLimit = limits.map {
        // Falls back to LimitPresentation.EMPTY when the key is absent or its list is empty.
        it[2].orEmpty().getOrElse(FIRST) { LimitPresentation.EMPTY }
    }

    init {
        val account = liveData {
            val either = getAccount()
            val result = when (either) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            // Any result that isn't an Account, as on the Left branch, is emitted as
            // Account.EMPTY, so both mappings still get a value.
            emit(result as? Account ?: Account.EMPTY)
        }
        accountName = account.map { it.name }
        cardPan = account.map {
            val card = it.get(cardType)
            // Side effect: each account emission launches a new limits load for that account's
            // card.
            loadCardLimits(it.id, card.id)
            if (cardType == PaymentCard.Type.PLASTIC) card.maskedPan else String.empty()
        }
    }

    /**
     * An id of 0 selects the current account instead of looking one up by id.
     */
    private suspend fun getAccount() = when (accountId) {
        0L -> getSelectedAccount(UseCase.None)
        else -> getAccount(accountId)
    }

    private fun loadCardLimits(accountId: Long, cardId: Long) = viewModelScope.launchWithLoading {
        val either = getCardLimits(accountId, cardId)
        val result = when (either) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        // A result that isn't CardLimits becomes CardLimits.EMPTY, which is still grouped by card
        // type and converted.
        limits.value = (result as? CardLimits ?: CardLimits.EMPTY)
            .toMap(cardType)
            .toLimitsPresentations(Limit::toCardLimitPresentation)
    }

    companion object {
        private const val FIRST = 0
    }
}
