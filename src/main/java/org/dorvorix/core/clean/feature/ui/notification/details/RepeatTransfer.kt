/*
 * Turns a past transaction from notification details into a new operation. It can open a card
 * top-up through a navigation deep link, a DIP transfer in SendMoneyActivity, or a DIP money
 * request in RequestMoneyActivity. Each entry point first logs its own analytics event. Both DIP
 * paths refresh DIP currencies, then load device contacts and pals, asking for contacts permission
 * through the hosting activity. They match the merchant name to a contact and fill a
 * DipTransferModel on the main thread. The top-up path picks the withdrawal account and the source
 * card from saved accounts before it navigates.
 */
package org.dorvorix.core.clean.feature.ui.notification.details

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.navigation.NavController
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.activity.requestmoney.RequestMoneyActivity
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SelectAccount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentArgs
import org.dorvorix.core.clean.feature.ui.topup.converter.toDeepLink
import org.dorvorix.core.components.list.CursorList
import org.dorvorix.core.managers.AccountManager
import org.dorvorix.core.managers.ContactManager
import org.dorvorix.core.managers.CurrencyManager
import org.dorvorix.core.managers.OtherAccountManager
import org.dorvorix.core.managers.PalsManager
import org.dorvorix.core.model.Account
import org.dorvorix.core.model.CalculatedSourceAccount
import org.dorvorix.core.model.ContactData
import org.dorvorix.core.model.CurrencyAmount
import org.dorvorix.core.model.DipTransferModel
import org.dorvorix.core.model.PalContactData
import org.dorvorix.core.model.enums.AccountColor
import org.dorvorix.core.model.enums.FxFixedSide
import org.dorvorix.core.utils.validation.PhoneValidationUtils

suspend fun createTopup(context: Context, navController: NavController, details: Details) {
    getKoin().get<AnalyticsFacade>().userDidTapRepeatTopupFrom3rdCard()

    val transactionDetails = details.transaction
    val merchantDetails = details.merchant

    val sentAmount: Amount = transactionDetails.sentAmount
    val currencyId: Long? = sentAmount.currency?.id
    // The account is looked up by its saved name first, then by the currency of the sent amount;
    // if both lookups return null, SelectAccount is not called.
    val account: Account? = savedAccount(transactionDetails.accountName) ?: findSuitableAccount(currencyId)
    account?.let {
        getKoin().get<SelectAccount>().invoke(it.id)
    }
    val sourceAccount = savedOtherAccount(merchantDetails)
    // If no saved card matches, the source account id becomes 0, and a null amount value becomes
    // 0.
    val params = TopupFragmentArgs.Builder()
        .setTabFragmentId(R.id.fragment_id_topup_card)
        .setSourceAccountId(sourceAccount?.id ?: 0)
        .setAmount(transactionDetails.sentAmount.value ?: 0)
        .setNote(details.optional.note)
        .build()
    val deepLink = params.toDeepLink(context)

    // The deep link built from the args is navigated to inside the NavController.to call for the
    // top-up destination.
    navController.to(R.id.topupFragment) {
        navigate(deepLink)
    }
}

private fun savedAccount(name: String): Account? {
    return AccountManager.getInstance().getAccountForName(name)
}

private fun savedOtherAccount(merchantDetails: MerchantDetails): Account? {
    val name = merchantDetails.name
    val details = merchantDetails.details

    // The saved card must match both the merchant name and the merchant details string, which is
    // passed as the masked PAN.
    return OtherAccountManager.getInstance().getAccountForNameAndMaskedPan(name, details)
}

/**
 * Keeps only accounts whose currency id equals the given id and prefers a default one. For
 * example, with EUR non-default, EUR default and USD accounts and the EUR id, the default EUR
 * account is returned; with no default, the first EUR account is returned; with no EUR account,
 * the result is null.
 */
