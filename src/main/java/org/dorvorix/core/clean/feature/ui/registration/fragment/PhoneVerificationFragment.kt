/*
 * Runs the phone-number step of registration. The user types a number or picks one from a hint,
 * submits the form, and then enters an SMS code in a popup. The fragment renders LiveData from
 * PhoneVerificationViewModel and passes user actions back to it. Events are handled in a chain:
 * PhoneVerified starts a save point on the hosting RegistrationActivity, RegistrationStateSaved
 * completes the step, and ProceedToLogin opens the login screen. Popups are kept in nullable
 * fields and reused when the matching one is already on top of PopupManager.
 */
package org.dorvorix.core.clean.feature.ui.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.LazyThreadSafetyMode
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.activity.registration.IRegistrationFragment
import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.setValueIfChanged
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.failure.UserVerifierFailure
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.event.PhoneVerificationEvent
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.failure.PhoneVerificationFailure
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.login.model.Credentials
import org.dorvorix.core.clean.feature.ui.registration.identity.PhoneHintLifecycleObserver
import org.dorvorix.core.clean.feature.ui.registration.permission.PermissionStatusInspector
import org.dorvorix.core.clean.feature.ui.registration.sms.retriever.SmsRetrieverLifecycleObserver
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.PhoneVerificationViewModel
import org.dorvorix.core.databinding.FragmentRegistrationMobilePhoneBinding
import org.dorvorix.core.form.validator.impl.PhoneNumberValidator
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.core.model.registration.RegistrationStep
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.utils.text.PhoneNumberFormattingTextWatcher
import org.dorvorix.core.views.popup.ConfirmationPopup
import org.dorvorix.core.views.popup.PhoneVerificationPopup
import org.dorvorix.core.views.popup.Popup
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject

