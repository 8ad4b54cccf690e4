/*
 * Builds "repeat" flows from a past transaction's Details: a card top-up opened through a deep
 * link into the main navigation graph, and a DIP send or request that opens SendMoneyActivity or
 * RequestMoneyActivity. The top-up path picks an own account, first by the saved account name and
 * then by the transaction currency. It selects that account and looks up the stored card account
 * by merchant name and masked pan. Both transfer paths first refresh the DIP currencies, then
 * gather device contacts (only if contacts permission is granted) plus pals, and match the
 * merchant name against them. The transfer model is then built on the main thread.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details

import android.content.Context
import android.net.Uri
import androidx.navigation.NavDeepLinkBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.activity.requestmoney.RequestMoneyActivity
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SelectAccount
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentArgs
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

/**
 * Used both for the contact factory that reads device contacts and for the ContactData made from a
 * bare phone number.
 */
private const val THUMBNAIL_SIZE = 20
private const val DEFAULT_THUMBNAIL_SIZE = 0
/**
 * Passed to CursorList as its third argument when device contacts are read.
 */
private const val CACHE_SIZE = 20

/**
 * Reports the tap to analytics and resolves the accounts. It then starts the whole intent stack
 * that the navigation graph builds for the top-up destination, so the top-up screen opens on top
 * of its graph parents rather than alone.
 */
suspend fun createTopup(context: Context, details: Details) {
    val analytics = getKoin().get<AnalyticsFacade>()
    analytics.userDidTapRepeatTopupFrom3rdCard()
    val transaction = details.transaction
    val merchantDetails = details.merchant

    val currency = transaction.sentAmount.currency
    val currencyId = currency?.id

    // A saved account with the transaction's account name wins; otherwise an account in the sent
    // currency is used, and if neither exists nothing is selected.
    val account = savedAccount(transaction.accountName)
        ?: findSuitableAccount(currencyId)

    // Selection is skipped when no account was found or its id is null.
    account?.id?.let {
        getKoin().get<SelectAccount>().invoke(it)
    }

    val otherAccount = savedOtherAccount(merchantDetails)

    // A missing card account becomes source id 0, a missing amount becomes 0, and a null note
    // becomes an empty string.
    val arguments = TopupFragmentArgs.Builder()
        .setTabFragmentId(R.id.fragment_id_topup_card)
        .setSourceAccountId(otherAccount?.id ?: 0L)
        .setAmount(transaction.sentAmount.value ?: 0L)
        .setNote(details.optional.note.orEmpty())
        .build()

    val builder = NavDeepLinkBuilder(context)
        .setComponentName(MainActivity::class.java)
        .setGraph(R.navigation.navigation_main)
        .setDestination(R.id.topupFragment)
        .setArguments(arguments.toBundle())

    val taskStackBuilder = builder.createTaskStackBuilder()
    context.startActivities(taskStackBuilder.intents)
}

private fun savedAccount(name: String): Account? {
    return AccountManager.getInstance().getAccountForName(name)
}

private fun savedOtherAccount(merchant: MerchantDetails): Account? {
    return OtherAccountManager.getInstance().getAccountForNameAndMaskedPan(merchant.name, merchant.details)
}

/**
 * Keeps accounts whose currency id equals the given id and prefers a default one. Example: A
 * (EUR), B (EUR, default) and C (USD) with the EUR id give B; without B's default flag they give
 * A. A null id filters out everything and returns null.
 */
fun findSuitableAccount(transactionCurrencyId: Long?): Account? {
    val accounts = AccountManager.getInstance().allModelObjects
    val suitableAccounts = accounts.filter {
        val accountCurrencyId = it.currency.id
        transactionCurrencyId != null && accountCurrencyId == transactionCurrencyId
    }

    return suitableAccounts.firstOrNull { it.isDefault } ?: suitableAccounts.firstOrNull()
}

/**
 * Chains currency refresh, permission and contact loading, and then builds a send model whose
 * fields come from the transaction. It then opens SendMoneyActivity. On an error in the chain,
 * success is not called and no screen opens.
 */
