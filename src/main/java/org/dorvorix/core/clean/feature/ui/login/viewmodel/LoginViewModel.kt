/*
 * Drives the login screen: it gathers phone and password, runs the password, biometric or
 * new-device login use cases, and turns their results into LoginEvent posts and failures for the
 * view. Every successful login goes through handleSuccessfulAuthentication, which records the last
 * login, stores a ClientSession and then either ends with Success or moves on to a biometric
 * encryption step. biometricAvailable is shared state that initBiometric must set before
 * initLoginFlow, logIn or any other biometric check runs, since reading an unset lateinit property
 * throws. A failure to read the biometric setting is treated as enabled throughout.
 */
package org.dorvorix.core.clean.feature.ui.login.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.domain.exception.AuthenticationFailureFactory
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.CheckCredentialsEmpty
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.CheckEncryptionNeed
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.DeleteCredentials
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetUserSecret
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.IsBiometricsEnabled
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.SetIsBiometricEnabled
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.StoreCredentials
import org.dorvorix.core.clean.feature.sdk.login.data.entity.AuthenticationMethod
import org.dorvorix.core.clean.feature.sdk.login.domain.event.LoginEvent
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.GetDeviceInfo
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.GetLastLogin
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.LoadClientData
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.LogIn
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.LogInOnNewDevice
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.SetLastLogin
import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel
import org.dorvorix.core.clean.feature.sdk.session.extension.updateSessionPassword
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSession
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore
import org.dorvorix.core.clean.feature.ui.client.converter.toLanguagePresentation
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.login.converter.withOtp
import org.dorvorix.core.clean.feature.ui.login.model.Credentials
import org.dorvorix.either.Either

/**
 * credentials, errorCode and errorMessage are start arguments read by initLoginFlow: an error pair
 * is shown first, and credentials carrying a password start a login at once.
 */
