/*
 * Turns app events into analytics calls. Each AnalyticsFacade override picks a category constant
 * and an action constant from the companion and hands them to the held Analytics instance's
 * logEvent, sometimes with a label or a Long value; identify passes user properties instead. No
 * method keeps state of its own. The only shared state is the mutable analytics property, which
 * every reporting method reads through analyticsOrThrow, so it must be set before the first event
 * is reported. Labels are built on the spot from flags, counts, ids or currency codes, and the two
 * theme events derive theirs from a NightMode name and the device locale via shortName.
 */
package org.dorvorix.core.clean.feature.sdk.analytics

import android.content.Context
import android.os.Build
import org.dorvorix.analytics.api.Analytics
import org.dorvorix.core.activity.home.theme.NightMode

/**
 * This class-wide suppression covers the deprecated Configuration.locale read that shortName makes
 * on devices below API 24; that statement also suppresses the warning itself.
 */
@Suppress("DEPRECATION")
class AnalyticsService(var analytics: Analytics? = null) : AnalyticsFacade {

    /**
     * Category values are lowercase snake_case and group events, while action values are readable
     * sentences. Many methods share each category, so changing one value regroups every event that
     * uses it. Templates that contain %d or %s are filled with String.format at the call site.
     */
    companion object {
        private const val USER_ONBOARDING = "user_onboarding"
        private const val REGISTRATION = "registration"
        private const val FACE_TO_FACE = "face_to_face"
        private const val INTRODUCTION_SKIPPED = "introduction_skipped"
        private const val BANK_TRANSFER = "bank_transfer"
        private const val DIP_TRANSFER = "dip_transfer"
        private const val TRANSACTION_CATEGORY = "transaction_category"
        private const val MAIN_SCREEN_CTA = "main_screen_cta"
        private const val DIP_ACCOUNT = "dip_account"
        private const val DIP_ACCOUNT_PLASTIC_CARD = "dip_account_plastic_card"
        private const val SCREEN_VIEW_CUSTOM = "screen_view_custom"
        private const val MOVE_FUNDS = "move_funds"

        private const val BLOCKED_FUNCTIONALITY = "blocked_functionality"
        private const val NEW_VERSION_POPUP = "new_version_popup"
        private const val CHANGE_THEME = "change_theme"
        private const val COHORT_THEME = "cohort_theme"
        private const val REPEAT_TRANSFER_FROM_DETAILS = "repeat_transfer_from_details"
        /**
         * Events go out under the value pay_by_link, not under the constant's name, and all five
         * quick-pay methods use it.
         */
        private const val QUICK_PAY = "pay_by_link"
        private const val TOPUP = "topup"
        private const val TOPUP_OCR_3RD_CARD = "topup_ocr_3rd_card"

        /**
         * From here on the action and label strings are passed to logEvent exactly as written,
         * spelling and case included, so editing one changes the event name that is sent.
         */
        private const val USER_TAPPED_CREATING_ACCOUNT_FOR_QUICK_PAY_BUTTON = "User tapped creating button"
        private const val TOPUP_TO_DIP_ACCOUNT_FROM_OTHER_ACCOUNT = "TopUp to DiP account from other account"
        private const val TOPUP_TO_DIP_ACCOUNT_WITH_ECARD_QUICK_PAY = "TopUp to DiP account with Ecard PayByLink"
        private const val TOPUP_1TO_DIP_ACCOUNT_WITH_ECARD_QUICK_PAY_COMPLETED = "TopUp to DiP account with Ecard PayByLink Completed"
        private const val NO_ACCOUNT_FOR_ECARD_QUICK_PAY_FOUND = "No account for Ecard PayByLink found"
        private const val USER_DID_TAP_OCR_BUTTON = "User did tap OCR button"
        private const val USER_DID_CANCEL_OCR_FLOW = "User did cancel OCR flow"
        private const val USER_DID_GET_CARD_NUMBER = "User did get card number"
        private const val ACCOUNT_FOR_QUICK_PAY_WAS_SUCCESSFULLY_CREATED = "Account was successfully created"
        private const val REGISTRATION_USER_DID_TAP_SKIP_LINK_CARD_BUTTON = "user did tap skip link card button"
        private const val REGISTRATION_USER_DID_TAP_SKIP_REGISTRATION_BUTTON = "user did tap skip registration button"
        private const val REGISTRATION_USER_DID_TAP_CONFIRM_REGISTRATION_BUTTON = "user did tap confirm registration button"
        private const val REGISTRATION_USER_DID_EXIT_FROM_REGISTRATION = "user did exit from registration"
        private const val SMS_CODE_WAS_ENTERED_AUTOMATICALLY = "sms code was entered automatically"
        private const val REGISTRATION_USER_DID_ENTER_SMS_CODE = "user did enter sms code"
        private const val REGISTRATION_USER_PICKED_PHONE_FROM_HINT = "user picked phone number from hint selector"
        private const val REGISTRATION_USER_DID_ENTER_VALID_SMS_CODE = "user did enter valid sms code"
        private const val REGISTRATION_GOT_SMS = "user got sms alert"
        private const val REGISTRATION_USER_DID_ENTER_INVALID_SMS_CODE = "user did enter invalid sms code"
        private const val REGISTRATION_SUCCESSFUL_REGISTRATION = "Successful registration"
        private const val REGISTRATION_USER_DID_ENTER_VALID_MSISDN = "user did enter valid phone number"
        private const val REGISTRATION_USER_DID_ENTER_RESTRICTED_MSISDN = "user did enter restricted phone number"
        private const val REGISTRATION_PUSH_POPUP = "User reacted to push notifications popup"
        private const val REGISTRATION_SCREEN_WAS_SHOWED_TO_USER = "Screen was showed to the user"
        private const val MOVE_FUNDS_TO_SELECTED_USER = "Move funds between DiP accounts"
        private const val USER_FINISHED_INTRODUCTION = "User finished introduction"

        private const val OTHER_ACCOUNT_HAS_BEEN_ADDED = "Other account has been added"
        private const val DIP_ACCOUNT_HAS_BEEN_ADDED = "Dip account has been added"
        private const val PLASTIC_CARD_REQUEST = "Plastic card request"
        private const val USER_DID_BLOCK_PLASTIC_CARD = "User did block plastic card"
        private const val USER_DID_UNBLOCK_PLASTIC_CARD = "User did unblock plastic card"

        private const val CHOOSE_A_PAL = "User did choose a pal"
        private const val CHOOSE_A_CONTACT = "User did choose a contact"
        private const val ENTER_PHONE_NUMBER = "User did enter a phone number"
        private const val SEND_DIP_TRANSFER = "Send DiP Transfer"
        private const val REQUEST_DIP_TRANSFER = "Request DiP Transfer"
        private const val ACCEPT_DIP_TRANSFER_REQUEST = "Accept DiP Transfer Request"
        private const val ACCEPT_DIP_TRANSFER_FROM_NOT_A_PAL = "Accept DiP Transfer from not a pal"
        private const val ACCEPT_DIP_TRANSFER_WITH_CREATE_ACCOUNT = "Accept DiP Transfer with create account"
        private const val ACCEPT_DIP_TRANSFER_WITH_CONVERSION = "Accept DiP Transfer with conversion"

        /**
         * This is the fixed label for a cancelled OCR scan.
         */
        private const val NOT_PARSED = "Not parsed"

        private const val SEND_BANK_TRANSFER = "Send Bank Transfer"
        private const val CREATE_PAYEE = "Create Payee"
        private const val GENERATED_F2F_QR_CODE = "Generated F2F QR-code"
        private const val PAID_F2F_BY_QR_CODE = "Paid F2F by QR-code"
        private const val REVEIVED_F2F_BY_QR_CODE = "Reveived F2F by QR-code"

        /**
         * These are the labels for the two main-screen call-to-action events: true maps to
         * activated and false to cancelled.
         */
        private const val ACTIVATED = "activated"
        private const val CANCELLED = "cancelled"
        private const val USER_REACTED_ORDER_PLASTIC_CARD = "User reacted order plastic card"
        private const val USER_REACTED_TOPUP_FROM_3RD_CARD = "User reacted TopUp from 3rd card"

        private const val BLOCK_FUNCTIONALITY_POPED_UP = "Block functionality poped up"
        private const val USER_DID_GO_TO_NOTIFICATIONS = "User did go to notifications"
        private const val USER_DID_SEE_NEW_VERSION_POP_UP = "User did see new version pop up"
        private const val NEW_VERSION_SEEN = "New version: seen"
        private const val USER_DID_SEE_CARD_FLIP_HINT = "User did see card flip hint"
        private const val USER_DID_FLIP_CARD = "User did flip card"
        private const val USER_DID_CHOOSE_THEME = "User did choose theme"
        private const val USER_DID_LOGIN_WITH_THEME = "User did login with theme"

        /**
         * These are the labels for the Boolean overload of userDidSwipeDetails: isLeft true gives
         * Left, otherwise Right.
         */
        private const val LEFT = "Left"
        private const val RIGHT = "Right"
        /**
         * Both Int-taking swipe-detail methods fill this with a count, so 3 becomes "3 times".
         */
        private const val TIMES = "%d times"

        private const val USER_DID_TAP_REPEAT_DIP_TRANSFER = "User did tap repeat DiP Transfer"
        private const val USER_DID_TAP_REPEAT_REQUEST_DIP_TRANSFER = "User did tap repeat Request DiP Transfer"
        private const val USER_DID_TAP_REPEAT_TOPUP_FROM_3RD_CARD = "User did tap repeat TopUp from 3rd card"
        /**
         * This is the label for both category-change outcomes; id 12 formats to "Category ID: 12".
         */
        private const val CATEGORY_ID = "Category ID: %d"

        private const val USER_DID_CLICK_CHANGE_CATEGORY = "User did click change category"
        private const val USER_SUCCESSFULLY_CHANGED_CATEGORY = "User successfully changed category"
        private const val USER_GOT_ERROR_CHANGING_CATEGORY = "User got error changing category"

        private const val USER_ENTERED_INVALID_LOGIN_CREDENTIALS = "User entered invalid login credentials"
        private const val USER_GOT_UNAUTHORIZED_ERROR = "User got unauthorized error"
        private const val USER_GOT_ACCOUNT_BLOCKED_ERROR = "User got his/her account blocked"
        private const val USER_GOT_WRONG_SESSION_ID_ERROR = "User got wrong session id error"
        private const val APP_INSTANCE_VERIFICATION_REQUIRED = "App instance verification required"
        private const val USER_GOT_SERVER_MAINTENANCE_ERROR = "User got server maintenance error"
        private const val IN_APP_SERVICE_ERROR = "in_app_service_error"

        /**
         * userReactedToPushNotificationsPopup appends one of these after "Selected: ".
         */
        private const val ALLOWED = "allowed"
        private const val DISALLOWED = "disallowed"

        // region Manage accounts

        private const val USER_DID_FREEZE_CARD = "User did freeze %s card"
        /**
         * Like the freeze template above, this %s slot takes VIRTUAL or PLASTIC. The card kind
         * therefore becomes part of the action string itself rather than a separate label.
         */
        private const val USER_DID_DEFROST_CARD = "User did defrost %s card"
        private const val VIRTUAL = "virtual"
        private const val PLASTIC = "plastic"
        /**
         * With plastic false this yields the action "User long pressed card image for: virtual
         * card".
         */
        private const val USER_LONGPRESSED_CARD_IMAGE = "User long pressed card image for: %s card"
        private const val USER_SUCCESSFULLY_COPIED_PAN = "User successfully copied pan"
        private const val USER_GOT_ERROR_COPYING_PAN = "User got error copying pan"
        /**
         * This is the category for all five card-management methods near the end of the class.
         */
        private const val ACCOUNT_SETTINGS = "account_settings"

        //endregion

        private const val USER_DID_SWIPE_DETAILS = "User did swipe details"
        /**
         * userDidSeeDetailsForTwoSeconds sends this action with a count label. The class itself
         * does not measure any time.
         */
        private const val USER_DID_SEE_2S_DETAILS = "User did see details >2s"
        private const val USER_CHANGED_PROFILE_LANGUAGE = "User changed profile language"
        private const val CLIENT_PROFILE = "client_profile"
        /**
         * All three swipe-detail methods log under this category.
         */
        private const val SWIPE_TRANSACTION_DETAILS = "swipe_transaction_details"

        // region Change Theme

        private const val MODE_SUFFIX = "_MODE"

        /**
         * This is the only non-private constant in the companion, so code outside the class can
         * refer to it.
         */
        const val KEY_IS_USER_CHANGED_THEME = "key_is_user_changed_theme"

        //endregion
    }


