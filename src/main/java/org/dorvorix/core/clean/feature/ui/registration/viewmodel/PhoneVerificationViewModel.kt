/*
 * Runs the phone step of registration. It keeps the entered phone and fetches a user verification
 * token and a device verification token in parallel. It then requests an SMS check, takes the code
 * either from typed input or from an incoming message flow, and loads the saved registration state
 * once the code is accepted. LiveData fields carry state to the view, while one-off outcomes go
 * out through postEvent and postFailure. onViewAlive sets the permission inspector; until it has
 * run, the device token stays empty and startPhoneVerification sends no request.
 */
package org.dorvorix.core.clean.feature.ui.registration.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.getIndependentScope
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor.DisableUserVerifier
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor.InitUserVerifier
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor.VerifyUserAction
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.event.PhoneVerificationEvent
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.failure.PhoneVerificationFailure
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.LoadSavepointByPhone
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.ParsePhoneVerificationMessage
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.RequestPhoneVerification
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.VerifyDevice
import org.dorvorix.core.clean.feature.sdk.sms.retriever.domain.interactor.StartSmsRetriever
import org.dorvorix.core.clean.feature.ui.registration.permission.PermissionStatusInspector
import org.dorvorix.core.exception.DorvoRixBackgroundException
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.core.utils.TransmorphUtils
import org.dorvorix.either.Either
import org.dorvorix.either.getOr
import retrofit2.Response

/**
 * Each dependency is a use case or helper called as a function, and its failures are handed to
 * postFailure.
 */
