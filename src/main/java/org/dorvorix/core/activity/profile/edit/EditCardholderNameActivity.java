/*
 * Edits the cardholder name. The field is prefilled from the in-memory profile model and validated
 * as mandatory, different from the current name and at most 21 characters. gatherData then stores
 * it in model, which submitChanges sends through ProfileInfoManager using the base class's
 * callback. The base class drives these hooks; this class supplies the widget, validators, layout,
 * request and texts.
 */
package org.dorvorix.core.activity.profile.edit;

import android.os.Bundle;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.CardholderNameNotEqualsValidator;
import org.dorvorix.core.form.validator.impl.MaxLengthValidator;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class EditCardholderNameActivity extends EditProfileFieldActivity<Void> {
    private FloatingLabelEditText cardholderNameEditText;
    private String model;

    /**
     * Enforced by MaxLengthValidator; a longer value fails with the cardholder_too_long message.
     */
    private static final int CARDHOLDER_NAME_MAX_LENGTH = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // configureWidgets dereferences the field assigned in initWidgets, so the base class must
        // have called initWidgets inside super.onCreate.
        configureWidgets();
    }

    private void configureWidgets() {
        cardholderNameEditText.setValue(StringUtils.transformApostrophes(
                ApplicationWrapper.getApp().getProfileInfoModel().getCardholderName()));
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        cardholderNameEditText = findViewById(R.id.cardholder_name);
    }

    @Override
    protected void initForm() {
        super.initForm();

        // The not-equals check compares against the stored name, so submitting it unchanged fails
        // validation; for example a 22-character name fails the length check.
        getForm().addMandatoryField(cardholderNameEditText, new IFormValidator[]{
                new CardholderNameNotEqualsValidator(ApplicationWrapper.getApp().getProfileInfoModel().getCardholderName()),
                new MaxLengthValidator(CARDHOLDER_NAME_MAX_LENGTH, R.string.cardholder_too_long)});
    }

    @Override
    protected int getEditBlockLayoutId() {
        return R.layout.layout_edit_cardholder_name;
    }

    @Override
    protected void gatherData() {
        // submitChanges sends this snapshot, so edits made after gathering are not included.
        model = cardholderNameEditText.getValue().toString();
    }

    @Override
    protected void submitChanges(DefaultCallback<Void> callback) {
        ProfileInfoManager.sendEditCardholderNameRequest(model, callback);
    }

    @Override
    protected int getNotificationPopupMessage() {
        return R.string.cardholder_edit_done_popup;
    }

    @Override
    public int getActivityLabel() {
        return R.string.cardholder_name_edit_page;
    }

    @Override
    protected boolean isRestrictedScreen() {
        return false;
    }
}