fun findSuitableAccount(transactionCurrencyId: Long?): Account? {
    val accounts: List<Account> = AccountManager.getInstance().allModelObjects
        .filter {
            it.currency.id == transactionCurrencyId
        }
    val accountToWidthdraw: Account? = accounts
        .filter { it.isDefault }
        .firstOrNull() ?: accounts.firstOrNull()

    return accountToWidthdraw
}

fun createDipTransfer(context: Context, details: Details) {
    getKoin().get<AnalyticsFacade>().userDidTapRepeatDipTransfer()

    val transactionDetails = details.transaction
    val merchantDetails = details.merchant

    // The flatMap makes contact loading start only after the DIP currency refresh succeeds, so the
    // getCurrencyById calls in success run on refreshed data.
    CurrencyManager.getInstance()
        .updateCurrencies(CurrencyManager.Purpose.DIP)
        .flatMap { getContactsAndPals(context) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : RxDefaultCallback<List<ContactData>>() {
            public override fun success(contacts: List<ContactData>) {
                // The first contact whose name or phone number equals the merchant name wins.
                // Device contacts come before pals in the list, so a matching device contact is
                // chosen over a pal.
                var destContact: ContactData? = null
                for (contact in contacts) {
                    if (contact.name == merchantDetails.name || contact.phoneNumber == merchantDetails.name) {
                        destContact = contact
                        break
                    }
                }
                // If nothing matches and the merchant name is a valid phone number, a contact is
                // built from the formatted number with an empty photo Uri and a hidden icon.
                // Otherwise the model gets a null contact.
                if (destContact == null && PhoneValidationUtils.isPhoneValid(merchantDetails.name)) {
                    val phoneNumber = PhoneValidationUtils.formattedPhoneNumber(merchantDetails.name)
                    destContact = ContactData(
                        phoneNumber,
                        Uri.EMPTY,
                        phoneNumber,
                        THUMBNAIL_SIZE
                    )
                    destContact.setIconVisibility(false)
                }
                val model = DipTransferModel()
                model.setContactData(destContact)
                // A null amount value becomes 0, and a null currency id is looked up as 0.
                model.destCurrencyAmount =
                    CurrencyAmount(
                        transactionDetails.sentAmount.value ?: 0,
                        CurrencyManager.getInstance().getCurrencyById(
                            transactionDetails.sentAmount.currency?.id ?: 0,
                            CurrencyManager.Purpose.DIP
                        )
                    )
                // The source account is matched by account name and the currency of
                // absoluteAmount, not sentAmount. If nothing matches, the main account is used.
                model.setSourceAccount(
                    AccountManager.getInstance()
                        .getAccountForNameAndCurrency(
                            transactionDetails.accountName,
                            CurrencyManager.getInstance().getCurrencyById(
                                transactionDetails.absoluteAmount.currency?.id ?: 0,
                                CurrencyManager.Purpose.DIP
                            )
                        )
                        ?: AccountManager.getInstance().findMainAccount()
                )
                // The chosen source account becomes the only calculated source account and is
                // marked black.
                val accountToWidthdraw = CalculatedSourceAccount(model.getSourceAccount())
                accountToWidthdraw.markColor = AccountColor.BLACK
                model.setCalculatedSourceAccounts(listOf(accountToWidthdraw))
                val calculatedAccountsToRestore = model.calculatedSourceAccounts
                model.setPaymentNote(details.optional.note)
                model.fxFixedSide = FxFixedSide.MAIN
                context.startActivity(SendMoneyActivity.callingIntent(context, dipTransferModel = model))
            }
        })
}

/**
 * Builds the same contact and destination amount as createDipTransfer but sets no source account
 * or FX side, then opens RequestMoneyActivity.
 */