class PhoneVerificationFragment :
    BaseFragment(),
    IRegistrationFragment {

    /**
     * Resolved lazily from the fragment's Koin scope, with the fragment itself passed as the
     * parameter. It is later handed to the view model in onViewAlive.
     */
    private val notificationsPermissionStatusInspector: PermissionStatusInspector by inject { parametersOf(this) }

    /**
     * Lazy because requireContext() throws before the fragment is attached; it is first touched in
     * onCreateView, when a context exists.
     */
    private val smsRetrieverLifecycleObserver: SmsRetrieverLifecycleObserver by lazy {
        SmsRetrieverLifecycleObserver(requireContext())
    }

    private val phoneHintLifecycleObserver: PhoneHintLifecycleObserver by lazy {
        PhoneHintLifecycleObserver(
            this,
            this::requireContext,
            {
                // The picked number is stored before userPickedPhoneNumberFromHint is called, so
                // the view model already holds it when notified.
                viewModel.setPhone(it)
                viewModel.userPickedPhoneNumberFromHint()
            }
        )
    }

    private val binding: FragmentRegistrationMobilePhoneBinding by viewBinding()
    /**
     * Holds the code-entry popup while one is shown; null means this fragment shows none.
     */
    private var phoneVerificationPopup: PhoneVerificationPopup? = null
    private var userAndDeviceVerificationPopup: Popup? = null

    /**
     * Built from the fragment's scope, with the fragment as both the ViewModel store owner and the
     * state owner; SYNCHRONIZED guarantees a single instance even if first touched from two
     * threads.
     */
    private val viewModel: PhoneVerificationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            PhoneVerificationViewModel::class,
            null
        )
    }

    override fun layoutId(): Int = R.layout.fragment_registration_mobile_phone
    override fun getStepId(): RegistrationStep = RegistrationStep.MOBILE_PHONE_NUMBER_FRAGMENT
    override fun getStepName(): Int = R.string.registration_step_name
    override fun getControllerActivity(): RegistrationActivity = activity as RegistrationActivity

    /**
     * Can run before the view exists, so the model is kept here and also mirrored into the view
     * model, from which gatherData later reads it back.
     */
    override fun setModel(registrationInfoModel: RegistrationInfoModel) {
        this.model = registrationInfoModel
        viewModel.oldModel = registrationInfoModel
    }

    /**
     * Stays null until setModel is called; the AlreadyRegistered branch only resets stepNo when it
     * is set.
     */
    private var model: RegistrationInfoModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Creates the inspector up front so it is ready once the view is alive
        notificationsPermissionStatusInspector
        // Both observers are tied to the view lifecycle, so they follow the view's creation and
        // destruction rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(smsRetrieverLifecycleObserver)
        viewLifecycleOwner.lifecycle.addObserver(phoneHintLifecycleObserver)

        observe(viewModel.event, ::handleEvent)
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.loading, ::handleLoading)

        // The emitted value is ignored: any emission, true or false, calls onViewAlive with the
        // permission inspector.
        observe(viewModel.isInitialized) {
            viewModel.onViewAlive(requireContext(), notificationsPermissionStatusInspector)
        }

        // A null phone is shown as empty text.
        observe(viewModel.phone) { binding.editPhone.setValueIfChanged(it ?: "") }
        observe(viewModel.verificationToken) { phoneVerificationPopup?.setToken(it ?: "") }
        observe(viewModel.verificationId, ::updatePhoneVerificationPopup)
        // Null counts as not verifying, so any loader popup is hidden.
        observe(viewModel.isVerifyingUserDevice) { updateUserDeviceVerifyingPopup(it ?: false) }
        // Only an explicit false disables the button; null and true both enable it.
        observe(viewModel.canRegister) { binding.confirmButton.isEnabled = it != false }
        // A null or empty message does nothing; any non-empty text opens the sign-in proposal.
        observe(viewModel.registeredClientMessage) {

            val text = it ?: ""
            if (text.isNotEmpty()) proposeUserLogin(text)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use the binding, which only exists once the view has been created.
        configureViews()
        initForm()
    }

    override fun isLoginRequired(): Boolean = false

    override fun onBackPressed(): Boolean = false

    override fun onDestroyView() {
        // Only the references are dropped; the popups themselves are not hidden here.
        phoneVerificationPopup = null
        userAndDeviceVerificationPopup = null
        super.onDestroyView()
    }

    /**
     * LiveData redelivers its last value to a new observer, so the unhandled flag makes each event
     * act once; without it, recreating the view would repeat the save point or the navigation.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is PhoneVerificationEvent.PhoneVerified -> {
                if (event.unhandled) {
                    event.unhandled = false
                    saveRegistrationState()
                }
            }
            is PhoneVerificationEvent.RegistrationStateSaved -> {
                if (event.unhandled) {
                    event.unhandled = false
                    completePhoneVerificationStep()
                }
            }
            is PhoneVerificationEvent.ProceedToLogin -> {
                if (event.unhandled) {
                    event.unhandled = false
                    moveToLoginScreen()
                }
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Verifier and device failures show an error whose callback finishes the whole activity;
     * AlreadyRegistered resets the step counter to 0 and hands the failure's message to the view
     * model.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is UserVerifierFailure.InitializationError,
            is UserVerifierFailure.VerificationError,
            is PhoneVerificationFailure.DeviceNotVerified -> if (failure.unhandled) {
                failure.unhandled = false
                notifyError(R.string.device_fail, false) {
                    requireActivity().finish()
                }
            }
            is PhoneVerificationFailure.AlreadyRegistered -> if (failure.unhandled) {
                failure.unhandled = false
                model?.stepNo = 0
                viewModel.saveAlreadyRegisteredPhone(failure.message)
            }
            else -> super.handleFailure(failure)
        }
    }

    override fun showLoader() {
        // The loader is attached to the hosting activity, not to this fragment's view.
        LoaderManager.show(requireActivity())
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    override fun gatherData() {
        // Copies the view model's model back into the fragment before verification starts, so both
        // hold the same instance.
        model = viewModel.oldModel
    }

    private fun configureViews() {
        binding.editPhone.apply {
            // Every edit is pushed into the view model, which is the single source of the phone
            // value.
            onInput { viewModel.setPhone(it) }

            addTextChangedListener(PhoneNumberFormattingTextWatcher())
            // Runs once the fragment reaches RESUMED; the hint picker opens only when no number is
            // stored yet, so a restored or typed number is never overwritten.
            lifecycleScope.launchWhenResumed {
                val phone = viewModel.phone.value
                if (phone.isNullOrEmpty()) phoneHintLifecycleObserver.requestPhoneHint()
            }
        }

        // Accessibility services read this description instead of the visible text.
        binding.documentsInfo.contentDescription =
            StringUtils.replaceCrs(getString(R.string.registration_phone_comment))
    }

    private fun initForm() {
        // Registers the phone field with the form's validator; the submit button starts
        // verification through the form.
        form.addMandatoryField(binding.editPhone, PhoneNumberValidator())
        form.addSubmitButton(binding.confirmButton) { startPhoneVerification() }
    }

    private fun startPhoneVerification() {
        // gatherData runs first so the view model works with the current model; the SMS
        // retriever's message source is passed so the code can be read from incoming SMS.
        gatherData()
        viewModel.startPhoneVerification(requireContext(), smsRetrieverLifecycleObserver.messages)
    }

    /**
     * A non-null id reuses a PhoneVerificationPopup already on top or creates one. Null hides the
     * current popup and clears the field. For example, id 42 gives a message ending in " #42".
     */
    private fun updatePhoneVerificationPopup(verificationId: Int?) {
        phoneVerificationPopup =
            if (verificationId != null) {
                reuseTop<PhoneVerificationPopup>()
                    .orCreate { newPhoneVerificationPopup(verificationId) }
            } else {
                phoneVerificationPopup.also { it?.hide() }
                null
            }
    }

    private fun updateUserDeviceVerifyingPopup(isVerifyingUserDevice: Boolean) {
        userAndDeviceVerificationPopup =
            if (isVerifyingUserDevice) {
                // Matched by its loader text, so an unrelated ConfirmationPopup on top is not
                // taken over.
                reuseTop<ConfirmationPopup> { it.text == getString(R.string.registration_loader) }
                    .orCreate { PopupManager.showNotificationPopup(R.string.registration_loader) }
            } else {
                userAndDeviceVerificationPopup.also { it?.hide() }
                null
            }
    }

    private fun newPhoneVerificationPopup(verificationId: Int) = PhoneVerificationPopup(requireContext()) {
        confirmAction = { viewModel.finishPhoneVerification() }
        cancelAction = { viewModel.cancelPhoneVerification() }
        // Retry calls startPhoneVerification again with the same context and SMS message source as
        // the first attempt.
        retryAction = { viewModel.startPhoneVerification(requireContext(), smsRetrieverLifecycleObserver.messages) }

        messageText = getString(R.string.verification_code_sent_text) + " #$verificationId"
        // Three minutes to enter the code
        timeoutMillis = PhoneVerificationViewModel.RETRY_PHONE_VERIFICATION_TIMEOUT_MILLIS
        onInput = { viewModel.setPhoneVerificationToken(it) }
    }

    private fun saveRegistrationState() {
        // The save-point key and its handler both come from the view model; the activity carries
        // out the save.
        controllerActivity.performSavePoint(PhoneVerificationViewModel.PHONE_VERIFIED_SAVEPOINT, viewModel.getSavePointHandler(requireContext()))
    }

    private fun completePhoneVerificationStep() {
        // The step advances only when canRegister is exactly true; null or false leaves it open.
        // The keyboard is hidden after moving on.
        if (viewModel.canRegister.value == true) {
            controllerActivity.onStepComplete(stepId, null)
            AndroidUtils.setKeyboardVisible(requireActivity(), requireActivity().currentFocus, false)
        }
    }

    private fun proposeUserLogin(text: String) {
        // A new popup is built on every call; if the top ConfirmationPopup has the same id, that
        // one is reused and the new one is dropped, otherwise the new one is shown through
        // orCreate.
        PopupManager.createDoubleButtonPopup(
            text, getString(R.string.button_cancel),
            getString(R.string.button_sign_in),
            Callback { viewModel.cancelExistingClientMessage() },
            Callback { viewModel.proceedToLogin() }
        ).let { newPopup ->
            reuseTop<ConfirmationPopup> { it.id == newPopup.id }
                .orCreate { newPopup }
        }
    }

    private fun moveToLoginScreen() {
        // Skipped when the fragment is no longer attached, since requireContext would throw. A
        // null phone opens login with empty credentials, and the registration activity is then
        // finished.
        if (isAdded) {
            startActivity(LoginContainerActivity.callingIntent(requireContext(), Credentials(viewModel.phone.value
                ?: "")))
            requireActivity().finish()
        }
    }

    // Moves the matching top popup back on top of the activity content instead of creating a new one
    private inline fun <reified T : Popup> reuseTop(predicate: (T) -> Boolean = { true }): T? {
        // Returns null when the top popup is not a T or fails the predicate. A view can have only
        // one parent, so it is removed from its current one before being added to the content
        // view.
        return (PopupManager.getTopPopup() as? T)?.takeIf(predicate)?.also { popup ->
            (popup.parent as? ViewGroup)?.removeView(popup)
            requireActivity().findViewById<ViewGroup>(android.R.id.content)?.addView(popup)
            popup.requestLayout()
        }
    }

    /**
     * Only a newly created popup is shown; a reused one is already displayed and is left as it is.
     */
    private inline fun <reified T : Popup> T?.orCreate(create: () -> T) =
        this ?: create().also { it.show(requireActivity()) }

}
