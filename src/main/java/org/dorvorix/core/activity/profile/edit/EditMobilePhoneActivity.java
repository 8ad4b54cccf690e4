/*
 * Lets the user change the mobile number by confirming it with a new password or PIN and an SMS
 * code. The base activity's onCreate inflates the layout and calls initWidgets and initForm here;
 * only after that does this class set up the SMS receiver and prefill the fields. On submit, the
 * base class collects input through gatherData, runs secret-answer verification, then calls
 * submitChanges. submitChanges starts SMS verification on the server and, once the SmsRetriever
 * API is running, passes codes caught by the broadcast receiver to the verification manager. When
 * verification succeeds, the new number is stored as the last login, credentials kept for it are
 * deleted, and the app logs out.
 */
package org.dorvorix.core.activity.profile.edit;

import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import io.reactivex.disposables.Disposable;

import org.dorvorix.base.extension.ViewKt;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.registration.sms.SmsBroadcastReceiver;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository;
import org.dorvorix.core.clean.feature.sdk.login.data.LoginRepository;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.MatchingPinsValidator;
import org.dorvorix.core.form.validator.impl.PhoneNotEqualsValidator;
import org.dorvorix.core.form.validator.impl.PhoneNumberValidator;
import org.dorvorix.core.form.validator.impl.password.UserPasswordValidator;
import org.dorvorix.core.form.validator.impl.password.UserPinValidator;
import org.dorvorix.core.managers.ChangePhoneSMSVerificationManager;
import org.dorvorix.core.model.enums.LoginType;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.text.PhoneNumberFormattingTextWatcher;
import org.dorvorix.core.views.utils.FloatingLabelEditTextKt;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class EditMobilePhoneActivity extends EditProfileFieldActivity {

    private FloatingLabelEditText phoneEditText;
    private FloatingLabelEditText newPasswordEditText;
    private FloatingLabelEditText reenterNewPasswordEditText;

    private String phone;
    private String password;
    private String confirmPassword;
    private Disposable smsReceiverSubscription;

    /**
     * Receiver for SMS_RETRIEVED broadcasts. onResume registers this instance and submitChanges
     * subscribes the verification manager to it, so both must use the same object.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver = new SmsBroadcastReceiver();
    private SmsRetrieverClient smsRetrieverClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSmsBroadcastReceiver();
        configureWidgets();
    }

    /**
     * Runs from onCreate, before the first onResume, so the receiver and the SmsRetriever client
     * both exist before registration and before any submit.
     */
    private void initSmsBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsRetrieverClient = SmsRetriever.getClient(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is in the foreground, and onPause
        // unregisters the same instance, so each register is paired with one unregister.
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsBroadcastReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Android throws if a receiver that is not registered is unregistered, so this depends on
        // onResume having registered it first.
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Called after super.onCreate, so initWidgets has already found phoneEditText and the password
     * fields; calling it earlier would meet null fields.
     */
    private void configureWidgets() {
        phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // Prefills the number currently in the profile. PhoneNotEqualsValidator in initForm
        // rejects submitting it unchanged.
        phoneEditText.setValue(ApplicationWrapper.getApp().getProfileInfoModel().getPhone());
        configurePasswordView();
    }

    private void configurePasswordView() {
        // In PIN login mode, both secret fields are relabelled and switched to PIN input, and the
        // password hint is hidden. In other modes the inflated password setup stays.
        // securityValidator makes the same check, so labels and validation always agree.
        if (ApplicationWrapper.getApp().getAppConfig().getLogin().getType() == LoginType.PIN) {
            newPasswordEditText.setLabelText(R.string.pin);
            newPasswordEditText.setAltLabelText(getString(R.string.pinAltLabel));
            FloatingLabelEditTextKt.configurePinView(newPasswordEditText);

            reenterNewPasswordEditText.setLabelText(R.string.reenterPIN);
            FloatingLabelEditTextKt.configurePinView(reenterNewPasswordEditText);

            ViewKt.hide(findViewById(R.id.passwordHint));
        }
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        phoneEditText = findViewById(R.id.phone);
        newPasswordEditText = findViewById(R.id.password);
        reenterNewPasswordEditText = findViewById(R.id.reenterPassword);
    }

    @Override
    protected void initForm() {
        super.initForm();
        Form form = getForm();
        // A missing phone is replaced by an empty string, so PhoneNotEqualsValidator always gets a
        // non-null value to compare against.
        String currentPhoneNumber = ApplicationWrapper.getApp().getProfileInfoModel().getPhone() != null ?
                ApplicationWrapper.getApp().getProfileInfoModel().getPhone() : "";
        form.addMandatoryField(phoneEditText,
                new PhoneNumberValidator(),
                new PhoneNotEqualsValidator(currentPhoneNumber));
        form.addMandatoryField(newPasswordEditText, true,
                securityValidator());
        // The confirmation field uses the same rule as the new secret, plus a match check against
        // newPasswordEditText, so a mismatch is caught before submit.
        form.addMandatoryField(reenterNewPasswordEditText, true,
                securityValidator(),
                new MatchingPinsValidator(newPasswordEditText));
    }

    /**
     * Returns a new validator on each call, so each field gets its own instance. PIN login uses
     * the PIN rules; every other login type uses the password rules.
     */
    private IFormValidator<CharSequence> securityValidator() {
        return ApplicationWrapper.getApp().getAppConfig().getLogin().getType() == LoginType.PIN ?
                new UserPinValidator() :
                new UserPasswordValidator();
    }

    @Override
    protected int getEditBlockLayoutId() {
        return R.layout.layout_edit_mobile_phone;
    }

    @Override
    protected void gatherData() {
        // The formatted phone text is normalised with StringUtils.removeNonDecimals before it is
        // sent and later stored as the last login.
        phone = StringUtils.removeNonDecimals(phoneEditText.getValue());
        password = newPasswordEditText.getValue().toString();
        confirmPassword = reenterNewPasswordEditText.getValue().toString();
    }

    @Override
    protected void submitChanges(DefaultCallback defaultCallback) {
        ChangePhoneSMSVerificationManager verificationManager = new ChangePhoneSMSVerificationManager(
                phone,
                password,
                confirmPassword
        );
        // Runs when SMS verification reports success. It records the new number, disposes the
        // receiver subscription because no more codes are needed, then logs out.
        verificationManager.startSMSVerification(currentActivityLanguage.getId(), response -> {
            setLastLoginAndDeleteBioEntry(phone); //set last login phone number
            dismissSmsSubscription();
            ApplicationWrapper.getApp().logOut();
        });
        // The manager is subscribed to the receiver only after startSmsRetriever succeeds. Any
        // earlier subscription is disposed first, so a repeated submit does not leave an older
        // manager still listening.
        smsRetrieverClient.startSmsRetriever()
                .addOnSuccessListener(v -> {
                        dismissSmsSubscription();
                        smsReceiverSubscription = verificationManager.subscribe(smsBroadcastReceiver);
                });
    }

    /**
     * Both repositories are resolved from Koin. The new number becomes the last-used login, and
     * any credentials stored under that number are deleted.
     */
    private void setLastLoginAndDeleteBioEntry(final String phoneNumber) {
        KoinJavaUtilsKt.get(LoginRepository.class).setLastLogin(phoneNumber);
        KoinJavaUtilsKt.get(UserDataRepository.class).deleteCredentials(phoneNumber);
    }

    /**
     * Null and already-disposed subscriptions are skipped. This lets the method run from the
     * success callback, before resubscribing and in onDestroy without disposing twice.
     */
    private void dismissSmsSubscription() {
        if (smsReceiverSubscription != null && !smsReceiverSubscription.isDisposed()) {
            smsReceiverSubscription.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscription when the activity is destroyed, so the receiver stops passing
        // codes into a manager that belongs to a closed screen.
        dismissSmsSubscription();
    }

    @Override
    public int getActivityLabel() {
        return R.string.phone_edit_page;
    }
}