fun createRequestDipTransfer(context: Context, details: Details) {
    getKoin().get<AnalyticsFacade>().userDidTapRepeatRequestDipTransfer()

    val transactionDetails = details.transaction
    val merchantDetails = details.merchant

    CurrencyManager.getInstance()
        .updateCurrencies(CurrencyManager.Purpose.DIP)
        .flatMap { getContactsAndPals(context) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : RxDefaultCallback<List<ContactData>>() {
            public override fun success(contacts: List<ContactData>) {
                var destContact: ContactData? = null
                for (contact in contacts) {
                    if (contact.name == merchantDetails.name || contact.phoneNumber == merchantDetails.name) {
                        destContact = contact
                        break
                    }
                }
                if (destContact == null && PhoneValidationUtils.isPhoneValid(merchantDetails.name)) {
                    val phoneNumber = PhoneValidationUtils.formattedPhoneNumber(merchantDetails.name)
                    destContact = ContactData(
                        phoneNumber,
                        Uri.EMPTY,
                        phoneNumber,
                        THUMBNAIL_SIZE
                    )
                    destContact.setIconVisibility(false)
                }
                val model = DipTransferModel()
                model.setContactData(destContact)
                model.destCurrencyAmount =
                    CurrencyAmount(
                        transactionDetails.sentAmount.value ?: 0,
                        CurrencyManager.getInstance().getCurrencyById(
                            transactionDetails.sentAmount.currency?.id ?: 0,
                            CurrencyManager.Purpose.DIP
                        )
                    )
                model.setPaymentNote(details.optional.note)
                context.startActivity(RequestMoneyActivity.callingIntent(context, model))
            }
        })
}

/**
 * Rows cached by CursorList while device contacts are read.
 */
private const val CACHE_SIZE = 20
/**
 * Thumbnail size for device contacts and for contacts built from a phone number.
 */
private const val THUMBNAIL_SIZE = 20
/**
 * Thumbnail size given to each pal contact.
 */
private const val DEFAULT_THUMBNAIL_SIZE = 0

private fun getContactsAndPals(context: Context): Single<List<ContactData>> {
    // Emits whether contacts permission was granted. The context must be the hosting
    // DorvoRixBaseActivity, because both casts throw ClassCastException otherwise.
    return Single.create<Boolean> { emitter ->
        val compatActivity = (context as DorvoRixBaseActivity)
        val observer = compatActivity.permissionLifecycleObservers[AppPermissionRequestType.REPEAT_DIP_TRANSFER]
        // With no observer registered for REPEAT_DIP_TRANSFER, the flow continues as if permission
        // were denied, so pals still load.
        if (observer == null) {
            emitter.onSuccess(false)
            return@create
        }
        AdvancedPermissionsHelper.launchContactsPermissionRequest(
            context as ComponentActivity,
            observer.launcher,
            { emitter.onSuccess(it) },
            {
                // A failed request is passed to the failure handler and still emits false, so the
                // chain does not stall and pals are still returned.
                getKoin().get<PermissionRequestFailureHandler>().handle(it)
                emitter.onSuccess(false)
            }
        )
    }.observeOn(Schedulers.io())
        .flatMap { contactsPermissionGranted ->
            PalsManager.getInstance()
                .rxPalsList
                .map {
                    val contactsData = ArrayList<ContactData>()
                    // Device contacts are read on the io scheduler and only when permission was
                    // granted.
                    if (contactsPermissionGranted) {
                        contactsData.addAll(getClientContacts())
                    }
                    // Pals are appended after device contacts, which gives device contacts
                    // priority in the name match.
                    contactsData.addAll(it.map { pal -> PalContactData(pal, DEFAULT_THUMBNAIL_SIZE) })
                    contactsData
                }
        }
}

private fun getClientContacts(): List<ContactData> {
    // The cursor rows are turned into ContactData by the default factory, and toList reads every
    // row into memory.
    val allContactsCursor = ContactManager.getInstance().allContactsCursor
    val contactsFactory = ContactManager.getInstance()
        .getDefaultContactFactory(THUMBNAIL_SIZE)

    return CursorList(
        allContactsCursor,
        contactsFactory,
        CACHE_SIZE)
        .toList()
}
