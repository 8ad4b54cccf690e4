/*
 * Repeats a past transaction by opening a pre-filled top-up, send or request flow. The top-up path
 * picks and selects a source account, looks up a saved card for the merchant and navigates to the
 * top-up screen with a deep link built from the fragment arguments. Both DIP paths first refresh
 * the DIP currencies, then ask for contacts permission, load contacts and pals on the io
 * scheduler, and return to the main thread. There they match the merchant to a contact, fill a
 * DipTransferModel and start SendMoneyActivity or RequestMoneyActivity. The context passed to
 * either DIP path must be a DorvoRixBaseActivity.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details

import android.content.Context
import android.net.Uri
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
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.MerchantDetails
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

private const val DEFAULT_THUMBNAIL_SIZE = 0
private const val THUMBNAIL_SIZE = 20
/**
 * Works out to 0 + 20 = 20 and is passed to getClientContacts as both the contact factory size and
 * the CursorList size.
 */
private const val CACHE_SIZE = DEFAULT_THUMBNAIL_SIZE + THUMBNAIL_SIZE

/**
 * Looks up an account by the name stored on the transaction; createTopup treats null as no match
 * and falls back to a currency match.
 */
private fun savedAccount(name: String): Account? {
    return AccountManager.getInstance().getAccountForName(name)
}

/**
 * With a null currency id the filter keeps nothing, so the result is null. Among accounts in the
 * matching currency, the default one wins, otherwise the first one: for matches A (not default)
 * and B (default) the result is B, and for A alone it is A.
 */
fun findSuitableAccount(transactionCurrencyId: Long?): Account? {
    val accounts = AccountManager.getInstance().allModelObjects.filter {
        transactionCurrencyId != null && it.currency.id == transactionCurrencyId
    }
    return accounts.firstOrNull {
        it.isDefault
    } ?: accounts.firstOrNull()
}

/**
 * Matches a saved external account by the merchant's name together with its details string.
 */
private fun savedOtherAccount(merchant: MerchantDetails): Account? {
    return OtherAccountManager.getInstance().getAccountForNameAndMaskedPan(merchant.name, merchant.details)
}

suspend fun createTopup(context: Context, navController: NavController, details: Details) {
    getKoin().get<AnalyticsFacade>().userDidTapRepeatTopupFrom3rdCard()
    val transaction = details.transaction
    val merchant = details.merchant
    val currencyId = transaction.sentAmount.currency?.id
    // The account named on the transaction comes first, and only when none is found is an account
    // in the sent currency tried.
    val account = savedAccount(transaction.accountName) ?: findSuitableAccount(currencyId)
    // When no account is found nothing is selected, but navigation still goes ahead.
    account?.let { getKoin().get<SelectAccount>().invoke(account.id) }
    val destAccount = savedOtherAccount(merchant)
    // Falls back to 0 when the merchant has no saved account; this id is passed to the top-up
    // arguments as the source account.
    val destId = destAccount?.id ?: 0
    // A null sent amount becomes 0, and the note is copied unchanged.
    val topupFragmentArgs = TopupFragmentArgs.Builder()
        .setTabFragmentId(R.id.fragment_id_topup_card)
        .setSourceAccountId(destId)
        .setAmount(transaction.sentAmount.value ?: 0)
        .setNote(details.optional.note)
        .build()
    val deepLink = topupFragmentArgs.toDeepLink(context)
    navController.to(R.id.topupFragment) { navigate(deepLink) }
}

/**
 * Because getContactsAndPals casts the context, the caller must pass a DorvoRixBaseActivity.
 */
fun createDipTransfer(context: Context, details: Details) {
    getKoin().get<AnalyticsFacade>().userDidTapRepeatDipTransfer()
    val transaction = details.transaction
    val merchant = details.merchant
    // The currency refresh runs before the contact lookup, so the DIP currencies are updated by
    // the time success resolves currency ids with getCurrencyById.
    CurrencyManager.getInstance()
        .updateCurrencies(CurrencyManager.Purpose.DIP)
        .flatMap { getContactsAndPals(context) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : RxDefaultCallback<List<ContactData>>() {
            override fun success(result: List<ContactData>) {
                // The merchant name is compared with both the contact name and the phone number,
                // and the first contact that matches is used.
                var contactData = result.find { it.name == merchant.name || it.phoneNumber == merchant.name }
                // If nothing matches and the merchant name is a valid phone number, a contact is
                // built from the formatted number with its icon hidden. Otherwise contactData
                // stays null and the model receives null.
                if (contactData == null && PhoneValidationUtils.isPhoneValid(merchant.name)) {
                    val name = PhoneValidationUtils.formattedPhoneNumber(merchant.name)
                    contactData = ContactData(name, Uri.EMPTY, name, THUMBNAIL_SIZE)
                    contactData.setIconVisibility(false)
                }

                val dipTransferModel = DipTransferModel()
                dipTransferModel.contactData = contactData
                // A missing value becomes 0 and a missing currency id becomes 0 before the DIP
                // currency lookup.
                dipTransferModel.destCurrencyAmount = CurrencyAmount(transaction.sentAmount.value ?: 0,
                    CurrencyManager.getInstance().getCurrencyById(transaction.sentAmount.currency?.id ?: 0 , CurrencyManager.Purpose.DIP))
                // The source account is chosen by name in the currency of absoluteAmount, and the
                // main account is used when there is no such match.
                dipTransferModel.sourceAccount = AccountManager.getInstance().getAccountForNameAndCurrency(
                        transaction.accountName,
                        CurrencyManager.getInstance().getCurrencyById(transaction.absoluteAmount.currency?.id ?: 0, CurrencyManager.Purpose.DIP))
                    ?: AccountManager.getInstance().findMainAccount()

                // The chosen source is wrapped as the only calculated source account, marked
                // black, and the FX side is fixed to MAIN.
                val calculatedSourceAccount = CalculatedSourceAccount(dipTransferModel.sourceAccount)
                calculatedSourceAccount.setMarkColor(AccountColor.BLACK)
                dipTransferModel.calculatedSourceAccounts = listOf(calculatedSourceAccount)
                dipTransferModel.calculatedSourceAccounts
                dipTransferModel.paymentNote = details.optional.note
                dipTransferModel.fxFixedSide = FxFixedSide.MAIN

                context.startActivity(SendMoneyActivity.callingIntent(context, dipTransferModel = dipTransferModel))
            }
        })
}

