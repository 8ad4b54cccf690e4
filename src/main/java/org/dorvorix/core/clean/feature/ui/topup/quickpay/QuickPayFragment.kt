/*
 * Drives a quick top-up screen by linking the LiveData of a QuickPayViewModel to a
 * destination-account view, a payment-type list and an amount/note form, and by passing user input
 * back to that view model. Observers are attached in onCreateView before accounts load, and
 * onViewCreated then sets up views, form validation, input listeners and saved state, in that
 * order. Amount and note are also copied into the TopupViewModel shared across the topup
 * navigation graph, so they can be restored when this fragment is recreated. Submitting either
 * tops up at once or waits until a fee has been calculated, while a ValueAnimator fades the loader
 * in and out.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay

import android.animation.Animator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.disable
import org.dorvorix.base.extension.enable
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.base.extension.toCoins
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.event.QuickPayEvent
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.failure.QuickPayFailure
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupPage
import org.dorvorix.core.clean.feature.topup.base.domain.event.TopupEvent
import org.dorvorix.core.clean.feature.topup.base.domain.failure.TopupFailure
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentDirections
import org.dorvorix.core.clean.feature.ui.topup.TopupViewModel
import org.dorvorix.core.clean.feature.ui.topup.card.converter.wrap
import org.dorvorix.core.clean.feature.ui.topup.quickpay.model.PaymentTypePresentation
import org.dorvorix.core.clean.feature.ui.topup.view.TopupDestinationView
import org.dorvorix.core.clean.feature.ui.topup.view.model.FeePresentation
import org.dorvorix.core.databinding.FragmentQuickPayBinding
import org.dorvorix.core.form.validator.impl.AmountValidator
import org.dorvorix.core.model.move_funds.AccountWrapper
import org.dorvorix.core.utils.DorvoRixUtils
import org.dorvorix.ui.view.recycler.DividerItemDecoration
import org.dorvorix.ui.view.recycler.HeaderItemDecoration

class QuickPayFragment : BaseFragment() {

    companion object {

        /**
         * saveState and restoreState must use matching keys and types: a Long coin amount under
         * KEY_AMOUNT and a String under KEY_NOTE.
         */
        private const val KEY_AMOUNT = "quickPayAmount"
        private const val KEY_NOTE = "quickPayNote"

        fun newInstance() =
            QuickPayFragment()
    }

    /**
     * Scoped to the topupFragment navigation graph, so it outlives this fragment and keeps the
     * saved amount and note.
     */
    private val topupViewModel: TopupViewModel by navGraphViewModel(R.id.topupFragment)

    private val viewModel: QuickPayViewModel by scopedViewModel()

    private val binding: FragmentQuickPayBinding by viewBinding()

    /**
     * Latest amount-parsing coroutine; each keystroke cancels the previous one, so only the newest
     * value reaches the view models.
     */
    private var amountJob: Job? = null

    /**
     * Non-null only while topupAfterCalculations is waiting for a fee; it also stops a second
     * waiter from being registered.
     */
    private var feeObserver: Observer<FeePresentation>? = null

    /**
     * Built lazily once per fragment instance and reused across view recreation; tapping a type
     * stores it on the view model and closes the keyboard.
     */
    private val paymentsTypeAdapter: PaymentTypesAdapter by lazy {
        PaymentTypesAdapter {
            viewModel.paymentType = it

            hideKeyboard()
        }
    }

    /**
     * Lazy because reading the resource needs a context; the same duration is used for fading in
     * and out.
     */
    private val showLoaderDuration: Long by lazy {
        requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    }

    override fun layoutId(): Int = R.layout.fragment_quick_pay

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers are attached before loadAccounts() is called here; accounts are loaded again
        // in onResume.
        observe(viewModel.loading, ::handleLoading)
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.fee, ::renderFee)
        observe(viewModel.accounts, ::handleDestinationAccounts)

        observe(viewModel.paymentTypes, ::renderPaymentTypes)

        // A null destination is skipped, so the view keeps whatever account it already shows.
        observe(viewModel.destinationAccount) {
            if (it != null) {
                binding.destination.selectAccount(it.wrap())
            }
        }

        observe(viewModel.popularAmounts) {
            binding.details.popularAmounts = it.orEmpty()
        }

        observe(viewModel.amount) {
            binding.details.amount = it
        }

        observe(viewModel.note) {
            binding.details.note = it.orEmpty()
        }

        viewModel.loadAccounts()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initForm()

        bindData()

        restoreState()
    }

    /**
     * Reloads accounts on every resume, so the list reflects changes made while paused, such as
     * after the account-creation link opened by createPlnAccount.
     */
    override fun onResume() {
        super.onResume()

        viewModel.loadAccounts()
    }

    override fun onDestroyView() {
        // The adapter is lazy and outlives the view, so it is detached to stop it holding on to
        // the destroyed RecyclerView.
        binding.paymentTypes.adapter = null

        // Removing the pending fee waiter also cancels a deferred topup that has not fired yet.
        feeObserver?.let { viewModel.fee.removeObserver(it) }
        feeObserver = null

        super.onDestroyView()
    }

    /**
     * Each handled event is marked with unhandled = false, so a repeated delivery does not render
     * the amount or navigate a second time.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is TopupEvent.TopupAmount -> {
                if (event.unhandled) {
                    event.unhandled = false

                    renderAmount(amount = event.data)
                }
            }

            is QuickPayEvent.QuickPayPage -> {
                if (event.unhandled) {
                    event.unhandled = false

                    showQuickPayPage(topupPage = event.data)
                }
            }

            is QuickPayEvent.CanSelectDestinationAccount -> {
                if (event.unhandled) {
                    event.unhandled = false

                    showDestinationAccountsDropdown()
                }
            }

            else -> super.handleEvent(event)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is TopupFailure.CannotExecuteCalculations -> {
                renderCalculationsFailure()
            }

            is QuickPayFailure.NoPaymentTypesAvailable -> {
                // deliberately ignored
            }

            is QuickPayFailure.NoPlnAccountsAvailable -> {
                // Switches the destination view to its create-account state and disables
                // payment-type selection.
                suggestToCreatePlnAccount()
            }

            else -> super.handleFailure(failure)
        }
    }

    override fun showLoader() {
        // Overlay and bar are made visible when the fade starts, so the rising alpha is visible
        // from the first frame.
        showLoaderAnimator(true).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // View work is deferred until the fragment is resumed, so the binding is only
                    // touched then.
                    lifecycleScope.launchWhenResumed {
                        binding.progressOverlay.show()
                        binding.progressBar.show()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}
            })
            start()
        }
    }

    override fun hideLoader() {
        // Views are hidden only when the fade ends, so the falling alpha plays out before they
        // disappear.
        showLoaderAnimator(false).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launchWhenResumed {
                        binding.progressOverlay.hide()
                        binding.progressBar.hide()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * forward animates 0 to 1 and backward 1 to 0 over showLoaderDuration.
     */
    private fun showLoaderAnimator(forward: Boolean): ValueAnimator {
        val duration = showLoaderDuration
        val interpolator = AccelerateDecelerateInterpolator()

        return (if (forward) {
            ValueAnimator.ofFloat(0f, 1f)
        } else {
            ValueAnimator.ofFloat(1f, 0f)
        }).apply {
            addUpdateListener {
                val value = it.animatedValue as Float

                lifecycleScope.launchWhenResumed {
                    // The overlay stays at half the bar's alpha: at value 0.6 the bar is 0.6 and
                    // the overlay 0.3, so the overlay peaks at 0.5.
                    binding.progressOverlay.alpha = value / 2
                    binding.progressBar.alpha = value
                }
            }

            this.duration = duration
            this.interpolator = interpolator
        }
    }

    private fun initViews() {
        with(binding.details) {
            configureDestinationAccount()

            configurePaymentTypes()

            currency = viewModel.currency

            // After a popular amount is tapped, calculations are triggered explicitly for the
            // amount field so a fee is worked out for that value.
            setOnPopularAmountClickListener {
                viewModel.submitAmount(amount = it.value)

                form.triggerCalculationsForFormInput(amountView)

                hideKeyboard()
            }
        }
    }

    private fun configureDestinationAccount() = binding.destination.apply {
        setCreateAccountButtonClickListener {
            createPlnAccount()
        }

        addOnAccountSelectedListener {
            viewModel.selectAccount(account = it.model)
        }
    }

    /**
     * The view model call runs first; the deep link to account creation opens only when
     * DorvoRixUtils.doIfFddClient runs the block, with the string resource passed as its first
     * argument.
     */
    private fun createPlnAccount() {
        viewModel.createPlnAccount().also {
            DorvoRixUtils.doIfFddClient(R.string.cant_create_account_without_FDD) {
                // The link is formatted with the currency code; a null currency or code is
                // formatted as the text "null".
                val plnAccountLink = getString(
                    R.string.deep_link_create_account_format,
                    viewModel.currency?.code
                ).run { Uri.parse(this) }

                findNavController().navigate(plnAccountLink)
            }
        }
    }

    private fun configurePaymentTypes() = binding.paymentTypes.apply {
        adapter = paymentsTypeAdapter
        layoutManager = LinearLayoutManager(context)

        // A divider and a small-margin header decoration are added on each call, so this should
        // run once per view.
        addItemDecoration(DividerItemDecoration(context))
        addItemDecoration(HeaderItemDecoration(R.dimen.margin_small))
    }

    private fun initForm() {
        viewModel.setupFormValidation(form) {
            // Destination and amount are mandatory, and the amount is also checked by
            // AmountValidator; the note may stay empty.
            val destinationField = addMandatoryField(binding.destination.accountDropdown)
            val amountField = addMandatoryField(binding.details.amountView, AmountValidator())
            addOptionalField(binding.details.noteView)

            // topup runs as the form's submit action once the listed fields validate.
            setSubmitAction(::topup)

            // fields that must be valid before submitting
            listOf(destinationField, amountField)
        }
    }

    private fun bindData() {
        with(binding.details) {
            amountView.onInput {
                amountJob?.cancel()
                // Parsing to coins runs on Dispatchers.Default, then the coroutine resumes in
                // lifecycleScope to submit and save the Long value.
                amountJob = lifecycleScope.launch {
                    val coins = withContext(Dispatchers.Default) { it?.toString().orEmpty().toCoins() }

                    viewModel.submitAmount(coins)

                    topupViewModel.saveState(KEY_AMOUNT, coins)
                }
            }

            // The note needs no parsing, so it is submitted and saved directly on every change.
            noteView.onInput {
                val note = it?.toString().orEmpty()

                viewModel.submitNote(note)

                topupViewModel.saveState(KEY_NOTE, note)
            }
        }
    }

    /**
     * Runs after bindData. The amount is submitted only if one was saved, while the note is always
     * submitted and falls back to an empty string.
     */
    private fun restoreState() {
        topupViewModel.restoreState<Long>(KEY_AMOUNT)?.also { amount ->
            viewModel.submitAmount(amount)
        }

        viewModel.submitNote(topupViewModel.restoreState<String>(KEY_NOTE).orEmpty())
    }

    /**
     * With no fee yet, topup waits for one. With a fee and a calculation still running, it runs
     * after the calculation. Otherwise it runs at once.
     */
    private fun topup() {
        if (viewModel.fee.value == null) {
            topupAfterCalculations()
        } else {
            if (form.isCalcRunning) {
                form.setAfterCalculationAction { viewModel.topup() }
            } else {
                viewModel.topup()
            }
        }
    }

    private fun showDestinationAccountsDropdown() {
        // Choosing an account becomes possible, so payment types are enabled again.
        binding.destination.state = TopupDestinationView.State.SELECT_ACCOUNT

        paymentsTypeAdapter.enable()
    }

    private fun suggestToCreatePlnAccount() {
        binding.destination.state = TopupDestinationView.State.CREATE_ACCOUNT

        paymentsTypeAdapter.disable()
    }

    private fun handleDestinationAccounts(destinationAccounts: List<AccountWrapper>?) {
        // A null list is shown as an empty list of accounts.
        binding.destination.setAccounts(destinationAccounts.orEmpty())
    }

    private fun renderPaymentTypes(paymentTypes: List<PaymentTypePresentation>) {
        // After each new list, the RecyclerView's current isEnabled flag is applied again through
        // the enable/disable extensions.
        paymentsTypeAdapter.submitList(paymentTypes).also {
            binding.paymentTypes.apply {
                if (isEnabled) {
                    enable()
                } else {
                    disable()
                }
            }
        }
    }

    private fun renderAmount(amount: String) {
        binding.details.renderAmount(amount)
    }

    private fun topupAfterCalculations() {
        // Returns early if a waiter is already registered, so repeated submits before the fee
        // arrives queue only one topup.
        if (feeObserver != null) return
        // observeForever is not tied to the view lifecycle, so the observer is removed in
        // onDestroyView. Otherwise it removes itself after the first non-null fee, so it stays
        // registered until a fee arrives. It fires once, even if the fee later changes.
        feeObserver = object : Observer<FeePresentation> {
            override fun onChanged(fee: FeePresentation?) {
                // wait for fee to be calculated
                if (fee != null) {
                    viewModel.fee.removeObserver(this)
                    feeObserver = null
                    viewModel.topup()
                }
            }
        }.also { viewModel.fee.observeForever(it) }
    }

    private fun showQuickPayPage(topupPage: TopupPage?) {
        // A null page is ignored. Otherwise the ecard and return URLs are passed as navigation
        // arguments to quickPayTopupFragment, and navigation goes through the to extension.
        if (topupPage != null) {
            TopupFragmentDirections.actionTopupFragmentToQuickPayTopupFragment(
                topupPage.ecardUrl,
                topupPage.returnUrl
            ).run {
                findNavController().to(R.id.quickPayTopupFragment) { navigate(this@run) }
            }
        }
    }

    private fun renderCalculationsFailure() {
        binding.details.hideFee()
    }

    /**
     * A null fee is passed on to the details view unchanged.
     */
    private fun renderFee(fee: FeePresentation?) {
        binding.details.renderFee(fee)
    }
}
