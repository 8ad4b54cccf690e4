/*
 * Shows the message passed in the intent and builds a form from the contact dropdown (mandatory)
 * and a phone field (optional, validated). It wires the confirm and decline buttons to that form.
 * Each dropdown change lets PhoneValidationUtils set up the phone field for the chosen contact.
 * Confirm only starts the secret answer verification. Only its callback reads the dropdown and the
 * phone field and sends the request through SupervisionManager, and the screen finishes when the
 * request succeeds.
 */
package org.dorvorix.core.activity.tiles;

import android.os.Bundle;
import android.widget.TextView;

import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.BaseToolbarActivity;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.components.dropdown.contact.ContactDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.validator.impl.PhoneNumberValidator;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.managers.SupervisionManager;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.utils.text.PhoneNumberFormattingTextWatcher;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

import retrofit2.Response;

/**
 * Opened from a supervision tile: the client picks the supervisor among pals and contacts, or types
 * a phone number, and the invitation is sent once the secret answer is verified.
 */
public class SupervisionInvitationActivity extends BaseToolbarActivity {

    /**
     * Intent extra with the text for popupMessage; without it the message view shows no text.
     */
    private static final String KEY_REQUEST_SUPERVISOR_MESSAGE = "keyRequestSupervisorMessage";

    /**
     * Both are set in onCreate before initForm, which registers them with the form.
     */
    private ContactDropdown payeeDropdown;
    private FloatingLabelEditText unknownPayeePhoneEditText;

    @Override
    public int getActivityLabel() {
        return R.string.supervision_invitation_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervision_invitation);

        TextView popupMessage = findViewById(R.id.popupMessage);
        popupMessage.setText(getIntent().getStringExtra(KEY_REQUEST_SUPERVISOR_MESSAGE));

        payeeDropdown = findViewById(R.id.choosePayee);
        unknownPayeePhoneEditText = findViewById(R.id.unknownPayee);
        // The phone field appears only for a contact whose number has to be entered.
        ViewUtils.setViewVisibility(unknownPayeePhoneEditText, false);
        unknownPayeePhoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // This order is required: configurePayeeDropdown's listener looks up the phone field's
        // FormField, which exists only after initForm has added it.
        initForm();
        configurePayeeDropdown();
    }

    private void initForm() {
        Form form = getForm();
        form.addMandatoryField(payeeDropdown);
        // Not required by the form, but any value it holds is checked by PhoneNumberValidator.
        form.addOptionalField(unknownPayeePhoneEditText, new PhoneNumberValidator());
        // Submit runs the verification rather than the send; cancel closes the screen with nothing
        // sent.
        form.addSubmitButton(findViewById(R.id.confirmButton), this::verifyAndSendInvitation);
        form.addCancelButton(findViewById(R.id.declineButton), this::finish);
    }

    private void configurePayeeDropdown() {
        payeeDropdown.setPermissionRequestType(AppPermissionRequestType.SUPERVISION);
        payeeDropdown.addOnSelectedItemChangedListener(contactData -> {
            // Looked up on every change from the form built in initForm, so the current field
            // settings are used.
            FormField phoneNumberFormField = getForm().findFormField(unknownPayeePhoneEditText);
            PhoneValidationUtils.configureUnknownPayeePhoneNumberField(unknownPayeePhoneEditText, phoneNumberFormField, contactData);
        });
    }

    /**
     * The invitation carries the secret answer, so it is sent only after the answer is verified.
     */
    private void verifyAndSendInvitation() {
        // Verification runs against the secret question of the logged-in profile, read from the
        // application.
        SecretAnswerVerificationManager verificationManager = new SecretAnswerVerificationManager(
                ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion());
        // The verified answer itself is not used here; reaching the callback is what triggers the
        // send.
        verificationManager.startSecretAnswerVerification(answer -> sendInvitation());
    }

    private void sendInvitation() {
        ContactData contactData = payeeDropdown.getSelectedItem();
        // For a contact without a usable number the typed number is sent.
        String phoneNumber = contactData.isLocal()
                ? unknownPayeePhoneEditText.getValue().toString()
                : contactData.getPhoneNumber();

        // The screen closes only on success; otherwise it stays open so the client can try again.
        SupervisionManager.getInstance().sendInvitationRequest(phoneNumber, new DefaultCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                finish();
            }
        });
    }
}
