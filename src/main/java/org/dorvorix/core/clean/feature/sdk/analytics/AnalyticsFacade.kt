/*
 * Declares the analytics events the app can report, one method per user action, screen view, error
 * or flow step, some carrying a currency code, an id, a count or a flag. The Koin module binds a
 * single AnalyticsService to this interface. Callers therefore report events through it without
 * knowing which Analytics backs it.
 */
package org.dorvorix.core.clean.feature.sdk.analytics

import android.content.Context
import kotlin.Pair
import org.dorvorix.core.activity.home.theme.NightMode

/**
 * Interface facade for group analytics payment event.
 */
interface AnalyticsFacade {
    /**
     * The currency code is nullable here and on every other currency-tagged event, so an
     * implementation has to handle a missing code.
     */
    fun acceptDipTransferRequest(currencyCode: String?)

    fun acceptDipTransferFromNotAPal()

    fun acceptDipTransferWithConversion()

    fun acceptDipTransferWithCreateAccount()

    fun appInstanceVerificationRequired()

    fun generatedF2fQrCode(currencyCode: String?)

    fun paidF2fByQrCode(currencyCode: String?)

    fun receivedF2fByQrCode(currencyCode: String?)

    fun screenWasShowedToTheUser(screenTitle: String)

    fun sendBankTransfer(currencyCode: String?)

    fun sendDipTransfer(currencyCode: String?)

    fun moveFundsBetweenDipAccounts()

    fun dipAccountHasBeenAdded(currencyCode: String?)

    fun otherAccountHasBeenAdded(currencyCode: String?)

    fun requestDipTransfer(currencyCode: String?)

    fun plasticCardRequest(currencyCode: String?)

    fun createPayee()

    fun choosePal()

    fun chooseContact()

    fun enterPhoneNumber()

    fun userPickedPhoneNumberFromHint()

    fun topupToDipAccountFromOtherAccount(currencyCode: String?)

    /**
     * The same user properties can be passed in two forms: as key/value pairs through varargs, or
     * as a Map in the overload below.
     */
    fun identify(vararg userParams: Pair<String, String>)

    fun identify(userParams: Map<String, String>)

    fun smsCodeWasEnteredAutomatically()

    /**
     * The country is passed as a numeric id rather than a code.
     */
    fun successfulRegistration(countryId: Long)

    //Ecard
    fun userTappedCreatingAccountForQuickPayButton()
    fun accountForQuickPayWasSuccessfullyCreated()
    fun topupToDipAccountWithEcardQuickPay()
    fun topup1toDipAccountWithEcardQuickPayCompleted()
    fun blockFunctionalityPopUpAppeared()
    fun userReactedTopUpFrom3rdCard(isActivated: Boolean)
    fun noAccountForEcardQuickPayFound()

    //Theme
    fun userDidChooseTheme(context: Context, theme: NightMode)
    fun userDidLoginWithTheme(context: Context, theme: NightMode)

    // QR
    fun userDidTapOcrButton()

    // Debugging
    fun userGotSmsAlert()

    //f2f
    fun userDidTapRepeatDipTransfer()
    fun userDidTapRepeatRequestDipTransfer()
    fun userEnteredInvalidLoginCredentials()
    fun userGotErrorChangingCategory(id: Long)
    fun userGotAccountBlockedError()
    fun userGotServerMaintenanceError()
    fun userDidClickChangeCategory()
    fun userGotWrongSessionIdError()
    fun userGotUnauthorizedError()
    fun userSuccessfullyChangedCategory(id: Long)
    fun userDidEnterValidPhoneNumber()
    fun userDidEnterRestrictedPhoneNumber()
    fun userDidEnterInvalidSmsCode()
    fun userDidEnterValidSmsCode()
    fun userDidEnterSmsCode()
    fun userReactedToPushNotificationsPopup(isAllowed: Boolean)
    fun userChangedProfileLanguage(languageCode: String)
    fun userDidGetCardNumber(isWithDate: Boolean)
    fun userDidFlipCard()
    /**
     * This overload takes a direction flag; the overload near the end of the interface takes a
     * count, and Kotlin picks between them by argument type.
     */
    fun userDidSwipeDetails(isLeft: Boolean)
    fun userDidFreezeCard(plastic: Boolean)
    fun userDidDefrostCard(plastic: Boolean)
    fun userDidUnblockPlasticCard()
    fun userDidBlockPlasticCard()
    fun userLongpressedCardImage(plastic: Boolean)
    fun userDidSeeCardFlipHint()
    /**
     * Reports which introduction screen the user had reached when finishing.
     */
    fun userFinishedIntroduction(screenNumber: Int)
    fun userReactedOrderPlasticCard(isActivated: Boolean)

    fun userSuccessfullyCopiedPan()
    fun userGotErrorCopyingPan()

    // Ocr
    fun userDidCancelOcrFlow()

    // Notifications
    fun userDidGoToNotifications()

    fun userDidSeeNewVersionPopUp()

    fun userDidTapSkipRegistrationButton()
    /**
     * Carries a count of how many details were viewed for two seconds.
     */
    fun userDidSeeDetailsForTwoSeconds(count: Int)
    fun userDidTapConfirmRegistrationButton()
    fun userDidSwipeDetails(count: Int)
    fun userDidTapRepeatTopupFrom3rdCard()
    fun userDidTapSkipLinkCardButton()
    fun userDidExitFromRegistration()
}