/**
 * Follows the same pipeline and contact matching as createDipTransfer, but the model gets no
 * source account, calculated accounts or FX side before RequestMoneyActivity is launched.
 */
fun createRequestDipTransfer(context: Context, details: Details) {
    getKoin().get<AnalyticsFacade>().userDidTapRepeatRequestDipTransfer()
    val transaction = details.transaction
    val merchant = details.merchant
    CurrencyManager.getInstance()
        .updateCurrencies(CurrencyManager.Purpose.DIP)
        .flatMap { getContactsAndPals(context) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : RxDefaultCallback<List<ContactData>>() {
            override fun success(result: List<ContactData>) {
                var contactData = result.find { it.name == merchant.name || it.phoneNumber == merchant.name }
                if (contactData == null && PhoneValidationUtils.isPhoneValid(merchant.name)) {
                    val name = PhoneValidationUtils.formattedPhoneNumber(merchant.name)
                    contactData = ContactData(name, Uri.EMPTY, name, THUMBNAIL_SIZE)
                    contactData.setIconVisibility(false)
                }

                val dipTransferModel = DipTransferModel()
                dipTransferModel.contactData = contactData
                dipTransferModel.destCurrencyAmount = CurrencyAmount(transaction.sentAmount.value ?: 0,
                    CurrencyManager.getInstance().getCurrencyById(transaction.sentAmount.currency?.id ?: 0 , CurrencyManager.Purpose.DIP))
                dipTransferModel.paymentNote = details.optional.note

                context.startActivity(RequestMoneyActivity.callingIntent(context, dipTransferModel))
            }
        })
}

private fun getContactsAndPals(context: Context): Single<List<ContactData>> {
    // The context must be a DorvoRixBaseActivity. Emits whether contacts permission was granted,
    // or false when no observer is registered for REPEAT_DIP_TRANSFER.
    return Single.create<Boolean> { emitter ->
        val activity = context as DorvoRixBaseActivity
        // Without a registered permission observer, continue with pals only
        val permissionLifecycleObserver = activity.permissionLifecycleObservers[AppPermissionRequestType.REPEAT_DIP_TRANSFER]
            ?: run {
                // Returning from the create lambda stops the permission request, so the Single
                // emits false exactly once.
                emitter.onSuccess(false)
                return@create
            }

        AdvancedPermissionsHelper.launchContactsPermissionRequest(
            activity,
            permissionLifecycleObserver.launcher,
            { contactsGranted: Boolean ->
                emitter.onSuccess(contactsGranted)
            }, { throwable ->
                getKoin().get<PermissionRequestFailureHandler>().handle(throwable)
                // A failed permission request is reported to the handler and then treated as
                // denied, so the stream does not fail and pals are still loaded.
                emitter.onSuccess(false)
            })
    }
        .observeOn(Schedulers.io())
        .flatMap { contactsGranted ->
            PalsManager.getInstance().rxPalsList
                .map { pals ->
                    val contactData = ArrayList<ContactData>()
                    // The device contacts cursor is read only after permission was granted; this
                    // runs on io because of the earlier observeOn. Contacts are added before pals.
                    if (contactsGranted) {
                        contactData.addAll(getClientContacts())
                    }
                    // Each pal is wrapped as a PalContactData with 0 as its second argument.
                    contactData.addAll(pals.map { PalContactData(it, 0) })
                    return@map contactData
                }
        }
}

/**
 * Reads every row of ContactManager's all-contacts cursor into a list, with the factory and
 * CursorList both sized by CACHE_SIZE (20).
 */
internal fun getClientContacts(): List<ContactData> {
    return CursorList(
        ContactManager.getInstance().allContactsCursor,
        ContactManager.getInstance().getDefaultContactFactory(
            CACHE_SIZE
        ),
        CACHE_SIZE
    ).toList()
}
