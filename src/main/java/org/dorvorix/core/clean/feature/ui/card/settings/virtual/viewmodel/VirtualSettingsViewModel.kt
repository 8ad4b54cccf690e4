/*
 * Drives a virtual card's settings screen: it loads the account, the card's security info and its
 * pictures, then posts events the screen renders, and runs the card actions (cancel, freeze,
 * unfreeze, create, replace, PIN changes, copying the card number). Two lateinit fields, account
 * and cardSecurityInfo, are filled by the loaders, and nearly every public method reads them, so
 * loadAvailableOptions must have assigned account first or the read throws
 * UninitializedPropertyAccessException. Use case failures go to postFailure, and the code carries
 * on with the EMPTY values. After a successful cancel, freeze or unfreeze it reloads the options
 * through updateAvailableOptions and calls clientEngaging.submitAction.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.viewmodel

import android.content.ClipData
import android.content.ClipboardManager

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.CancelVirtualCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.FreezeCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.UnfreezeCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.event.VirtualCardSettingsEvent
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.failure.OrderCardFailure
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.ChangeVirtualCardPinPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualCardImagePresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualInControlPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.defineVirtualSettingsPresentation
import org.dorvorix.core.model.enums.CardholderNameState
import org.dorvorix.either.getOr
import org.dorvorix.either.getOrNull

class VirtualSettingsViewModel(
    private val accountId: Long,
    private val getAccount: GetAccount,
    private val getSelectedAccount: GetSelectedAccount,
    private val cancelVirtualCard: CancelVirtualCard,
    private val freezeCard: FreezeCard,
    private val unfreezeCard: UnfreezeCard,
    private val getCardPictures: GetCardPictures,
    private val getClientProfile: GetClientProfile,
    private val getCardSecurityInfo: GetCardSecurityInfo,
    private val clientEngaging: ClientEngaging,
    private val analytics: AnalyticsFacade,
    private val clipboardManager: ClipboardManager,
    private val ePinIsEnabled: Boolean
) : BaseViewModel() {

    /**
     * Assigned only in loadAccount.
     */
    private lateinit var account: Account
    /**
     * Assigned only in loadCardSecurityInfoAsync, which runs only when the virtual card id is
     * above zero, so reading it before then throws.
     */
    private lateinit var cardSecurityInfo: CardSecurityInfo

    /**
     * loadAccount suspends until account is set, so loadCardPictures can read it. loadCardPictures
     * starts its own coroutine, so the settings event is posted without waiting for the pictures.
     */
    fun loadAvailableOptions() = viewModelScope.launchWithLoading {
        loadAccount()
        loadCardPictures()

        val settings = defineVirtualSettingsPresentation(account.virtualCard, ePinIsEnabled)
        // Forced, as on the plastic card's page: the page's view may not have started yet.
        forcePostEvent(VirtualCardSettingsEvent.RenderAvailableSettings(settings))
    }

    fun loadCardPictures() = viewModelScope.launch {
        // A card id of 0 or less skips both the security info and the pictures, and
        // cardSecurityInfo stays unassigned.
        if (account.virtualCard.id <= 0L) return@launch

        // Awaited so that cardSecurityInfo is assigned before the image event is posted.
        loadCardSecurityInfoAsync().await()

        // getOrNull hands a failure to postFailure, and the also block runs either way, so the
        // image event is still posted with whatever value getOrNull returned.
        getCardPictures(account.virtualCard.id)
            .getOrNull(::postFailure)
            .also {
                with(VirtualCardImagePresentation(it, account.virtualCard.canUnblock)) {
                    postEvent(VirtualCardSettingsEvent.RenderCardImages(this))
                }
            }
    }

    /**
     * Reloads only the account, not the pictures, and uses the plain postEvent. Each successful
     * card action calls it.
     */
    fun updateAvailableOptions() = viewModelScope.launchWithLoading {
        loadAccount()

        val settings = defineVirtualSettingsPresentation(account.virtualCard, ePinIsEnabled)
        postEvent(VirtualCardSettingsEvent.RenderAvailableSettings(settings))
    }

    // Uses the given account id, or the selected account when no id was passed.
    private suspend fun loadAccount() {
        // An accountId of 0 means no account was given.
        account = when (accountId != 0L) {
            true -> getAccount(GetAccount.Params(accountId))
            else -> getSelectedAccount(UseCase.None)
        }.getOr(::postFailure).let {
            (it as? Account) ?: Account.EMPTY
        }
    }

    /**
     * Returned as a Deferred so loadCardPictures can await it.
     */
    private fun loadCardSecurityInfoAsync() = viewModelScope.async {
        getCardSecurityInfo(account.virtualCard.id)
            .getOr(::postFailure).let {
                cardSecurityInfo = (it as? CardSecurityInfo) ?: CardSecurityInfo.EMPTY
            }
    }

    fun cancelVirtualCard() = viewModelScope.launchWithLoading {
        // Only the UseCase.None result counts as success. Any other value, such as the one left
        // after postFailure, posts nothing more.
        cancelVirtualCard(account.id)
            .getOr(::postFailure).let {
                if (it is UseCase.None) {
                    postEvent(VirtualCardSettingsEvent.CancelCard())
                    // updateAvailableOptions launches its own coroutine and is not awaited, so the
                    // engagement action is submitted before the reload ends.
                    updateAvailableOptions()
                    clientEngaging.submitAction()
                }
            }
    }

    /**
     * Throws if cardSecurityInfo was never assigned.
     */
    fun getCardPan(): String {
        return cardSecurityInfo.pan
    }

    fun openInControlSettings() {
        with(VirtualInControlPresentation(account.id, account.virtualCard.id, account.name, account.currency.symbol)) {
            postEvent(VirtualCardSettingsEvent.InControlSettings(this))
        }
    }

    /**
     * Started with launch, not launchWithLoading, so no loading state wraps the call. unfreezeCard
     * works the same way.
     */
    fun freezeCard() = viewModelScope.launch {
        freezeCard(FreezeCard.Params(account.id, account.virtualCard.id))
            .getOr(::postFailure).let {
                if (it is UseCase.None) {
                    postEvent(VirtualCardSettingsEvent.FreezeCard())
                    updateAvailableOptions()
                    clientEngaging.submitAction()

                    analytics.userDidFreezeCard(false)
                }
            }
    }

    fun unfreezeCard() = viewModelScope.launch {
        unfreezeCard(UnfreezeCard.Params(account.id, account.virtualCard.id))
            .getOr(::postFailure).let {
                if (it is UseCase.None) {
                    postEvent(VirtualCardSettingsEvent.UnfreezeCard())
                    updateAvailableOptions()
                    clientEngaging.submitAction()

                    analytics.userDidDefrostCard(false)
                }
            }
    }

    /**
     * Creating and replacing a card both pass the same cardholder check and differ only in the
     * event that is posted.
     */
    fun createVirtualCard() = viewModelScope.launch {
        validateCardholder(VirtualCardSettingsEvent.CreateCard(account.id))
    }

    fun replaceVirtualCard() = viewModelScope.launch {
        validateCardholder(VirtualCardSettingsEvent.ReplaceCard(account.id))
    }

    fun changePin() {
        ChangeVirtualCardPinPresentation(account.id, account.virtualCard.id)
            .also {
                postEvent(VirtualCardSettingsEvent.ChangeCardPin(it))
            }
    }

    fun changeEPin() {
        postEvent(VirtualCardSettingsEvent.ChangeCardEPin(account.virtualCard.id))
    }

    fun cardFlipped() {
        analytics.userDidFlipCard()
    }

    fun cardFlipHintAppealed() {
        analytics.userDidSeeCardFlipHint()
    }

    /**
     * The long-press is recorded before the PAN is checked, so it counts even when the copy fails.
     */
    fun copyCardPan(clipDataLabel: String) {
        analytics.userLongpressedCardImage(false)

        val pan = getCardPan()
        // An empty PAN records an error and leaves the clipboard unchanged.
        if (pan.isEmpty()) {
            analytics.userGotErrorCopyingPan()
            return
        }

        val clip = ClipData.newPlainText(clipDataLabel, pan)
        clipboardManager.setPrimaryClip(clip)

        postEvent(VirtualCardSettingsEvent.CardPanCopied())

        analytics.userSuccessfullyCopiedPan()
    }

    // Posts the event only when the cardholder name is verified.
    private suspend fun validateCardholder(event: VirtualCardSettingsEvent<*>) {
        // When the profile fails to load or has no name state, state is null and falls to the else
        // branch, so the load failure and InvalidCardholder are both posted.
        val state = getClientProfile(UseCase.None)
            .getOrNull(::postFailure)
            ?.cardholderNameState

        when (state) {
            CardholderNameState.VERIFIED -> postEvent(event)
            else -> postFailure(OrderCardFailure.InvalidCardholder)
        }
    }

}