class PhoneVerificationViewModel(
    private val initUserVerifier: InitUserVerifier,
    private val verifyUserAction: VerifyUserAction,
    private val disableUserVerifier: DisableUserVerifier,
    private val verifyDevice: VerifyDevice,
    private val requestPhoneVerification: RequestPhoneVerification,
    private val loadSavepointByPhone: LoadSavepointByPhone,
    private val parsePhoneVerificationMessage: ParsePhoneVerificationMessage,
    private val startSmsRetriever: StartSmsRetriever,
    private val permissionRequestFailureHandler: PermissionRequestFailureHandler,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {
    companion object {
        /**
         * A model at this step does not count its phone as verified when it is assigned to
         * oldModel.
         */
        const val NEW_CLIENT_SAVEPOINT = 0
        const val PHONE_VERIFIED_SAVEPOINT = 1
        /**
         * 3 * 60 * 1000 = 180000 ms, which is three minutes.
         */
        const val RETRY_PHONE_VERIFICATION_TIMEOUT_MILLIS = 3 * 60 * 1000L
    }

    /**
     * Set in onViewAlive and cleared in onCleared; verifyDevice does nothing while it is null.
     */
    private var notificationsPermissionInspector: PermissionStatusInspector? = null
    /**
     * Non-null only while a combined user and device check is running.
     */
    private var userDeviceVerificationAsync: Deferred<Unit>? = null
    /**
     * Kept so that a new verification cancels the previous collector before it starts its own.
     */
    private var smsCollectorJob: Job? = null

    private val _isInitialized = MutableLiveData<Boolean>()
    /**
     * Every public LiveData here goes through distinctUntilChanged, so observers never get the
     * same value twice in a row.
     */
    val isInitialized =
        Transformations.distinctUntilChanged(_isInitialized)
    private val _phone = MutableLiveData<String>()
    val phone: LiveData<String> =
        Transformations.distinctUntilChanged(_phone)
    private val _verificationId = MutableLiveData<Int?>()
    val verificationId: LiveData<Int?> =
        Transformations.distinctUntilChanged(_verificationId)
    private val _verificationToken = MutableLiveData<String>()
    val verificationToken: LiveData<String> =
        Transformations.distinctUntilChanged(_verificationToken)
    private val _isVerifyingUserDevice = MutableLiveData<Boolean>()
    val isVerifyingUserDevice: LiveData<Boolean> =
        Transformations.distinctUntilChanged(_isVerifyingUserDevice)
    /**
     * Starts true, so registration stays allowed until the current phone is added to
     * registeredPhones.
     */
    private val _canRegister = MutableLiveData(true)
    val canRegister: LiveData<Boolean> =
        Transformations.distinctUntilChanged(_canRegister)
    private val _registeredClientMessage = MutableLiveData(String.empty())
    val registeredClientMessage: LiveData<String> =
        Transformations.distinctUntilChanged(_registeredClientMessage)
    /**
     * The field is written first, so oldModel.stepNo below reads the new model's step. A non-empty
     * phone with any step other than 0 is shown and treated as verified; step 0 leaves it
     * unverified. isInitialized becomes true in both cases.
     */
    var oldModel = RegistrationInfoModel()
        set(model) {
            field = model
            val phone = model.phone.orEmpty()
            val stepNo = oldModel.stepNo
            if (phone.isNotEmpty() && stepNo != NEW_CLIENT_SAVEPOINT) {
                _phone.value = phone
                verifiedPhones.add(phone)
            }
            _isInitialized.value = true
        }

    /**
     * Runs on every _phone change, the restored phone included, so plainPhone and canRegister
     * follow the displayed text.
     */
    private val plainPhoneObserver = Observer<String> { prettyPhone ->
        plainPhone = StringUtils.removeNonDecimals(prettyPhone)
        updateIfCanRegister()
    }
    /**
     * Phones that need no new SMS check; filled from a restored model and after a successful code
     * check.
     */
    private val verifiedPhones = mutableSetOf<String>()
    /**
     * Phones the server reported as already registered.
     */
    private val registeredPhones = mutableSetOf<String>()
    private var plainPhone = String.empty()
    /**
     * Both tokens are used once: ifVerified clears them after every attempt.
     */
    private var userVerificationToken = String.empty()
    private var deviceVerificationToken = String.empty()

    private val isVerificationRequired: Boolean
        get() = !verifiedPhones.contains(plainPhone)

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        _phone.observeForever(plainPhoneObserver)
    }

    override fun onCleared() {
        // viewModelScope is already cancelled when onCleared runs, so the disable call is launched
        // in a separate scope.
        getIndependentScope().launch {
            disableUserVerifier(UseCase.None)
                .getOrNull(::postFailure)
        }
        _phone.removeObserver(plainPhoneObserver)
        notificationsPermissionInspector = null
        super.onCleared()
    }

    fun setPhone(value: CharSequence?) {
        viewModelScope.launch {
            _phone.value = value?.toString().orEmpty()
            // Switching to an unverified phone resets the step, so the saved state no longer
            // counts as past the phone step.
            if (isVerificationRequired) {
                oldModel.stepNo = NEW_CLIENT_SAVEPOINT
            }
        }
    }

    fun setPhoneVerificationToken(value: CharSequence?) {
        // Manual code entry; the SMS collector writes the same LiveData when it recognises a code.
        _verificationToken.value = value?.toString().orEmpty()
    }

    fun userPickedPhoneNumberFromHint() {
        viewModelScope.launch {
            analytics.userPickedPhoneNumberFromHint()
        }
    }

    fun onViewAlive(context: Context, inspector: PermissionStatusInspector) {
        notificationsPermissionInspector = inspector
        viewModelScope.launch {
            // For an unverified phone the tokens are fetched early, and verifyUser and
            // verifyDevice then reuse them on the first attempt.
            initUserVerifier(context)
                .getOrNull(::postFailure)
            if (isVerificationRequired) {
                verifyUserAndDevice()
            }
        }
    }

    fun startPhoneVerification(context: Context, messages: Flow<String>) {
        // An already verified phone skips the SMS step and reports the state as saved.
        if (isVerificationRequired) {
            viewModelScope.launchWithLoading {
                ifVerified {
                    // Starting the collector first lets a message that arrives right after the
                    // request be matched. If the retriever fails, the request is still sent.
                    startSmsRetriever(context, messages)
                    // A failed request leaves the id null, which also makes the collector ignore
                    // every message.
                    _verificationId.value = requestPhoneVerification(plainPhone, deviceVerificationToken, userVerificationToken)
                        .getOrNull(::postFailure)
                }
            }
        } else {
            postEvent(PhoneVerificationEvent.RegistrationStateSaved())
        }
    }

    fun finishPhoneVerification() {
        viewModelScope.launch {
            val phone = plainPhone
            // Uses whatever code is in verificationToken at this moment, whether typed or filled
            // in automatically.
            val token = verificationToken.value.orEmpty()
            loadSavepointByPhone(phone, token)
                .getOr(::postFailure)
                ?.let { model ->
                    _verificationId.value = null
                    verifiedPhones.add(phone)
                    TransmorphUtils.inject(model, oldModel)
                    oldModel.isAddressRegisteredAsMail = model.isAddressRegisteredAsMail
                    postEvent(PhoneVerificationEvent.PhoneVerified())
                    analytics.userDidEnterValidSmsCode()
                }
        }
    }

    fun cancelPhoneVerification() {
        // With the id null, the collector also drops any later message.
        _verificationId.value = null
    }

    fun getSavePointHandler(context: Context): DefaultCallback<Void?> = object : DefaultCallback<Void?>() {
        override fun success(response: Response<Void?>) = postEvent(PhoneVerificationEvent.RegistrationStateSaved())

        override fun error(exception: DorvoRixBackgroundException?) {
            // "DIP-00190": the phone already belongs to a registered client
            if (exception != null && exception.errorCode == "DIP-00190") {
                val error = exception.getErrorMessage(context).orEmpty()
                // Resetting the step stops the saved state from counting the phone as verified.
                // Any other error goes to the default handling.
                oldModel.stepNo = NEW_CLIENT_SAVEPOINT
                postFailure(PhoneVerificationFailure.AlreadyRegistered(error))
            } else {
                super.error(exception)
            }
        }
    }

    fun saveAlreadyRegisteredPhone(message: String) {
        // Records the current plainPhone, so canRegister turns false now and again whenever the
        // user comes back to this number.
        registeredPhones.add(plainPhone)
        _registeredClientMessage.value = message
        updateIfCanRegister()
    }

    fun cancelExistingClientMessage() {
        _registeredClientMessage.value = String.empty()
    }

    fun proceedToLogin() = postEvent(PhoneVerificationEvent.ProceedToLogin())

    /**
     * Wraps one attempt: it raises the progress flag and clears the previous id. It then runs
     * block only if both tokens are non-empty, and afterwards clears the tokens so the next
     * attempt fetches fresh ones.
     */
    private suspend inline fun ifVerified(block: () -> Unit) {
        _isVerifyingUserDevice.value = true
        _verificationId.value = null
        verifyUserAndDevice()
        if (userVerificationToken.isNotEmpty()
            && deviceVerificationToken.isNotEmpty()) {
            block.invoke()
        }
        userVerificationToken = String.empty()
        deviceVerificationToken = String.empty()
        _isVerifyingUserDevice.value = false
    }

    // Concurrent callers share the verification that is already running.
    private suspend fun verifyUserAndDevice(): Unit =
        when (val job = userDeviceVerificationAsync) {
            // When the shared Deferred finishes, the field is set back to null, so the next call
            // starts a fresh check.
            null -> viewModelScope.async<Unit> {
                awaitAll(viewModelScope.async { verifyUser() }, viewModelScope.async { verifyDevice() })
            }
            else -> job
        }.also { userDeviceVerificationAsync = it }
            .await().run { userDeviceVerificationAsync = null }

    private suspend fun verifyUser() {
        if (userVerificationToken.isNotEmpty()) {
            return
        }
        // If getOr yields null, the token stays empty and ifVerified skips the request.
        userVerificationToken = verifyUserAction("verify_phone").getOr(::postFailure) ?: String.empty()
    }

    private suspend fun verifyDevice() {
        if (deviceVerificationToken.isNotEmpty()) {
            return
        }
        val inspector = notificationsPermissionInspector ?: return
        // If reading the permission fails, the error goes to the failure handler and counts as not
        // granted; without the permission no device token is requested.
        val isGranted = when (val granted = inspector.isGranted()) {
            is Either.Left -> {
                permissionRequestFailureHandler.handle(granted.a)
                false
            }
            is Either.Right -> granted.b
        }
        if (!isGranted) {
            return
        }
        deviceVerificationToken = verifyDevice(UseCase.None).getOr(::postFailure) ?: String.empty()
    }

    private fun updateIfCanRegister() {
        // Checked against plainPhone, so typing a different number allows registration again.
        _canRegister.value = !registeredPhones.contains(plainPhone)
    }

    private suspend fun startSmsRetriever(context: Context, messages: Flow<String>) {
        startSmsRetriever.invoke(context).run {
            // If the retriever cannot start, no collector is created and the old one keeps
            // running.
            getOr(::postFailure) ?: return
            smsCollectorJob?.cancel()
            smsCollectorJob = viewModelScope.launch {
                messages.collect { message ->
                    val result = parsePhoneVerificationMessage(message).getOr(::postFailure)
                    if (result != null) {
                        val (id, code) = result
                        val mVerificationId = verificationId.value
                        // Only a code whose id matches the current request is accepted, so
                        // messages for an older or cancelled request are ignored.
                        if (mVerificationId != null && id == mVerificationId && code.isNotEmpty()) {
                            _verificationToken.value = code
                            analytics.smsCodeWasEnteredAutomatically()
                            // Stops this collector after the first accepted code.
                            coroutineContext.cancel()
                        }
                    }
                }
            }
        }
    }
}
