/*
 * Drives the plastic card settings screen: it loads the account, works out which settings apply to
 * its plastic card, fetches card images and security data, and runs the freeze, unfreeze and
 * cancel actions. Results reach the view only as PlasticCardSettingsEvent posts. `account` and
 * `cardSecurityInfo` are shared lateinit state. Any method that reads them needs
 * loadAvailableOptions or updateAvailableOptions to have assigned `account` first, and getCardPan
 * or copyCardPan need loadCardPictures to have got past its guard.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.viewmodel

import android.content.ClipData
import android.content.ClipboardManager

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.CancelPlasticCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.FreezeCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.GetCardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.UnfreezeCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.event.PlasticCardSettingsEvent
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.ChangePlasticCardPinPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticCardImagePresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticInControlPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.definePlasticSettingsPresentation
import org.dorvorix.either.Either

/**
 * PlasticSettingsViewModel computes available settings for current plastic card and retrieves it from server
 */
class PlasticSettingsViewModel(
    private val accountId: Long,
    private val getAccount: GetAccount,
    private val getSelectedAccount: GetSelectedAccount,
    private val freezeCard: FreezeCard,
    private val unfreezeCard: UnfreezeCard,
    private val getCardPictures: GetCardPictures,
    private val cancelPlasticCard: CancelPlasticCard,
    private val getCardSecurityInfo: GetCardSecurityInfo,
    private val clientEngaging: ClientEngaging,
    private val analytics: AnalyticsFacade,
    private val clipboardManager: ClipboardManager,
    private val ePinIsEnabled: Boolean
) : BaseViewModel() {

    /**
     * Assigned only by loadAccount, which falls back to Account.EMPTY when the lookup fails or
     * gives no Account.
     */
    private lateinit var account: Account
    /**
     * Assigned only inside loadCardSecurityInfoAsync, so it stays unset when loadCardPictures
     * returns at its guard.
     */
    private lateinit var cardSecurityInfo: CardSecurityInfo

    /**
     * loadAccount suspends until `account` is set. loadCardPictures then starts its own coroutine
     * that is not awaited, so the settings event can be posted before the image event.
     */
    fun loadAvailableOptions() = viewModelScope.launchWithLoading {
        loadAccount()
        loadCardPictures()
        val viewData =
            definePlasticSettingsPresentation(account.plasticCard, ePinIsEnabled)
        // Forced: a cached account can answer before the page's view has started, and the
        // app-wide view model would take the event.
        forcePostEvent(PlasticCardSettingsEvent.AvailableSettingsDefined(viewData))
    }

    /**
     * `&&` binds tighter than `||`: the images are skipped for a non-positive id, or for a card
     * that is not ACTIVE and cannot be unblocked. A frozen card with canUnblock true still loads
     * them.
     */
    fun loadCardPictures() = viewModelScope.launch {
        if (account.plasticCard.id <= 0L
            || account.plasticCard.state != PaymentCard.State.ACTIVE
            && !account.plasticCard.canUnblock
        ) return@launch
        // Awaited first so the PAN is already in place by the time the image event lets the user
        // copy it.
        loadCardSecurityInfoAsync().await()
        // The safe cast keeps only a CardPictures value, so on the failure path cardImages can be
        // null and the presentation is still posted.
        val cardImages = when (val result = getCardPictures(account.plasticCard.id)) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? CardPictures
        val viewData = PlasticCardImagePresentation(cardImages, account.plasticCard.canUnblock)
        postEvent(PlasticCardSettingsEvent.CardImagesReady(viewData))
    }

    /**
     * Refreshes only the account and the settings list; images and security info are not fetched
     * again. Uses a normal post, unlike the first load.
     */
    fun updateAvailableOptions() = viewModelScope.launchWithLoading {
        loadAccount()
        val newSettings =
            definePlasticSettingsPresentation(account.plasticCard, ePinIsEnabled)
        postEvent(PlasticCardSettingsEvent.AvailableSettingsDefined(newSettings))
    }

    /**
     * An accountId of 0 means no explicit account, so the currently selected one is used instead.
     */
    private suspend fun loadAccount() {
        val newAccount = if (accountId != 0L) getAccount(accountId)
        else getSelectedAccount(UseCase.None)
        account = when (newAccount) {
            is Either.Left -> postFailure(newAccount.a)
            is Either.Right -> newAccount.b
        } as? Account ?: Account.EMPTY
    }

    /**
     * Runs as its own coroutine in viewModelScope. Its caller awaits the Deferred, so the
     * assignment finishes before the pictures request.
     */
    private fun loadCardSecurityInfoAsync(): Deferred<Unit> = viewModelScope.async {
        val newCardSecurityInfo = getCardSecurityInfo(account.plasticCard.id)
        cardSecurityInfo = when (newCardSecurityInfo) {
            is Either.Left -> postFailure(newCardSecurityInfo.a)
            is Either.Right -> newCardSecurityInfo.b
        } as? CardSecurityInfo ?: CardSecurityInfo.EMPTY
    }

    /**
     * The call with Params resolves to the injected FreezeCard use case, not to this method. The
     * block below runs only when the result casts to UseCase.None, so a failure posts just the
     * failure.
     */
    fun freezeCard() = viewModelScope.launchWithLoading {
        val newSettings = freezeCard(FreezeCard.Params(account.id, account.plasticCard.id))
        (when (newSettings) {
            is Either.Left -> postFailure(newSettings.a)
            is Either.Right -> newSettings.b
        } as? UseCase.None)
            ?.run {
                postEvent(PlasticCardSettingsEvent.FreezeCard())
                // Starts a separate loading job that reloads the account, so the settings reflect
                // the new frozen state.
                updateAvailableOptions()
                clientEngaging.submitAction()
                analytics.userDidFreezeCard(true)
            }
    }

    /**
     * Same flow as freezeCard, with the unfreeze use case and its own event and analytics call.
     */
    fun unfreezeCard() = viewModelScope.launchWithLoading {
        val newSettings = unfreezeCard(UnfreezeCard.Params(account.id, account.plasticCard.id))
        (when (newSettings) {
            is Either.Left -> postFailure(newSettings.a)
            is Either.Right -> newSettings.b
        } as? UseCase.None)
            ?.run {
                postEvent(PlasticCardSettingsEvent.UnfreezeCard())
                updateAvailableOptions()
                clientEngaging.submitAction()
                analytics.userDidDefrostCard(true)
            }
    }

    /**
     * Synchronous, reading the already loaded account. The currency symbol goes into the
     * presentation for the in-control screen.
     */
    fun openInControlSettings() {
        val inControlSettings = PlasticInControlPresentation(
            account.id,
            account.plasticCard.id,
            account.name,
            account.currency.symbol
        )
        postEvent(PlasticCardSettingsEvent.InControlSettings(inControlSettings))
    }

    /**
     * Needs only the account id. On success it posts the event, refreshes the settings and submits
     * the engaging action, with no analytics call.
     */
    fun cancelPlasticCard() = viewModelScope.launchWithLoading {
        val newSettings = cancelPlasticCard(account.id)
        (when (newSettings) {
            is Either.Left -> postFailure(newSettings.a)
            is Either.Right -> newSettings.b
        } as? UseCase.None)?.run {
            postEvent(PlasticCardSettingsEvent.CancelCard())
            updateAvailableOptions()
            clientEngaging.submitAction()
        }
    }

    /**
     * Reads the lateinit field directly, so it needs loadCardSecurityInfoAsync to have run.
     */
    fun getCardPan(): String = cardSecurityInfo.pan

    fun linkCard() = postEvent(PlasticCardSettingsEvent.LinkCard(account.id))

    fun changePin() = postEvent(
            PlasticCardSettingsEvent.ChangeCardPin(
                ChangePlasticCardPinPresentation(account.id, account.plasticCard.id)
            )
        )

    /**
     * The e-PIN event carries only the card id, while changePin also passes the account id.
     */
    fun changeEPin() = postEvent(PlasticCardSettingsEvent.ChangeCardEPin(account.plasticCard.id))

    fun orderCard() = postEvent(PlasticCardSettingsEvent.OrderCard(account.id))

    fun cardFlipped() = analytics.userDidFlipCard()

    fun cardFlipHintAppealed() = analytics.userDidSeeCardFlipHint()

    /**
     * The long-press is logged before the check, so it is counted even when the copy fails.
     */
    fun copyCardPan(clipDataLabel: String) {
        analytics.userLongpressedCardImage(true)
        val newCardPan = getCardPan()
        // With no PAN, an error is logged, the clipboard is left unchanged, and no event is
        // posted.
        if (newCardPan.isEmpty()) {
            analytics.userGotErrorCopyingPan()
            return
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText(clipDataLabel, newCardPan))
        postEvent(PlasticCardSettingsEvent.CardPanCopied())
        analytics.userSuccessfullyCopiedPan()
    }
}