fun createDipTransfer(context: Context, details: Details) {
    val analytics = getKoin().get<AnalyticsFacade>()
    analytics.userDidTapRepeatDipTransfer()

    val transaction = details.transaction
    val merchantDetails = details.merchant

    // The currency refresh completes before the contact step via flatMap, so the getCurrencyById
    // lookups in the callback run after it.
    CurrencyManager.getInstance().updateCurrencies(CurrencyManager.Purpose.DIP)
        .flatMap {
            getContactsAndPals(context)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : RxDefaultCallback<List<ContactData>>() {
            override fun success(result: List<ContactData>) {
                // The first contact whose name or phone number equals the merchant name is taken.
                // Failing that, a valid phone number becomes a new ContactData with the formatted
                // number as both name and phone and its icon hidden; otherwise the contact stays
                // null.
                val contactData = result.find { it.name == merchantDetails.name || it.phoneNumber == merchantDetails.name }
                    ?: if (PhoneValidationUtils.isPhoneValid(merchantDetails.name)) {
                        ContactData(PhoneValidationUtils.formattedPhoneNumber(merchantDetails.name), Uri.EMPTY, PhoneValidationUtils.formattedPhoneNumber(merchantDetails.name), THUMBNAIL_SIZE).apply {
                            setIconVisibility(false)
                        }
                    } else {
                        null
                    }

                val dipTransfer = DipTransferModel().apply {
                    this.contactData = contactData
                    // The destination amount and currency come from sentAmount; a missing currency
                    // id is looked up as 0.
                    destCurrencyAmount = CurrencyAmount(
                        transaction.sentAmount.value ?: 0L,
                        CurrencyManager.getInstance().getCurrencyById(
                            transaction.sentAmount.currency?.id ?: 0L,
                            CurrencyManager.Purpose.DIP))
                    // The source account is matched by name and by the currency of absoluteAmount,
                    // not sentAmount; if no match exists, the main account is used.
                    sourceAccount = AccountManager.getInstance().getAccountForNameAndCurrency(
                        transaction.accountName,
                        CurrencyManager.getInstance().getCurrencyById(
                            transaction.absoluteAmount.currency?.id ?: 0L,
                            CurrencyManager.Purpose.DIP)
                    ) ?: AccountManager.getInstance().findMainAccount()
                    // The list holds exactly one entry, the chosen source account, marked black.
                    calculatedSourceAccounts = listOf(
                        CalculatedSourceAccount(sourceAccount).apply {
                            markColor = AccountColor.BLACK
                        })
                    calculatedSourceAccounts
                    paymentNote = details.optional.note
                    fxFixedSide = FxFixedSide.MAIN
                }

                // The second argument of callingIntent is passed as null.
                context.startActivity(SendMoneyActivity.callingIntent(context, null, dipTransfer))

            }
        })
}

/**
 * Resolves the contact exactly as the send flow does. Its model carries only the contact,
 * destination amount and note, with no source account or FX side, and opens RequestMoneyActivity.
 */
fun createRequestDipTransfer(context: Context, details: Details) {
    val analytics = getKoin().get<AnalyticsFacade>()
    analytics.userDidTapRepeatRequestDipTransfer()

    val transaction = details.transaction
    val merchantDetails = details.merchant

    CurrencyManager.getInstance().updateCurrencies(CurrencyManager.Purpose.DIP)
        .flatMap {
            getContactsAndPals(context)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : RxDefaultCallback<List<ContactData>>() {
            override fun success(result: List<ContactData>) {
                val contactData = result.find { it.name == merchantDetails.name || it.phoneNumber == merchantDetails.name }
                    ?: if (PhoneValidationUtils.isPhoneValid(merchantDetails.name)) {
                        ContactData(PhoneValidationUtils.formattedPhoneNumber(merchantDetails.name), Uri.EMPTY, PhoneValidationUtils.formattedPhoneNumber(merchantDetails.name), THUMBNAIL_SIZE).apply {
                            setIconVisibility(false)
                        }
                    } else {
                        null
                    }

                val dipTransfer = DipTransferModel().apply {
                    this.contactData = contactData
                    destCurrencyAmount = CurrencyAmount(
                        transaction.sentAmount.value ?: 0L,
                        CurrencyManager.getInstance().getCurrencyById(
                            transaction.sentAmount.currency?.id ?: 0L,
                            CurrencyManager.Purpose.DIP))
                    paymentNote = details.optional.note
                }

                context.startActivity(RequestMoneyActivity.callingIntent(context, dipTransfer))

            }
        })
}

private fun getContactsAndPals(context: Context): Single<List<ContactData>> {
    // Any throwable here, including a failed cast when the context is not a DorvoRixBaseActivity,
    // reaches the subscriber as an error, so no screen is opened.
    return Single.create<Boolean> { emitter ->
        val activity = context as DorvoRixBaseActivity
        // Both transfer flows share the observer registered under REPEAT_DIP_TRANSFER. Without
        // one, no permission request is made and the result is false, so only pals are returned.
        val lifecycleObserver = activity.permissionLifecycleObservers[AppPermissionRequestType.REPEAT_DIP_TRANSFER]
        if (lifecycleObserver == null) {
            emitter.onSuccess(false)
        } else {
            AdvancedPermissionsHelper.launchContactsPermissionRequest(
                activity,
                lifecycleObserver.launcher,
                { isGranted ->
                    emitter.onSuccess(isGranted)
                },
                { throwable ->
                    getKoin().get<PermissionRequestFailureHandler>().handle(throwable)
                    // The failure handler runs first, then the error fails the whole chain, so no
                    // transfer screen opens.
                    emitter.onError(throwable)
                }
            )
        }
    }.observeOn(Schedulers.io())
        .flatMap { isGranted ->
            PalsManager.getInstance().rxPalsList.map { palsList ->
                val extendedList: MutableList<ContactData> = ArrayList()

                // Device contacts are added before pals, so in the callers' find a device contact
                // beats a pal with the same name or number.
                if (isGranted) {
                    extendedList.addAll(getClientContacts())
                }

                // Each pal is wrapped in PalContactData with 0 as its second argument.
                extendedList.addAll(palsList.map { PalContactData(it, 0) })
                return@map extendedList
            }
        }
}

    /**
     * Wraps the contacts cursor from ContactManager in a CursorList and copies it with toList, so
     * every row is read and turned into ContactData by the factory.
     */
    internal fun getClientContacts(): List<ContactData> {
        return CursorList(
            ContactManager.getInstance().allContactsCursor,
            ContactManager.getInstance().getDefaultContactFactory(THUMBNAIL_SIZE),
            CACHE_SIZE
        ).toList()
    }
