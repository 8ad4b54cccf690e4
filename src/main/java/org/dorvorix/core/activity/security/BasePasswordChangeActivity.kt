/*
 * Runs the password-change screen: three fields form a validated form whose submit button starts
 * SMS verification through ChangePasswordSmsManager, carrying the Base64-encoded secret answer
 * read once in onCreate. The SMS receiver is registered only while the screen is resumed. After
 * the SMS Retriever task succeeds, the manager is subscribed to that receiver and the Disposable
 * is kept in smsReceiverSubscription. When verification succeeds, that subscription is disposed,
 * stored credentials for the profile phone are deleted and the app logs out. Subclasses choose how
 * typed passwords are displayed.
 */
package org.dorvorix.core.activity.security

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.text.method.TransformationMethod
import android.widget.Button
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import io.reactivex.disposables.Disposable
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.BaseToolbarActivity
import org.dorvorix.core.activity.registration.sms.SmsBroadcastReceiver
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository
import org.dorvorix.core.form.validator.IFormValidator
import org.dorvorix.core.form.validator.impl.MatchingPinsValidator
import org.dorvorix.core.form.validator.impl.password.UserPasswordValidator
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.core.managers.listener.SMSVerificationSuccessListener
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText
import org.koin.android.ext.android.get

@SuppressLint("Registered")
abstract class BasePasswordChangeActivity : BaseToolbarActivity() {

    /**
     * initSmsBroadcastReceiver replaces this with a fresh instance during onCreate, before
     * onResume registers it, so registration and subscription use the same object.
     */
    private var smsBroadcastReceiver: SmsBroadcastReceiver = SmsBroadcastReceiver()
    private lateinit var smsRetrieverClient: SmsRetrieverClient
    /**
     * Holds at most one subscription: each new one is preceded by disposing the old, and onDestroy
     * disposes what remains.
     */
    private var smsReceiverSubscription: Disposable? = null
    private lateinit var secretAnswer: String

    override fun getActivityLabel(): Int {
        return R.string.change_pass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        secretAnswer = SecretAnswerVerificationManager.getSecretAnswer()

        configureViews()
        initForm()
        initSmsBroadcastReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterReceiver in onPause, so the receiver is attached only between
        // onResume and onPause.
        val smsFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        registerReceiver(smsBroadcastReceiver, smsFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(smsBroadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissSmsSubscription()
    }

    protected open fun configureViews() {
        val oldPasswordString = findViewById<FloatingLabelEditText>(R.id.oldPassword)
        val newPasswordString = findViewById<FloatingLabelEditText>(R.id.newPassword)
        val reenterPasswordString = findViewById<FloatingLabelEditText>(R.id.reenterPassword)

        oldPasswordString.setInputWidgetTransformationMethod(transformationMethod())
        newPasswordString.setInputWidgetTransformationMethod(transformationMethod())
        reenterPasswordString.setInputWidgetTransformationMethod(transformationMethod())
    }

    abstract fun transformationMethod(): TransformationMethod?

    private fun initForm() {
        val form = this.form

        form.addMandatoryField(findViewById<FloatingLabelEditText>(R.id.oldPassword))
        form.addMandatoryField(
            findViewById<FloatingLabelEditText>(R.id.newPassword),
            UserPasswordValidator()
        )
        // The validator is handed the new-password view itself, so the re-entered value is
        // compared with that field.
        form.addMandatoryField(
            findViewById<FloatingLabelEditText>(R.id.reenterPassword),
            MatchingPinsValidator(findViewById<FloatingLabelEditText>(R.id.newPassword))
        )

        form.addSubmitButton(findViewById<Button>(R.id.confirmButton), Runnable { changePassword() })
    }

    private fun changePassword() {
        val base64SecretAnswer = StringUtils.encodeStringToBase64String(secretAnswer)

        val oldPassword = findViewById<FloatingLabelEditText>(R.id.oldPassword).value.toString()
        val newPassword = findViewById<FloatingLabelEditText>(R.id.newPassword).value.toString()
        val confirmedPassword = findViewById<FloatingLabelEditText>(R.id.reenterPassword).value.toString()

        val passwordRequest = ChangePasswordSmsManager.UpdatePasswordRequest(base64SecretAnswer, oldPassword, newPassword, confirmedPassword)
        // Each submit builds a new manager; the success listener below disposes the earlier
        // subscription first, so only the latest attempt listens for SMS.
        val updatePasswordOTPManager = ChangePasswordSmsManager(passwordRequest)

        updatePasswordOTPManager.startSMSVerification(currentActivityLanguage.id, object : SMSVerificationSuccessListener<Any> {

            override fun onVerificationSuccess(response: Any?) {
                // Unsubscribe before logging out
                dismissSmsSubscription()
                // Runs after disposal and before logOut; the deletion is skipped when no profile
                // phone is known.
                deleteOldEncryptedEntry()
                ApplicationWrapper.getApp().logOut()
            }

        })

        // The manager is subscribed to the receiver only if this task succeeds.
        val task = smsRetrieverClient.startSmsRetriever()

        task.addOnSuccessListener { dismissSmsSubscription(); smsReceiverSubscription = updatePasswordOTPManager.subscribe(smsBroadcastReceiver) }
    }

    private fun deleteOldEncryptedEntry() {
        val repository = get<UserDataRepository>()
        // The elvis return makes this a no-op when the profile or its phone is null.
        repository.deleteCredentials(ApplicationWrapper.getApp().profileInfoModel?.phone ?: return)
    }

    private fun initSmsBroadcastReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver()
        smsRetrieverClient = SmsRetriever.getClient(this)
    }

    private fun dismissSmsSubscription() {
        // Repeated calls do nothing once the subscription is null or already disposed.
        val subscription = smsReceiverSubscription ?: return

        if (!subscription.isDisposed) {
            subscription.dispose()
        }
    }
}
