/*
 * Runs the screen for topping up one of the user's accounts from a third-party card. The source is
 * either a chosen other account or a card that is typed in or scanned with the camera, and the
 * screen also shows the amount, fee and note. View-model values are observed in onCreateView and
 * written into the views. onViewCreated then wires listeners so that user input goes back through
 * the submit calls. Results come back as one-shot events and failures: a successful topup shows a
 * popup, a 3-D Secure result navigates to its own screen, and CVV or secret-question requests are
 * answered by writing into the event. The camera scanner's result arrives through
 * onActivityResult.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.addSystemBottomPadding
import org.dorvorix.base.extension.debug
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.forceVerifySecretAnswer
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.setValueIfChanged
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.failure.TopupCardFailure
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupStatus
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentDirections
import org.dorvorix.core.clean.feature.ui.topup.TopupViewModel
import org.dorvorix.core.clean.feature.ui.topup.card.converter.icon
import org.dorvorix.core.clean.feature.ui.topup.card.view.TopupSourceView
import org.dorvorix.core.clean.feature.ui.view.popup.EngageTopupWithBankPopup
import org.dorvorix.core.databinding.FragmentTopupCardBinding
import org.dorvorix.core.form.validator.impl.AmountValidator
import org.dorvorix.core.form.validator.impl.CardExpirationDateValidator
import org.dorvorix.core.form.validator.impl.CardNumberValidator
import org.dorvorix.core.managers.CvvRequestManager
import org.dorvorix.core.utils.text.CardNumberFormattingTextWatcher
import org.dorvorix.core.utils.text.ValidThruFormattingTextWatcher
import org.dorvorix.either.Either
import org.dorvorix.paymentcard.domain.model.CardNetwork
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TopupCardFragment : BaseFragment() {
    companion object {
        /**
         * onActivityResult matches on this code to send the scanner's result to handleCardData.
         * Any other request code is ignored there.
         */
        private const val REQUEST_CODE_SCAN_CARD = 1
        /**
         * Prefix for the debug line logged when the scanner returns an unexpected result code.
         */
        private const val TAG_SCAN_CARD = "Topup: card scan"
    }

    private val topupViewModel: TopupViewModel by navGraphViewModel(R.id.topupFragment)
    /**
     * The card view model is built with sourceAccountId from topupViewModel.args, so resolving it
     * also resolves topupViewModel. Both view models are looked up with R.id.topupFragment.
     */
    private val viewModel: TopupCardViewModel by navGraphViewModel(R.id.topupFragment) {
        parametersOf(topupViewModel.args.sourceAccountId)
    }

    private val permissionRequestFailureHandler: PermissionRequestFailureHandler by inject()

    /**
     * Lazy because requireContext() only works once the fragment is attached. The same value is
     * used as the duration of both the fade-in and fade-out loader animations.
     */
    private val showLoaderDuration: Long by lazy {
        requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    }

    internal val binding by viewBinding<FragmentTopupCardBinding>()
    /**
     * Goes through binding on every access, so it is only usable while the fragment's view exists.
     */
    private val sourceBinding get() = binding.topupSource.binding

    override fun layoutId(): Int = R.layout.fragment_topup_card
    override fun getTitle(): Int = R.string.third_party_card

    /** Обработка сценария включения камеры для распознавания карты. */
    private val ocrPermissionObserver = PermissionRequestLifecycleObserver(this) {
        // prepareRecognition suspends on launchRequest of this observer before the scanner may be
        // opened.
        permission = Manifest.permission.CAMERA
        requestMessage = RequestMessage.RequestMessage(this@TopupCardFragment, R.string.android_permission_ocr)
        rationaleMessage = RationaleMessage.RationaleMessage(this@TopupCardFragment, R.string.android_permission_ocr_denied)
    }

    /**
     * Kept as a single instance because the same watcher is attached to the PAN field in initViews
     * and later gets its maxPanLength changed in handleCardNetwork.
     */
    private val panFormatter: CardNumberFormattingTextWatcher by lazy {
        CardNumberFormattingTextWatcher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each observer copies one view-model value into the views. Null values become empty
        // strings, empty lists or State.ADD_CARD, so the views never receive null from here.
        viewModel.apply {
            observe(loading, ::handleLoading)
            observe(failure, ::handleFailure)
            observe(event, ::handleEvent)
            observe(accounts) { binding.topupDestination.setAccounts(it.orEmpty()) }
            observe(selectedAccount) { account ->
                binding.topupDestination.selectAccount(account)
                binding.topupDetails.currency = account?.model?.currency
            }
            observe(otherAccounts) {
                binding.topupSource.accounts = it.orEmpty()
            }
            observe(selectedOtherAccount) { binding.topupSource.setSelectedAccount(it) }
            observe(fee) { binding.topupDetails.renderFee(it) }
            observe(state) { binding.topupSource.state = it ?: TopupSourceView.State.ADD_CARD }
            // The card fields are written here and also read back through onInput in bindData.
            // setValueIfChanged is used for this two-way path.
            observe(cardName) { sourceBinding.addCardView.binding.name.setValueIfChanged(it ?: "") }
            observe(cardPan) { sourceBinding.addCardView.binding.pan.setValueIfChanged(it ?: "") }
            observe(cardExpirationDate) {
                sourceBinding.addCardView.binding.expirationDate.setValueIfChanged(it ?: "")
            }
            observe(cardCvv) { sourceBinding.addCardView.binding.cvv.setValueIfChanged(it ?: "") }
            // A null network is turned into the none value through CardNetwork.orNone. This means
            // the icon and length limits are always reset, even when no network is known.
            observe(cardNetwork) { handleCardNetwork(with(CardNetwork) { it.orNone() }) }
            observe(popularAmounts) { binding.topupDetails.popularAmounts = it.orEmpty() }
            observe(amount) { binding.topupDetails.amount = it }
            observe(note) { binding.topupDetails.note = it ?: "" }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The order matters. initViews attaches watchers and click listeners, and initForm registers
     * the fields in form. bindData starts forwarding input, and applyArgs prefills values and
     * schedules a calculation once the fragment is resumed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initForm()
        bindData()
        applyArgs()

        view.addSystemBottomPadding()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_SCAN_CARD -> handleCardData(resultCode, data)
        }
    }

    /**
     * The custom source and details views are told to release their state before the base class
     * destroys the view.
     */
    override fun onDestroyView() {
        binding.topupSource.onDestroyView()
        binding.topupDetails.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Each event carries an unhandled flag, and it is cleared before acting. If the same event
     * object is observed again, the popup, navigation or amount change does not repeat.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is TopupCardEvent.Result -> if (event.unhandled) {
                event.unhandled = false
                handleTopupResult(event)
            }
            is TopupCardEvent.CvvRequest -> if (event.unhandled) {
                event.unhandled = false
                // The CVV typed by the user is handed back by assigning event.cvv, not by calling
                // the view model.
                CvvRequestManager.showCvvRequestNotificationPopup(
                    // Уведомление о том, что в рамках перевода будет получен код
                    R.string.request_source_account_card_cvv_notification,
                    CvvRequestManager.CvvResponseListener { cvv -> event.cvv = cvv }
                )
            }
            is TopupCardEvent.VerificationRequest -> if (event.unhandled) {
                event.unhandled = false
                // When the secret question is disabled, verification is granted at once. Otherwise
                // event.verified is set only when forceVerifySecretAnswer calls back.
                if (appConfig.isSecretQuestionEnabled) {
                    forceVerifySecretAnswer { event.verified = true }
                } else {
                    event.verified = true
                }
            }
            is TopupCardEvent.TopupAmount -> if (event.unhandled) {
                event.unhandled = false
                // Writes into the amount view rather than the view model. The view-model side is
                // updated by the amountView input handler set up in bindData.
                binding.topupDetails.amountView.setValue(event.amount)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is TopupCardFailure.CannotExecuteCalculations -> binding.topupDetails.hideFee()
            is TopupCardFailure.LimitExceeded -> {
                // A limit breach offers topping up through the bank instead, showing the failure's
                // message.
                showTopupWithBankEngagingPopup(failure.message)
            }
            else -> super.handleFailure(failure)
        }
    }

    /**
     * The overlay and bar are made visible at the start of the fade-in, so their alpha grows from
     * 0. The lifecycle check keeps the binding from being touched when the fragment is below
     * STARTED.
     */
    override fun showLoader() {
        showLoaderAnimator(true)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit
                    override fun onAnimationEnd(animator: Animator) = Unit
                    override fun onAnimationCancel(animator: Animator) = Unit
                    override fun onAnimationStart(animator: Animator) {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            binding.progressOverlay.show()
                            binding.progressBar.show()
                        }
                    }
                })
            }
            .start()
    }

    /**
     * Views are hidden only when the fade-out ends, after alpha has reached 0. Cancelling the
     * animation leaves them visible.
     */
    override fun hideLoader() {
        showLoaderAnimator(false)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit
                    override fun onAnimationEnd(animator: Animator) {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            binding.progressOverlay.hide()
                            binding.progressBar.hide()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit
                    override fun onAnimationStart(animator: Animator) = Unit
                })
            }
            .start()
    }

    /**
     * Builds the animator but does not start it: callers add their listener and call start. It
     * runs from 0 to 1 when forward and from 1 to 0 otherwise. The overlay gets half the value, so
     * at 0.6 the bar's alpha is 0.6 and the overlay's is 0.3. The overlay never goes above 0.5.
     */
    private fun showLoaderAnimator(forward: Boolean): ValueAnimator {
        val duration = showLoaderDuration
        val interpolator = AccelerateDecelerateInterpolator()
        return (if (forward) ValueAnimator.ofFloat(0f, 1f)
        else ValueAnimator.ofFloat(1f, 0f)).apply {
            addUpdateListener {
                val progressValue = it.animatedValue as Float
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    binding.progressOverlay.alpha = progressValue / 2
                    binding.progressBar.alpha = progressValue
                }
            }
            this.duration = duration
            this.interpolator = interpolator
        }
    }

    private fun initViews() {
        // Sets the PAN action icon for the card view's current PAN before any input arrives.
        definePanFieldActionBehavior(sourceBinding.addCardView.pan)

        binding.topupDestination.addOnAccountSelectedListener {
            // Selecting a destination updates both the view model and the currency shown in the
            // details view.
            viewModel.selectedAccount.value = it
            binding.topupDetails.currency = it.model.currency
        }
        // Changing viewModel.state is what switches the source view, through the state observer in
        // onCreateView.
        binding.topupSource.setAddCardClickListener { viewModel.state.value = TopupSourceView.State.ADD_CARD }
        sourceBinding.accountDropdown.setGlobalClickListener {
            findNavController().to(R.id.selectCardFragment) { navigate(R.id.selectCardFragment) }
        }

        sourceBinding.addCardView.binding.apply {
            pan.addTextChangedListener(panFormatter)
            expirationDate.addTextChangedListener(ValidThruFormattingTextWatcher())
            cvv.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())
            // The CVV is masked and capped at 3 characters.
            cvv.addInputFilters(InputFilter.LengthFilter(3))
        }

        // A popular amount is submitted straight to the view model. It then reruns calculations
        // for the amount field as if it had been typed, and closes the keyboard.
        binding.topupDetails.setOnPopularAmountClickListener {
            viewModel.submitAmount(it.value)
            form.triggerCalculationsForFormInput(binding.topupDetails.amountView)
            hideKeyboard()
        }
    }

    private fun initForm() {
        // The list on the block's last line is its result and goes back to setupFormValidation. It
        // holds the amount, currency and source-account fields.
        viewModel.setupFormValidation(form) {
            addMandatoryField(binding.topupDestination.accountDropdown)

            // The source dropdown is registered as optional, while every add-card field and the
            // amount are mandatory.
            val sourceAccountField = addOptionalField(sourceBinding.accountDropdown)

            sourceBinding.addCardView.binding.apply {
                addMandatoryField(name)
                addMandatoryField(pan, CardNumberValidator())
                addMandatoryField(expirationDate, CardExpirationDateValidator())
                addMandatoryField(cvv)
            }

            val currencyField = addMandatoryField(binding.topupDetails.currencyView)
            val amountField = addMandatoryField(binding.topupDetails.amountView, AmountValidator())
            addOptionalField(binding.topupDetails.noteView)

            // Pressing continue calls topupAccount, which is wired through the form here.
            addSubmitButton(binding.continueButton, viewModel::topupAccount)

            listOf(amountField, currencyField, sourceAccountField)
        }
    }

    private fun bindData() {
        binding.topupDetails.apply {
            // For amount and note, null input is sent as an empty string. The card fields below
            // pass null through unchanged.
            amountView.onInput { viewModel.submitAmount(it?.toString().orEmpty()) }
            noteView.onInput { viewModel.submitNote(it?.toString().orEmpty()) }
        }

        sourceBinding.addCardView.binding.apply {
            name.onInput { viewModel.submitCardName(it?.toString()) }
            // Every PAN change also resets the field's action: an empty PAN offers scanning, and a
            // non-empty one offers clearing.
            pan.onInput {
                val pan = it?.toString()
                viewModel.submitCardPan(pan)
                definePanFieldActionBehavior(pan)
            }
            expirationDate.onInput { viewModel.submitCardExpirationDate(it?.toString()) }
            cvv.onInput { viewModel.submitCardCvv(it?.toString()) }
        }
    }

    /**
     * A positive amount from the arguments is placed in the field. An amount of 0 or less leaves
     * the field as it is. The calculation is launched with launchWhenResumed, so it runs only once
     * the fragment reaches RESUMED. The returned Job comes from that launch.
     */
    private fun applyArgs(): Job = with(topupViewModel.args) {
        binding.topupDetails.note = note.orEmpty()
        if (amount > 0) binding.topupDetails.amount = amount

        lifecycleScope.launchWhenResumed {
            form.triggerCalculationsForFormInput(binding.topupDetails.amountView)
        }
    }

    /**
     * With null or empty input, the action opens the camera flow. Otherwise the action clears the
     * PAN by setting it to an empty string.
     */
    private fun definePanFieldActionBehavior(pan: String?) {
        sourceBinding.addCardView.apply {
            if (pan.isNullOrEmpty()) {
                setActionIcon(R.drawable.ic_card_ocr)
                action = { prepareRecognition() }
            } else {
                setActionIcon(R.drawable.ic_cross)
                action = { setPan("") }
            }
        }
    }

    /**
     * The permission result is an Either. Left goes to the injected failure handler, and Right
     * opens the scanner only when it holds true. recognizeCard is called in every case once the
     * request has completed.
     */
    private fun prepareRecognition() = lifecycleScope.launch {
        val result = ocrPermissionObserver.launchRequest()
        when (result) {
            is Either.Left -> permissionRequestFailureHandler.handle(result.a)
            is Either.Right -> if (result.b) startRecognition()
        }
        viewModel.recognizeCard()
    }

    /** Собственно, старт камеры для распознавания карты. */
    private fun startRecognition() =
        startActivityForResult(
            ScanCardIntent.Builder(context)
                .setShowEnterManuallyButton(false)
                .setScanCardHolder(false)
                .setShowFlashLightButton(false)
                .setShowCameraFragmentTitle(true)
                .setSoundEnabled(false)
                .setCameraFragmentTitle(getString(R.string.scan_card))
                .build(),
            REQUEST_CODE_SCAN_CARD
        )

    /**
     * The network sets the card icon and two limits. panLength caps the digits the formatter
     * accepts, and formattedPanLength caps the field's text length.
     */
    private fun handleCardNetwork(type: CardNetwork) {
        sourceBinding.addCardView.apply {
            setCardTypeIcon(type.icon)
            panFormatter.maxPanLength = type.panLength
            binding.pan.setMaxLength(type.formattedPanLength)
        }
    }

    private fun handleCardData(resultCode: Int, data: Intent?) {
        // Only RESULT_OK with data reads the card extra, and a missing card does nothing. A null
        // expiration date clears the field and reports false to onCardRecognized. A cancelled scan
        // is reported to the view model, and any other code is only logged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data
                .getParcelableExtra<Card>("RESULT_PAYCARDS_CARD")
                ?.apply {
                    sourceBinding.addCardView.setPan(cardNumber)
                    sourceBinding.addCardView.expirationDate = expirationDate.orEmpty()
                    viewModel.onCardRecognized(expirationDate != null)
                }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            viewModel.onCardRecognitionCancelled()
        } else {
            debug { "$TAG_SCAN_CARD the unknown scanning result" }
        }
    }

    private fun handleTopupResult(result: TopupCardEvent.Result) {
        // SUCCESS shows a popup and navigates up when done is pressed. THREE_D_SECURE passes the
        // six fields from the result to the 3-D Secure screen. Any other status shows an error and
        // then navigates up.
        when (result.status) {
            TopupStatus.SUCCESS -> showTopupWithBankEngagingPopup(
                R.string.successfull_transaction_notification_message
            ) { findNavController().navigateUp() }
            TopupStatus.THREE_D_SECURE -> {
                val directions = TopupFragmentDirections.actionTopupFragmentToTopupThreeDSecureFragment(
                    result.paReq,
                    result.returnLink,
                    result.md,
                    result.acsUrl,
                    result.successUrl,
                    result.errorUrl
                )
                findNavController().to(
                    R.id.topupThreeDSecureFragment
                ) { navigate(directions) }
            }
            else -> notifyError(R.string.move_from_3d_card_failed) {
                findNavController().navigateUp()
            }
        }
    }

    private fun showTopupWithBankEngagingPopup (
        messageRes: Int,
        doneClickListener: (EngageTopupWithBankPopup) -> Unit = {}
    ) {
        // Resolves the string resource and delegates to the overload that takes a text message.
        showTopupWithBankEngagingPopup(
            requireContext().getString(messageRes),
            doneClickListener
        )
    }

    private fun showTopupWithBankEngagingPopup (
        message: String,
        doneClickListener: (EngageTopupWithBankPopup) -> Unit = {}
    ) {
        // The bank button does not navigate. It sets currentTabFragmentId in the shared topup view
        // model to the bank tab.
        EngageTopupWithBankPopup(requireContext()).apply {
            this.message = message
            this.doneClickListener = doneClickListener
            topupBankClickListener = {
                topupViewModel.currentTabFragmentId.value = R.id.fragment_id_topup_bank
            }
            show()
        }
    }
}
