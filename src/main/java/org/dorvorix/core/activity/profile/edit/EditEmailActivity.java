/*
 * Edits the profile email. The field is prefilled from the in-memory profile model, required and
 * checked by EmailValidator, then copied into model by gatherData and sent by submitChanges
 * through ProfileInfoManager. The base class runs the hooks and handles the callback and popup.
 */
package org.dorvorix.core.activity.profile.edit;

import android.os.Bundle;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.EmailValidator;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class EditEmailActivity extends EditProfileFieldActivity<Void> {
    private FloatingLabelEditText emailEditText;
    private String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on initWidgets having run during super.onCreate, because configureWidgets uses
        // emailEditText.
        configureWidgets();
    }

    private void configureWidgets() {
        emailEditText.setValue(ApplicationWrapper.getApp().getProfileInfoModel().getEmail());
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        emailEditText = findViewById(R.id.edit_email);
    }

    @Override
    protected void initForm() {
        super.initForm();

        // The field is mandatory, so an empty value fails before EmailValidator matters.
        getForm().addMandatoryField(emailEditText, new IFormValidator[]{new EmailValidator()});
    }

    @Override
    protected int getEditBlockLayoutId() {
        return R.layout.layout_edit_email;
    }

    @Override
    protected void gatherData() {
        model = emailEditText.getValue().toString();
    }

    @Override
    protected void submitChanges(DefaultCallback<Void> callback) {
        ProfileInfoManager.sendEditEmailRequest(model, callback);
    }

    @Override
    protected int getNotificationPopupMessage() {
        return R.string.email_edit_popup;
    }

    @Override
    public int getActivityLabel() {
        return R.string.email_edit_page;
    }
}
