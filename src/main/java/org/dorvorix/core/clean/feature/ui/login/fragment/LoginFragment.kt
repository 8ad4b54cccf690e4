/*
 * Runs the login screen. The view model is built from the fragment arguments, and the fragment
 * observes its event, failure and loading streams. handleEvent and handleFailure turn these into
 * UI actions, biometric prompts, the OTP device-check popup and navigation. The biometric path
 * runs: a Biometric event shows the button, a click calls startDecryption, a Decryption event
 * opens the prompt, and DecryptionEvent.Success logs in with the decrypted password, while
 * Encryption and EncryptionEvent.Success store credentials. Observers and controllers are set up
 * in onCreateView, then views, form and bindings in onViewCreated, and initLoginFlow is called
 * last.
 */
package org.dorvorix.core.clean.feature.ui.login.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import org.dorvorix.advancedpermissions.lifecycle.VideoCallPermissionsLifecycleObserver
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.domain.exception.AuthenticationFailure
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.biometric.domain.failure.CryptoFailure
import org.dorvorix.core.clean.feature.sdk.login.domain.event.LoginEvent
import org.dorvorix.core.clean.feature.sdk.login.domain.failure.LoginFailure
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.failure.AuthenticatorFailure
import org.dorvorix.core.clean.feature.ui.biometric.controller.DecryptionController
import org.dorvorix.core.clean.feature.ui.biometric.controller.EncryptionController
import org.dorvorix.core.clean.feature.ui.biometric.controller.event.DecryptionEvent
import org.dorvorix.core.clean.feature.ui.biometric.controller.event.EncryptionEvent
import org.dorvorix.core.clean.feature.ui.biometric.controller.failure.DecryptionFailure
import org.dorvorix.core.clean.feature.ui.biometric.controller.failure.EncryptionFailure
import org.dorvorix.core.clean.feature.ui.language.controller.LocaleController
import org.dorvorix.core.clean.feature.ui.login.converter.decryptionPromptInfo
import org.dorvorix.core.clean.feature.ui.login.converter.encryptionPromptInfo
import org.dorvorix.core.clean.feature.ui.login.converter.toDeviceVerificationModel
import org.dorvorix.core.clean.feature.ui.login.model.Credentials
import org.dorvorix.core.clean.feature.ui.login.model.DeviceVerificationModel
import org.dorvorix.core.clean.feature.ui.login.navigation.LoginNavigation
import org.dorvorix.core.clean.feature.ui.login.viewmodel.LoginViewModel
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.databinding.FragmentLoginBinding
import org.dorvorix.core.devVersionInfo
import org.dorvorix.core.form.validator.impl.PhoneNumberValidator
import org.dorvorix.core.managers.SessionManager
import org.dorvorix.core.schemeDev
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.utils.text.PhoneNumberFormattingTextWatcher
import org.dorvorix.core.views.popup.Popup
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject

/**
 * Many branches below check and clear the event's or failure's unhandled flag first, so a given
 * object is acted on once even if the observer sees it again.
 */
class LoginFragment : BaseFragment() {

    companion object {
        /**
         * Argument keys; newInstance writes under them and the viewModel delegate reads them back.
         */
        private const val KEY_CREDENTIALS = "credentials"
        private const val KEY_ERROR_CODE = "errorCode"
        private const val KEY_ERROR_MESSAGE = "errorMessage"

        /**
         * Any argument may be null; bundleOf still stores the key with a null value, so the later
         * reads give null rather than failing.
         */
        fun newInstance(
            credentials: Credentials?,
            errorCode: String?,
            errorMessage: String?
        ) = LoginFragment().apply {
            arguments = bundleOf(
                KEY_CREDENTIALS to credentials,
                KEY_ERROR_CODE to errorCode,
                KEY_ERROR_MESSAGE to errorMessage
            )
        }
    }

    /**
     * Kept so that a later AuthenticationSuccess event or an OTP-expired failure can hide the
     * popup; stays null until verifyDevice runs, so those hides do nothing before that.
     */
    private var deviceVerificationPopup: Popup? = null

    /**
     * Built with the fragment itself; its launcher is passed as a function reference to
     * navigation, so it is read only when navigation uses it.
     */
    internal val videoCallPermissionsObserver = VideoCallPermissionsLifecycleObserver(this)

    private val binding: FragmentLoginBinding by viewBinding()

