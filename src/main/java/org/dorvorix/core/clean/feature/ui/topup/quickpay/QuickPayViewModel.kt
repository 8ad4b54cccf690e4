/*
 * Drives a quick-pay top-up screen for PLN accounts: it loads destination accounts, payment types
 * and suggested amounts, and it takes the amount, note and payment type from the user. A form
 * calculation rule recalculates the fee from the current destination and amount, and topup() sends
 * these values plus the latest fee to the top-up use case. State is kept in private
 * MutableLiveData and exposed through liveData wrappers. setupFormValidation must run before
 * paymentType is assigned, because that setter submits the lateinit form.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetQuickPayDefaultDestination
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.GetPopularAmounts
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter.toFeePresentation
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter.toPaymentTypePresentation
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.event.QuickPayEvent
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.CalculateTopupFee
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.GetPaymentTypes
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.GetPlnAccounts
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.TopupQuickPay
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.Calculation
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.PaymentType
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupData
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupFee
import org.dorvorix.core.clean.feature.topup.base.domain.event.TopupEvent
import org.dorvorix.core.clean.feature.topup.base.domain.failure.TopupFailure
import org.dorvorix.core.clean.feature.ui.topup.card.converter.wrap
import org.dorvorix.core.clean.feature.ui.topup.quickpay.model.PaymentTypePresentation
import org.dorvorix.core.clean.feature.ui.topup.view.model.AmountPresentation
import org.dorvorix.core.clean.feature.ui.topup.view.model.FeePresentation
import org.dorvorix.core.form.Form
import org.dorvorix.core.form.FormField
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule
import org.dorvorix.core.managers.CurrencyManager
import org.dorvorix.core.model.Account
import org.dorvorix.core.model.Currency
import org.dorvorix.core.model.move_funds.AccountWrapper
import org.dorvorix.either.getOr
import org.dorvorix.either.getOrNull

class QuickPayViewModel(
  private val getPaymentTypes: GetPaymentTypes,
  private val calculateTopupFee: CalculateTopupFee,
  private val topupQuickPay: TopupQuickPay,
  private val getPlnAccounts: GetPlnAccounts,
  private val getQuickPayDefaultDestination: GetQuickPayDefaultDestination,
  private val getPopularAmounts: GetPopularAmounts,
  private val analytics: AnalyticsFacade,
) : BaseViewModel() {

  /**
   * The liveData builder blocks run only once the LiveData has an active observer, which is after
   * construction, so the backing fields declared below are already initialized by then.
   */
  val accounts = liveData { emitSource(_accounts) }
  val fee = liveData { emitSource(_fee) }
  /**
   * Payment types are fetched once, on first observation; on failure a failure is posted and the
   * list falls back to empty.
   */
  val paymentTypes = liveData {
    _paymentTypes.value = getPaymentTypes(UseCase.None)
      .getOr(::postFailure)?.map(PaymentType::toPaymentTypePresentation) ?: emptyList()
    emitSource(_paymentTypes)
  }
  val destinationAccount = liveData { emitSource(_destinationAccount) }
  /**
   * Uses the PLN currency from CurrencyManager; if it is not found, the id passed is null and the
   * amounts carry no symbol.
   */
  val popularAmounts = liveData {
    val currencyId = currency?.id
    val symbol = currency?.symbol ?: ""
    val amounts = getPopularAmounts(currencyId)
      .getOr(::postFailure)
      ?.map { AmountPresentation(it.toLong(), symbol) }
      ?: emptyList()
    emit(amounts)
  }

  private val _accounts = MutableLiveData<List<AccountWrapper>>()
  private val _fee = MutableLiveData<FeePresentation>()
  private val _paymentTypes = MutableLiveData<List<PaymentTypePresentation>>()
  private val _destinationAccount = MutableLiveData<Account>()
  private val _amount = MutableLiveData<Long>()
  private val _note = MutableLiveData<String>()

  /**
   * Being derived LiveData, amount and note only follow their sources while observed, and
   * amountValue reads amount.value, not _amount.
   */
  val amount = _amount.distinctUntilChanged()
  val note = _note.distinctUntilChanged()
  /**
   * Looked up on every access rather than cached.
   */
  val currency: Currency?
    get() = CurrencyManager.getInstance().getCurrencyByCode(CurrencyCode.PLN)
  /**
   * Re-submitting lets the form run the fee rule again with the new payment type; throws if
   * setupFormValidation has not stored a form yet.
   */
  var paymentType: PaymentTypePresentation? = null
    set(value) {
      field = value
      form.submit()
    }
  private lateinit var form: Form

  /**
   * An unset or unobserved amount counts as 0, which makes the calculation rule refuse to run.
   */
  private val amountValue: Long
    get() = amount.value ?: 0L

  fun selectAccount(account: Account) {
    // Skips reselecting an equal account so observers are not notified again.
    if (account == destinationAccount.value) return
    _destinationAccount.value = account
  }

  /**
   * Returns quietly without a destination, a payment type or a calculated fee, so a top-up needs a
   * fee result from the calculation rule first.
   */
  fun topup() = viewModelScope.launchWithLoading {
    val account = destinationAccount.value ?: return@launchWithLoading
    val accountId = account.id
    val accountCurrency = account.currency
    val amount = amountValue
    val paymentType = paymentType?.name ?: return@launchWithLoading
    val feeCurrency = fee.value?.currency ?: return@launchWithLoading
    val feeAmount = fee.value?.amount ?: return@launchWithLoading
    val note = note.value ?: ""
    val data = TopupData(
      destinationAccountId = accountId,
      currency = accountCurrency,
      amount = amount,
      paymentType = paymentType,
      feeCurrency = feeCurrency,
      feeAmount = feeAmount,
      note = note)
    // On failure the failure is posted and nothing else happens; the inputs stay as they were.
    val page = topupQuickPay(data).getOrNull(::postFailure) ?: return@launchWithLoading
    postEvent(QuickPayEvent.QuickPayPage(page))
    analytics.topupToDipAccountWithEcardQuickPay()
    // Resetting the amount and clearing the fee forces a fresh amount and fee calculation before
    // the next top-up.
    _amount.value = 0
    _fee.value = null
  }

  /**
   * The fields returned by body are both the rule's recalculated fields and the fields that
   * trigger it.
   */
  fun setupFormValidation(form: Form, body: Form.() -> List<FormField<*>>) {
    this.form = form
    val fields = body(form)
    form.addCalculationRule(QuickPayCalculationRule(fields), *fields.toTypedArray())
  }

  fun loadAccounts() = viewModelScope.launchWithLoading {
    val accounts = getPlnAccounts(UseCase.None)
      .getOr(::postFailure) ?: emptyList()
    // The selection event is posted only when at least one account exists, but the wrapped list is
    // set either way.
    if (accounts.isNotEmpty()) postEvent(QuickPayEvent.CanSelectDestinationAccount)
    _accounts.value = accounts.map { it.wrap() }
    // A returned default destination replaces whatever account is currently selected.
    loadDefaultDestinationAccount()
  }

  fun createPlnAccount() {
    analytics.userTappedCreatingAccountForQuickPayButton()
  }

  fun submitAmount(amount: Long) {
    _amount.value = amount
  }

  fun submitNote(note: String) {
    _note.value = note
  }

  // Keeps the current destination when no default one is returned.
  private suspend fun loadDefaultDestinationAccount() = viewModelScope.launch {
    // Runs in a separate viewModelScope coroutine and returns its Job at once, so loadAccounts
    // does not wait for the default destination.
    getQuickPayDefaultDestination(UseCase.None).getOr(::postFailure)?.let {
      _destinationAccount.value = it.toOldAccount()
    }
  }

  /**
   * Inner class, so it reads and writes the view model's amount, destination, currency and fee
   * state directly.
   */
  protected inner class QuickPayCalculationRule(
    private val fields: List<FormField<*>>
  ) : IBackgroundCalculationRule {

    /**
     * Holds the last fee result, or null after a failed calculation.
     */
    private var topupFee: TopupFee? = null

    /**
     * For example, with an amount of 0 the rule cannot run and the form reaches onCannotExecute.
     */
    override fun isCanCalculate() = amountValue > 0

    override fun getCalculatedFields() = fields

    override fun postExecute() {
      postEvent(TopupEvent.TopupAmount(amountValue.coinsToString()))
    }

    override fun onCannotExecute() = postFailure(TopupFailure.CannotExecuteCalculations)

    /**
     * Returns without recalculating when no destination is selected or PLN is unknown; the fee
     * request itself runs asynchronously, so execute returns before the fee is set.
     */
    override fun execute() {
      val toAccountId = destinationAccount.value?.id ?: return
      val amount = amountValue
      val currency = currency ?: return
      viewModelScope.launch {
        // A failed calculation clears the shown fee, which makes topup() stop early until a later
        // calculation succeeds.
        topupFee = calculateTopupFee(Calculation(toAccountId, amount, currency)).getOrNull(::postFailure)
        _fee.value = topupFee?.toFeePresentation()
      }
    }

    override fun isBlockingUI() = true

  }

}