class LoginViewModel(
    private val credentials: Credentials?,
    private val errorCode: String?,
    private val errorMessage: String?,
    private val logIn: LogIn,
    private val logInOnNewDevice: LogInOnNewDevice,
    private val getDeviceInfo: GetDeviceInfo,
    private val getLastLogin: GetLastLogin,
    private val setLastLogin: SetLastLogin,
    private val isBiometricsEnabled: IsBiometricsEnabled,
    private val setIsBiometricEnabled: SetIsBiometricEnabled,
    private val storeCredentials: StoreCredentials,
    private val getUserSecret: GetUserSecret,
    private val deleteCredentials: DeleteCredentials,
    private val checkEncryptionNeed: CheckEncryptionNeed,
    private val checkCredentialsEmpty: CheckCredentialsEmpty,
    private val clientSessionStore: ClientSessionStore,
    private val getClientData: LoadClientData,
    private val languageMemoryStorage: LanguageMemoryStorage,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {
    /**
     * Supplied by the view through initBiometric; each biometric branch calls it again, so its
     * answer can change between calls.
     */
    lateinit var biometricAvailable: () -> Boolean
    private val authenticationFailureFactory by lazy { AuthenticationFailureFactory() }
    var phone: String = ""
        set(value) {
            // Only digits are kept, so "+1 (555) 010" is stored as "1555010", and that is what
            // logIn and setLastLogin use.
            field = value.filter { it.isDigit() }
        }
    var password: String = ""
    val videoCallEnabled: Boolean get() = getAppConfig().videoCall

    fun logIn(biometric: Boolean = false, encrypted: String? = null) = viewModelScope.launchWithLoading {
        // A device info failure is posted and stops the login before any request is sent.
        val deviceInfo = getDeviceInfo(UseCase.None).getOrNull(::postFailure) ?: return@launchWithLoading
        val loginModel = LoginModel(
            phone = phone,
            password = password,
            encryptedPassword = encrypted,
            deviceInfo = deviceInfo,
            biometric = biometric,
            authenticationMethod = if (biometric) AuthenticationMethod.BIO else AuthenticationMethod.PASSWORD
        )
        // On success the use case yields the client session id used for the session and for
        // AuthenticationSuccess.
        val event = logIn(loginModel).getOrHandle(loginModel) ?: return@launchWithLoading
        handleSuccessfulAuthentication(event, loginModel)
    }

    fun logInOnNewDevice(login: LoginModel, otp: String) = viewModelScope.launchWithLoading {
        val loginWithOtp = login.withOtp(otp)
        val event = logInOnNewDevice(loginWithOtp).getOrHandle(loginWithOtp) ?: return@launchWithLoading
        // The session is built from login, the model passed in, not loginWithOtp.
        handleSuccessfulAuthentication(event, login)
    }

    fun deviceVerificationRequired() = analytics.appInstanceVerificationRequired()

    // On authorization errors, stored biometric credentials are dropped or invalid input is reported.
    private suspend fun Either<Failure<*>, String>.getOrHandle(logInModel: LoginModel): String? {
        // Only AuthorizationError is special-cased: a failed password login is counted in
        // analytics, while a failed biometric login deletes the stored credentials for that phone
        // and posts the biometric state again.
        doOnLeft { left ->
            if (left is Failure.AuthorizationError) {
                if (!logInModel.biometric) analytics.userEnteredInvalidLoginCredentials()
                else {
                    deleteCredentials(logInModel.phone)
                    checkCredentialsStorage()
                }
            }
        }
        // Every failure, authorization or not, is still posted, and null is returned so callers
        // return early.
        return getOrNull(::postFailure)
    }

    private suspend fun handleSuccessfulAuthentication(clientSessionId: String, logInModel: LoginModel) {
        // A failure here is posted but does not stop the login.
        setLastLogin(phone).getOrNull(::postFailure)
        postEvent(LoginEvent.AuthenticationSuccess(clientSessionId))
        // Uses the phone property, not logInModel.phone; they match unless phone changed while the
        // request ran.
        clientSessionStore.set(ClientSession(
            id = clientSessionId,
            login = phone,
            password = logInModel.encryptedPassword))
        if (!biometricAvailable()) {
            postEvent(LoginEvent.Success())
            return
        }
        // A failure reading the setting counts as enabled, as in the other biometric checks here.
        val biometricEnabled = isBiometricsEnabled(UseCase.None).either({ true }, { it })
        if (!biometricEnabled) {
            postEvent(LoginEvent.Success())
            return
        }
        // The lambda lets the use case fetch the user secret on demand, a failed lookup being read
        // as "". A Left result ends the flow with Success, while a Right carries the next
        // LoginEvent, which is posted instead.
        checkEncryptionNeed(params = CheckEncryptionNeed.Params(logInModel) {
            getUserSecret(it).either({ "" }, { it })
        })
            .either(
                { postEvent(LoginEvent.Success()) },
                { loginEvent -> postEvent(loginEvent)}
            )
    }

    /**
     * Saves credentials for the current phone, then updates the session password with the same
     * encrypted value before finishing with Success.
     */
    fun storeCredentials(encryptedPassword: String) {
        viewModelScope.launch {
            storeCredentials(StoreCredentials.Params(phone, encryptedPassword))
            updateSessionPassword(encryptedPassword)
            postEvent(LoginEvent.Success())
        }
    }

    fun disableBiometricAndLogIn() {
        viewModelScope.launch {
            // Turning biometrics off still ends in Success, so the user already authenticated
            // proceeds.
            setIsBiometricEnabled(false)
            postEvent(LoginEvent.Success())
        }
    }

    fun deleteCredentials() {
        viewModelScope.launch {
            deleteCredentials(phone)
            checkCredentialsStorage()
        }
    }

    fun initLoginFlow() = viewModelScope.launch {
        // Credentials passed in win over the last stored login; with neither, phone is "" and no
        // Phone event is posted.
        val phone = credentials?.phone ?: getLastLogin(UseCase.None).getOrElse("")
        if (phone.isNotEmpty()) forcePostEvent(LoginEvent.Phone(phone))
        processError {
            processLogin {
                if (!biometricAvailable()) return@processLogin
                val biometricEnabled = isBiometricsEnabled(UseCase.None).either({ true }, { it })
                // startDecryption gets the local phone, taken from credentials or the last login,
                // not the phone property.
                if (biometricEnabled) startDecryption(phone)
            }
        }
    }

    private suspend fun startDecryption(login: String) {
        val secret = getUserSecret(login).getOrElse(null)
        forcePostEvent(if (secret.isNullOrEmpty()) LoginEvent.NoSecret
        else LoginEvent.Decryption(secret))
    }

    fun startDecryption() = viewModelScope.launch { startDecryption(phone)}

    private suspend inline fun <T> T.foldBiometric(
        enabled: T.() -> Unit,
        disabled: T.() -> Unit = {}
    ) {
        if (!biometricAvailable()) {
            disabled()
            return
        }
        if (isBiometricsEnabled(UseCase.None).either({ true }, { it })) enabled() else disabled()
    }

    /**
     * Must run before other biometric paths; it also posts the initial biometric state.
     */
    fun initBiometric(availabilityProvider: () -> Boolean) {
        this.biometricAvailable = availabilityProvider
        viewModelScope.launch {
            checkCredentialsStorage()
        }
    }

    private suspend fun checkCredentialsStorage() {
        if (!biometricAvailable()) return
        val enabled = isBiometricsEnabled(UseCase.None).either({ true }, { it })
        if (!enabled) return
        // A failed check counts as empty and gives Biometric(false); Biometric(true) means stored
        // credentials exist.
        val empty = checkCredentialsEmpty(UseCase.None).either({ true }, { it })
        forcePostEvent(LoginEvent.Biometric(not(empty)))
    }

    private suspend fun processError(nextAction: suspend () -> Unit) {
        // Both parts must be present; a lone code or message is ignored and the normal flow goes
        // on. The factory gets an UnexpectedError holding the pair as its fallback.
        if (errorCode != null && errorMessage != null) {
            postFailure(authenticationFailureFactory.produce(
                errorCode, errorMessage,
                Failure.UnexpectedError(errorCode to errorMessage)
            ))
        } else nextAction()
    }

    private suspend fun processLogin(nextAction: suspend () -> Unit) {
        // A given password logs in at once with the given phone, skipping the biometric prompt;
        // logIn starts its own coroutine, so this returns without waiting for it.
        if (credentials?.password != null) {
            phone = credentials.phone!!
            password = credentials.password
            logIn()
        } else nextAction()
    }

    fun cancelAuthentication() = viewModelScope.launch {
        if (!biometricAvailable()) return@launch
        val enabled = isBiometricsEnabled(UseCase.None).either({ true }, { it })
        // Only posted when biometrics are both available and enabled; otherwise cancelling does
        // nothing.
        if (enabled) postEvent(LoginEvent.IncomingVideoCall)
    }

    fun loadClientData() {
        viewModelScope.launchWithLoading {
            // A failure is posted and becomes null, so the language steps below are skipped.
            val userData = getClientData(UseCase.None).either(
                fnL = { left ->
                    postFailure(left)
                    null
                },
                fnR = { it }
            )
            userData?.run {
                val language = language.toLanguagePresentation()
                // The language is stored in memory before ApplyLanguage is posted, so code reading
                // the storage after the event sees the new value.
                languageMemoryStorage.applicationLanguage = language
                postEvent(LoginEvent.ApplyLanguage(language))
            }
        }
    }
}