    /**
     * Parameters are credentials, error code and error message, in that order; requireArguments
     * throws if the fragment was not made through newInstance or otherwise given arguments.
     */
    internal val viewModel: LoginViewModel by scopedViewModel {
        with(requireArguments()) {
            parametersOf(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) getParcelable<Parcelable>(
                    KEY_CREDENTIALS
                ) else getParcelable(KEY_CREDENTIALS, Any::class.java),
                getString(KEY_ERROR_CODE),
                getString(KEY_ERROR_MESSAGE)
            )
        }
    }

    private val localeController by inject<LocaleController>()

    internal val navigation: LoginNavigation by inject()

    /**
     * Both biometric controllers receive this fragment as an injection parameter and are set up
     * against it in onCreateView.
     */
    private val encryptionController: EncryptionController by inject { parametersOf(this) }

    private val decryptionController: DecryptionController by inject { parametersOf(this) }

    override fun layoutId() = R.layout.fragment_login

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered in onCreateView, before the base class creates the view, so the streams are
        // observed by the time onViewCreated starts the login flow.
        with(viewModel) {
            observe(event, ::handleEvent)
            observe(failure, ::handleFailure)
            observe(loading, ::handleLoading)
            // Availability is passed as a lambda, so the view model can query the encryption
            // controller when it needs the answer.
            initBiometric { encryptionController.isAvailable }
        }
        with(encryptionController) {
            setup(this@LoginFragment)
        }
        with(decryptionController) {
            setup(this@LoginFragment)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(navigation) {
            // viewModel::phone is a property reference, so navigation reads the phone value
            // current at the time it uses it.
            setup(this@LoginFragment, videoCallPermissionsObserver::launcher, viewModel::phone)
        }
        configureViews()
        initForm()
        bindData()
        ensurePasswordInputWidgetHasCorrectWidth()
        // Called after views, form and input bindings are in place, so an event it produces (for
        // example Phone writing into binding.phone) finds the views ready.
        viewModel.initLoginFlow()
    }

    override fun handleEvent(event: Event<*>?) {
        when {
            event is LoginEvent.AuthenticationSuccess -> {
                if (event.unhandled) {
                    event.unhandled = false
                    deviceVerificationPopup?.hide()
                }
            }
            event is LoginEvent.Success -> {
                if (event.unhandled) {
                    event.unhandled = false
                    viewModel.loadClientData()
                }
            }
            event is LoginEvent.ApplyLanguage -> {
                if (event.unhandled) {
                    event.unhandled = false
                    localeController.updateResources(requireContext(), event.language)
                    navigateToHome()
                }
            }
            event is LoginEvent.Phone -> {
                if (event.unhandled) {
                    event.unhandled = false
                    // Writing the value may fire the onInput listener from bindData, which copies
                    // it back into viewModel.phone.
                    binding.phone.setValue(event.data)
                }
            }
            // No unhandled check here, so the toast is shown each time this event is observed.
            event is LoginEvent.NoSecret -> {
                Toast.makeText(
                    context,
                    R.string.fing_auth_old_pass_android,
                    Toast.LENGTH_SHORT
                ).show()
            }
            event is LoginEvent.Biometric -> {
                if (event.unhandled) {
                    event.unhandled = false
                    with(binding) {
                        // true shows the biometric button and false removes it from layout (GONE,
                        // not INVISIBLE).
                        useBiometric.visibility = if (event.data) View.VISIBLE else View.GONE
                    }
                }
            }
            event is LoginEvent.Decryption -> {
                if (event.unhandled) {
                    event.unhandled = false
                    decryptionController.authenticate(decryptionPromptInfo(requireContext()), event.data)
                }
            }
            event is LoginEvent.Encryption -> {
                if (event.unhandled) {
                    event.unhandled = false
                    encryptionController.authenticate(encryptionPromptInfo(requireContext()), event.data)
                }
            }
            event is DecryptionEvent.Success -> {
                if (event.unhandled) {
                    event.unhandled = false
                    // The password is set before logIn, so the login call uses the decrypted
                    // value; the encrypted form is passed along with the true flag.
                    viewModel.password = event.decrypted
                    viewModel.logIn(true, event.encrypted)
                }
            }
            event is EncryptionEvent.Success -> {
                if (event.unhandled) {
                    event.unhandled = false
                    viewModel.storeCredentials(event.data)
                }
            }
            event is LoginEvent.IncomingVideoCall -> {
                decryptionController.cancelAuthentication()
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        when {
            // The empty lambda means nothing runs after the error notification.
            failure is Failure.AuthorizationError -> {
                notifyError(R.string.login_failed_pass) {}
            }
            failure is AuthenticationFailure.BlockedAccount -> {
                notifyUserBlocked(failure.message)
            }
            failure is AuthenticationFailure.RefusedAccess -> {
                notify(failure.message)
            }
            failure is AuthenticationFailure.AccountUnavailable -> {
                notify(failure.message)
            }
            failure is LoginFailure.UnverifiedDeviceRecoverable -> {
                // The view model is told first, then the OTP popup is shown with data converted
                // from the failure.
                viewModel.deviceVerificationRequired()
                verifyDevice(failure.data.toDeviceVerificationModel())
            }
            failure is LoginFailure.OtpExpired -> {
                handleOtpExpired(failure.data)
            }
            // The actual cause is carried in data and sorted by handleEncryptionFailure.
            failure is EncryptionFailure -> {
                if (failure.unhandled) {
                    failure.unhandled = false
                    handleEncryptionFailure(failure.data)
                }
            }
            failure is DecryptionFailure.CryptoFailure -> {
                if (failure.unhandled) {
                    failure.unhandled = false
                    // A crypto failure while decrypting leads to deleting the stored credentials.
                    viewModel.deleteCredentials()
                }
            }
            else -> super.handleFailure(failure)
        }
    }

    /**
     * Loader display goes to the shared LoaderManager rather than the base fragment's default.
     */
    override fun showLoader() {
        LoaderManager.show()
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    private fun navigateToHome() {
        with(requireActivity()) {
            // The deep link comes from the hosting activity's intent extras; an empty string is
            // used when the intent, extras or key is missing.
            val dl = intent?.extras?.getString("deepLink") ?: ""
            startActivity(
                MainActivity.callingIntent(this, dl)
            )
        }
        // The session timer starts right after MainActivity is launched.
        SessionManager.getInstance().startTimer()
    }

    private fun handleEncryptionFailure(failure: Failure<*>?) {
        // A key failure, reaching the attempt limit, or pressing the prompt's negative button all
        // disable biometrics and go on with login; any other cause goes to the base failure
        // handler.
        when (failure) {
            is CryptoFailure.KeyFailure,
            is AuthenticatorFailure.AttemptsLimitReached,
            is AuthenticatorFailure.NegativeButton -> viewModel.disableBiometricAndLogIn()
            else -> super.handleFailure(failure)
        }
    }

    private fun handleOtpExpired(message: String) {
        notify(message)
        deviceVerificationPopup?.hide()
    }

    private fun verifyDevice(data: DeviceVerificationModel) {
        // The returned popup is stored so it can be hidden later; its callback sends the entered
        // code, as a string, with the login from the failure data.
        deviceVerificationPopup = PopupManager.showOtpVerificationPopup(
            context,
            data.message,
            { code -> viewModel.logInOnNewDevice(data.login, code.toString()) }
        )
    }

    private fun notifyUserBlocked(message: String) {
        // Cancel uses Callback.EMPTY, so nothing runs; the second button's label depends on
        // viewModel.videoCallEnabled, but both labels open the contact form.
        PopupManager.showDoubleButtonPopup(message, R.string.button_cancel,
            if (viewModel.videoCallEnabled) R.string.request_video_call else R.string.contact_us,
            Callback.EMPTY, object : Callback {
                override fun onActionPerformed() {
                    with(navigation) {
                        toContactForm(
                            parametersOf(
                                videoCallPermissionsObserver::launcher,
                                viewModel::phone
                            )
                        )
                    }
                }
            })
    }

    private fun bindData() {
        // Data flows one way only, from the fields into the view model, on each input change.
        with(binding) {
            phone.onInput { viewModel.phone = it.toString() }
            password.onInput { viewModel.password = it.toString() }
        }
    }

    private fun ensurePasswordInputWidgetHasCorrectWidth() {
        with(binding.password) {
            // Before the first layout, or while a layout is pending, width is not yet final, so
            // fitting waits for the next layout pass; otherwise it runs at once.
            if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself, so the fit runs only on the first layout
                        // change.
                        removeOnLayoutChangeListener(this)
                        fitPasswordInputWidget()
                    }
                })
            } else fitPasswordInputWidget()
            // The widget is fitted again on every input change to the password field.
            onInput { fitPasswordInputWidget() }
        }
    }

    // Stretches the inner input widget to the content width of the password field
    private fun fitPasswordInputWidget() {
        val inputWidget = binding.password.findViewById<View>(R.id.flw_input_widget)
        // Every branch builds a new FrameLayout.LayoutParams copied from the current params, and
        // assigning it back asks for a new layout.
        when (val params = inputWidget.layoutParams) {
            is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(params)
            is ViewGroup.MarginLayoutParams -> FrameLayout.LayoutParams(params)
            else -> FrameLayout.LayoutParams(params)
        }.apply {
            // Content width is field width minus start and end padding; for example, a 300 px
            // field with 16 and 24 px padding gives 260 px.
            width = binding.password.run { width - paddingStart - paddingEnd }
            inputWidget.layoutParams = this
        }
    }

    private fun initForm() = form.apply {
        // Phone and password are both required, and the phone must also pass PhoneNumberValidator;
        // the submit button is bound last.
        addMandatoryField(binding.phone, PhoneNumberValidator())
        addMandatoryField(binding.password)
        // Submitting calls logIn with no arguments, unlike the biometric path, which passes true
        // and the encrypted data.
        addSubmitButton(binding.confirmButton) { viewModel.logIn() }
    }

    private fun configureViews() {
        with(binding) {
            phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            useBiometric.setOnClickListener { viewModel.startDecryption() }
            // This label depends on appConfig.videoCall, while the blocked-account popup uses
            // viewModel.videoCallEnabled.
            contactUs.setText(if (appConfig.videoCall) R.string.request_video_call else R.string.contact_us)
            // The dev label appears only inside the schemeDev block, with text from
            // devVersionInfo.
            schemeDev {
                devLabel.visibility = View.VISIBLE
                devLabel.text = it.devVersionInfo()
            }
        }
    }

    /**
     * This screen is where login happens, so it must open without a logged-in session.
     */
    override fun isLoginRequired() = false
}