    /**
     * This reads the mutable analytics property at each call. If the property is still null, !!
     * throws NullPointerException and no event is logged, so whoever builds the service must
     * assign analytics before the first report.
     */
    private fun analyticsOrThrow(): Analytics = analytics!!

    /**
     * This forwards the user properties map unchanged.
     */
    override fun identify(userParams: Map<String, String>) {
        analyticsOrThrow().identify(userParams)
    }

    /**
     * In this vararg form, toMap turns the pairs into a map, so a repeated key keeps the later
     * value. For example, ("a","1") followed by ("a","2") sends a=2.
     */
    override fun identify(vararg userParams: Pair<String, String>) {
        analyticsOrThrow().identify(userParams.toMap())
    }

    /**
     * The event is logged under the introduction_skipped category with the finished-introduction
     * action. Screen 4, for example, goes out as 4L.
     */
    override fun userFinishedIntroduction(screenNumber: Int) {
        // Passes the screen number as a Long value, not as text.
        analyticsOrThrow().logEvent(INTRODUCTION_SKIPPED, USER_FINISHED_INTRODUCTION, screenNumber.toLong())
    }

    /**
     * The methods from here through userReactedToPushNotificationsPopup all log under the
     * registration category. Only the last two add anything beyond category and action:
     * successfulRegistration adds a country value and the push-popup method adds a label.
     */
    override fun userDidEnterValidPhoneNumber() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_ENTER_VALID_MSISDN)
    }

    override fun userDidEnterRestrictedPhoneNumber() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_ENTER_RESTRICTED_MSISDN)
    }

    override fun userGotSmsAlert() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_GOT_SMS)
    }

    override fun userDidEnterSmsCode() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_ENTER_SMS_CODE)
    }

    override fun userDidEnterValidSmsCode() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_ENTER_VALID_SMS_CODE)
    }

    override fun userDidEnterInvalidSmsCode() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_ENTER_INVALID_SMS_CODE)
    }

    override fun userPickedPhoneNumberFromHint() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_PICKED_PHONE_FROM_HINT)
    }

    override fun smsCodeWasEnteredAutomatically() {
        analyticsOrThrow().logEvent(REGISTRATION, SMS_CODE_WAS_ENTERED_AUTOMATICALLY)
    }

    override fun userDidTapSkipLinkCardButton() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_TAP_SKIP_LINK_CARD_BUTTON)
    }

    override fun userDidTapSkipRegistrationButton() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_TAP_SKIP_REGISTRATION_BUTTON)
    }

    override fun userDidTapConfirmRegistrationButton() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_TAP_CONFIRM_REGISTRATION_BUTTON)
    }

    override fun userDidExitFromRegistration() {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_USER_DID_EXIT_FROM_REGISTRATION)
    }

    /**
     * countryId is passed straight through as the numeric value, the same way the introduction
     * screen number is.
     */
    override fun successfulRegistration(countryId: Long) {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_SUCCESSFUL_REGISTRATION, countryId)
    }

    /**
     * The label is "Selected: allowed" for true and "Selected: disallowed" for false.
     */
    override fun userReactedToPushNotificationsPopup(isAllowed: Boolean) {
        analyticsOrThrow().logEvent(REGISTRATION, REGISTRATION_PUSH_POPUP, "Selected: " + (if (isAllowed) ALLOWED else DISALLOWED))
    }

    /**
     * This uses the screen_view_custom category together with the action constant named for
     * registration. The label is whatever screen title the caller passes.
     */
    override fun screenWasShowedToTheUser(screenTitle: String) {
        analyticsOrThrow().logEvent(SCREEN_VIEW_CUSTOM, REGISTRATION_SCREEN_WAS_SHOWED_TO_USER, screenTitle)
    }

    override fun moveFundsBetweenDipAccounts() {
        analyticsOrThrow().logEvent(MOVE_FUNDS, MOVE_FUNDS_TO_SELECTED_USER)
    }

    /**
     * currencyCode may be null and is passed on as-is. Like the other methods that take a currency
     * code, this one neither checks nor defaults it.
     */
    override fun otherAccountHasBeenAdded(currencyCode: String?) {
        analyticsOrThrow().logEvent(DIP_ACCOUNT, OTHER_ACCOUNT_HAS_BEEN_ADDED, currencyCode)
    }

    override fun dipAccountHasBeenAdded(currencyCode: String?) {
        analyticsOrThrow().logEvent(DIP_ACCOUNT, DIP_ACCOUNT_HAS_BEEN_ADDED, currencyCode)
    }

    override fun plasticCardRequest(currencyCode: String?) {
        analyticsOrThrow().logEvent(DIP_ACCOUNT_PLASTIC_CARD, PLASTIC_CARD_REQUEST, currencyCode)
    }

    /**
     * Block and unblock send no label, while plasticCardRequest above carries the currency code.
     */
    override fun userDidBlockPlasticCard() {
        analyticsOrThrow().logEvent(DIP_ACCOUNT_PLASTIC_CARD, USER_DID_BLOCK_PLASTIC_CARD)
    }

    override fun userDidUnblockPlasticCard() {
        analyticsOrThrow().logEvent(DIP_ACCOUNT_PLASTIC_CARD, USER_DID_UNBLOCK_PLASTIC_CARD)
    }

    override fun topupToDipAccountFromOtherAccount(currencyCode: String?) {
        analyticsOrThrow().logEvent(TOPUP, TOPUP_TO_DIP_ACCOUNT_FROM_OTHER_ACCOUNT, currencyCode)
    }

    /**
     * The tap on the OCR button goes under the topup category, whereas the scan outcomes below go
     * under topup_ocr_3rd_card.
     */
    override fun userDidTapOcrButton() {
        analyticsOrThrow().logEvent(TOPUP, USER_DID_TAP_OCR_BUTTON)
    }

    /**
     * A cancelled scan is labelled Not parsed, while a successful one below gets a Parsed label,
     * so both outcomes share the topup_ocr_3rd_card category.
     */
    override fun userDidCancelOcrFlow() {
        analyticsOrThrow().logEvent(TOPUP_OCR_3RD_CARD, USER_DID_CANCEL_OCR_FLOW, NOT_PARSED)
    }

    /**
     * isWithDate true gives the label "Parsed: with date" and false gives "Parsed: without date".
     */
    override fun userDidGetCardNumber(isWithDate: Boolean) {
        analyticsOrThrow().logEvent(TOPUP_OCR_3RD_CARD, USER_DID_GET_CARD_NUMBER, "Parsed: " + (if (isWithDate) "with" else "without") + " date")
    }

    /**
     * The three recipient-picking methods log no label. Of the transfer methods below, only send,
     * request and accept-request add the currency code.
     */
    override fun choosePal() {
        analyticsOrThrow().logEvent(DIP_TRANSFER, CHOOSE_A_PAL)
    }

    override fun chooseContact() {
        analyticsOrThrow().logEvent(DIP_TRANSFER, CHOOSE_A_CONTACT)
    }

    override fun enterPhoneNumber() {
        analyticsOrThrow().logEvent(DIP_TRANSFER, ENTER_PHONE_NUMBER)
    }

    override fun sendDipTransfer(currencyCode: String?) {
        analyticsOrThrow().logEvent(DIP_TRANSFER, SEND_DIP_TRANSFER, currencyCode)
    }

    override fun requestDipTransfer(currencyCode: String?) {
        analyticsOrThrow().logEvent(DIP_TRANSFER, REQUEST_DIP_TRANSFER, currencyCode)
    }

    override fun acceptDipTransferRequest(currencyCode: String?) {
        analyticsOrThrow().logEvent(DIP_TRANSFER, ACCEPT_DIP_TRANSFER_REQUEST, currencyCode)
    }

    override fun acceptDipTransferFromNotAPal() {
        analyticsOrThrow().logEvent(DIP_TRANSFER, ACCEPT_DIP_TRANSFER_FROM_NOT_A_PAL)
    }

    override fun acceptDipTransferWithCreateAccount() {
        analyticsOrThrow().logEvent(DIP_TRANSFER, ACCEPT_DIP_TRANSFER_WITH_CREATE_ACCOUNT)
    }

    override fun acceptDipTransferWithConversion() {
        analyticsOrThrow().logEvent(DIP_TRANSFER, ACCEPT_DIP_TRANSFER_WITH_CONVERSION)
    }

    /**
     * A bank transfer carries the currency code, while createPayee logs under the same category
     * with no label.
     */
    override fun sendBankTransfer(currencyCode: String?) {
        analyticsOrThrow().logEvent(BANK_TRANSFER, SEND_BANK_TRANSFER, currencyCode)
    }

    override fun createPayee() {
        analyticsOrThrow().logEvent(BANK_TRANSFER, CREATE_PAYEE)
    }

    /**
     * The three face-to-face QR events share one category and pass the currency code as their
     * label.
     */
    override fun generatedF2fQrCode(currencyCode: String?) {
        analyticsOrThrow().logEvent(FACE_TO_FACE, GENERATED_F2F_QR_CODE, currencyCode)
    }

    override fun paidF2fByQrCode(currencyCode: String?) {
        analyticsOrThrow().logEvent(FACE_TO_FACE, PAID_F2F_BY_QR_CODE, currencyCode)
    }

    override fun receivedF2fByQrCode(currencyCode: String?) {
        analyticsOrThrow().logEvent(FACE_TO_FACE, REVEIVED_F2F_BY_QR_CODE, currencyCode)
    }

    /**
     * Both main-screen reactions share MAIN_SCREEN_CTA and differ only in their action; the label
     * is activated or cancelled.
     */
    override fun userReactedOrderPlasticCard(isActivated: Boolean) {
        analyticsOrThrow().logEvent(MAIN_SCREEN_CTA, USER_REACTED_ORDER_PLASTIC_CARD, if (isActivated) ACTIVATED else CANCELLED)
    }

    override fun userReactedTopUpFrom3rdCard(isActivated: Boolean) {
        analyticsOrThrow().logEvent(MAIN_SCREEN_CTA, USER_REACTED_TOPUP_FROM_3RD_CARD, if (isActivated) ACTIVATED else CANCELLED)
    }

    override fun blockFunctionalityPopUpAppeared() {
        analyticsOrThrow().logEvent(BLOCKED_FUNCTIONALITY, BLOCK_FUNCTIONALITY_POPED_UP)
    }

    override fun userDidGoToNotifications() {
        analyticsOrThrow().logEvent(BLOCKED_FUNCTIONALITY, USER_DID_GO_TO_NOTIFICATIONS)
    }

    /**
     * The label is a fixed string, so every call sends the same category, action and label.
     */
    override fun userDidSeeNewVersionPopUp() {
        analyticsOrThrow().logEvent(NEW_VERSION_POPUP, USER_DID_SEE_NEW_VERSION_POP_UP, NEW_VERSION_SEEN)
    }

    override fun userDidSeeCardFlipHint() {
        analyticsOrThrow().logEvent(USER_ONBOARDING, USER_DID_SEE_CARD_FLIP_HINT)
    }

    override fun userDidFlipCard() {
        analyticsOrThrow().logEvent(USER_ONBOARDING, USER_DID_FLIP_CARD)
    }

    /**
     * The label comes from shortName, which needs the Context only to read the current locale.
     */
    override fun userDidChooseTheme(context: Context, theme: NightMode) {
        analyticsOrThrow().logEvent(CHANGE_THEME, USER_DID_CHOOSE_THEME, shortName(theme, context))
    }

    /**
     * This sends the same label as userDidChooseTheme but under the cohort_theme category, so the
     * two events can be told apart.
     */
    override fun userDidLoginWithTheme(context: Context, theme: NightMode) {
        analyticsOrThrow().logEvent(COHORT_THEME, USER_DID_LOGIN_WITH_THEME, shortName(theme, context))
    }

    /**
     * The three repeat-from-details methods share one category and send no label.
     */
    override fun userDidTapRepeatDipTransfer() {
        analyticsOrThrow().logEvent(REPEAT_TRANSFER_FROM_DETAILS, USER_DID_TAP_REPEAT_DIP_TRANSFER)
    }

    override fun userDidTapRepeatRequestDipTransfer() {
        analyticsOrThrow().logEvent(REPEAT_TRANSFER_FROM_DETAILS, USER_DID_TAP_REPEAT_REQUEST_DIP_TRANSFER)
    }

    override fun userDidTapRepeatTopupFrom3rdCard() {
        analyticsOrThrow().logEvent(REPEAT_TRANSFER_FROM_DETAILS, USER_DID_TAP_REPEAT_TOPUP_FROM_3RD_CARD)
    }

    /**
     * The five quick-pay methods send only category and action, with no label or value.
     */
    override fun noAccountForEcardQuickPayFound() {
        analyticsOrThrow().logEvent(QUICK_PAY, NO_ACCOUNT_FOR_ECARD_QUICK_PAY_FOUND)
    }

    override fun userTappedCreatingAccountForQuickPayButton() {
        analyticsOrThrow().logEvent(QUICK_PAY, USER_TAPPED_CREATING_ACCOUNT_FOR_QUICK_PAY_BUTTON)
    }

    override fun accountForQuickPayWasSuccessfullyCreated() {
        analyticsOrThrow().logEvent(QUICK_PAY, ACCOUNT_FOR_QUICK_PAY_WAS_SUCCESSFULLY_CREATED)
    }

    override fun topupToDipAccountWithEcardQuickPay() {
        analyticsOrThrow().logEvent(QUICK_PAY, TOPUP_TO_DIP_ACCOUNT_WITH_ECARD_QUICK_PAY)
    }

    override fun topup1toDipAccountWithEcardQuickPayCompleted() {
        analyticsOrThrow().logEvent(QUICK_PAY, TOPUP_1TO_DIP_ACCOUNT_WITH_ECARD_QUICK_PAY_COMPLETED)
    }

    override fun userDidClickChangeCategory() {
        analyticsOrThrow().logEvent(TRANSACTION_CATEGORY, USER_DID_CLICK_CHANGE_CATEGORY)
    }

    /**
     * Both outcomes of a category change carry the id inside the label text rather than as a
     * numeric value, so id 7 becomes "Category ID: 7".
     */
    override fun userSuccessfullyChangedCategory(id: Long) {
        analyticsOrThrow().logEvent(TRANSACTION_CATEGORY, USER_SUCCESSFULLY_CHANGED_CATEGORY, CATEGORY_ID.format(id))
    }

    override fun userGotErrorChangingCategory(id: Long) {
        analyticsOrThrow().logEvent(TRANSACTION_CATEGORY, USER_GOT_ERROR_CHANGING_CATEGORY, CATEGORY_ID.format(id))
    }

    /**
     * The six methods from here to userGotServerMaintenanceError all log under
     * in_app_service_error with no label.
     */
    override fun userEnteredInvalidLoginCredentials() {
        analyticsOrThrow().logEvent(IN_APP_SERVICE_ERROR, USER_ENTERED_INVALID_LOGIN_CREDENTIALS)
    }

    override fun userGotUnauthorizedError() {
        analyticsOrThrow().logEvent(IN_APP_SERVICE_ERROR, USER_GOT_UNAUTHORIZED_ERROR)
    }

    override fun userGotAccountBlockedError() {
        analyticsOrThrow().logEvent(IN_APP_SERVICE_ERROR, USER_GOT_ACCOUNT_BLOCKED_ERROR)
    }

    override fun userGotWrongSessionIdError() {
        analyticsOrThrow().logEvent(IN_APP_SERVICE_ERROR, USER_GOT_WRONG_SESSION_ID_ERROR)
    }

    override fun appInstanceVerificationRequired() {
        analyticsOrThrow().logEvent(IN_APP_SERVICE_ERROR, APP_INSTANCE_VERIFICATION_REQUIRED)
    }

    override fun userGotServerMaintenanceError() {
        analyticsOrThrow().logEvent(IN_APP_SERVICE_ERROR, USER_GOT_SERVER_MAINTENANCE_ERROR)
    }

    /**
     * The card kind goes into the action: plastic true gives "User did freeze plastic card" and
     * false gives "User did freeze virtual card". No label is sent.
     */
    override fun userDidFreezeCard(plastic: Boolean) {
        analyticsOrThrow().logEvent(ACCOUNT_SETTINGS, USER_DID_FREEZE_CARD.format(if (plastic) PLASTIC else VIRTUAL))
    }

    override fun userDidDefrostCard(plastic: Boolean) {
        analyticsOrThrow().logEvent(ACCOUNT_SETTINGS, USER_DID_DEFROST_CARD.format(if (plastic) PLASTIC else VIRTUAL))
    }

    /**
     * The long-press event builds its action the same way, so only two distinct action strings can
     * result.
     */
    override fun userLongpressedCardImage(plastic: Boolean) {
        analyticsOrThrow().logEvent(ACCOUNT_SETTINGS, USER_LONGPRESSED_CARD_IMAGE.format(if (plastic) PLASTIC else VIRTUAL))
    }

    /**
     * Copying the PAN logs success or error as separate actions in account_settings. Neither sends
     * the card number or any label.
     */
    override fun userSuccessfullyCopiedPan() {
        analyticsOrThrow().logEvent(ACCOUNT_SETTINGS, USER_SUCCESSFULLY_COPIED_PAN)
    }

    override fun userGotErrorCopyingPan() {
        analyticsOrThrow().logEvent(ACCOUNT_SETTINGS, USER_GOT_ERROR_COPYING_PAN)
    }

    /**
     * The two userDidSwipeDetails overloads share category and action and differ only in the
     * label. This one sends Left or Right, while the Int overload sends a count.
     */
    override fun userDidSwipeDetails(isLeft: Boolean) {
        analyticsOrThrow().logEvent(SWIPE_TRANSACTION_DETAILS, USER_DID_SWIPE_DETAILS, if (isLeft) LEFT else RIGHT)
    }

    /**
     * A count of 5 becomes the label "5 times". The count travels as text, not as a numeric value.
     */
    override fun userDidSwipeDetails(count: Int) {
        analyticsOrThrow().logEvent(SWIPE_TRANSACTION_DETAILS, USER_DID_SWIPE_DETAILS, TIMES.format(count))
    }

    /**
     * This uses the same "%d times" label format as the swipe count, so a count of 1 gives "1
     * times".
     */
    override fun userDidSeeDetailsForTwoSeconds(count: Int) {
        analyticsOrThrow().logEvent(SWIPE_TRANSACTION_DETAILS, USER_DID_SEE_2S_DETAILS, TIMES.format(count))
    }

    /**
     * The language code is sent unchanged as the label.
     */
    override fun userChangedProfileLanguage(languageCode: String) {
        analyticsOrThrow().logEvent(CLIENT_PROFILE, USER_CHANGED_PROFILE_LANGUAGE, languageCode)
    }


    // region Change Theme

    private fun shortName(theme: NightMode, context: Context): String {
        // On API 24 and above, the configuration exposes a LocaleList, and its first entry is the
        // top-priority locale. Older releases only offer the single, now deprecated, locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
        return theme.name.replace(MODE_SUFFIX, "").lowercase(locale)
    }

    //endregion
}
