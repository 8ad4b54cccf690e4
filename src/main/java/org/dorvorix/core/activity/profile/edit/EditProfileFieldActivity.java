/*
 * Base class for profile edit screens that share one layout, a cancel and confirm button pair, and
 * a submit flow. onCreate inflates the subclass block named by getEditBlockLayoutId into the
 * container, then calls initWidgets and initForm in that order, so subclasses that override them
 * must call super. Confirm runs gatherData, then secret-answer verification, then submitChanges
 * with a callback that shows a notification, reloads the profile and finishes with
 * EDIT_FIELD_SUCCESS. Cancel finishes with EDIT_FIELD_CANCELLED.
 */
package org.dorvorix.core.activity.profile.edit;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.BaseToolbarActivity;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.views.popup.PopupManager;

import retrofit2.Response;

public abstract class EditProfileFieldActivity<Result> extends BaseToolbarActivity {

    /**
     * Request code for launching an edit screen. EDIT_FIELD_SUCCESS and EDIT_FIELD_CANCELLED are
     * the result codes the screen finishes with.
     */
    public static final int EDIT_FIELD_REQUEST_CODE = 100;
    public static final int EDIT_FIELD_SUCCESS = 200;
    public static final int EDIT_FIELD_CANCELLED = 300;

    private boolean readOnly;

    private Button cancelButton;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_field);
        initEditBlock();
        initWidgets();
        initForm();
    }

    private void initEditBlock() {
        // Inflating with attachToRoot set to false returns the block itself, sized with the
        // container's layout params; addView then attaches it explicitly.
        ViewGroup editBlockContainer = (LinearLayout) findViewById(R.id.edit_block_container);
        editBlockContainer.addView(getLayoutInflater().inflate(getEditBlockLayoutId(), editBlockContainer, false));
    }

    @LayoutRes
    protected abstract int getEditBlockLayoutId();

    protected void initWidgets() {
        cancelButton = findViewById(R.id.button_cancel);
        confirmButton = findViewById(R.id.button_confirm);
    }

    /**
     * Depends on initWidgets having already found both buttons, which onCreate ensures by calling
     * it first.
     */
    protected void initForm() {
        Form form = getForm();
        form.addSubmitButton(confirmButton, getFormSubmitAction());
        form.addCancelButton(cancelButton, this::cancelChanges);
    }

    /**
     * gatherData copies the field values before the secret-answer step starts, so submitChanges
     * later sees the input as it was at the moment of confirm.
     */
    protected Runnable getFormSubmitAction() {
        return () -> {
            gatherData();
            verifySecretAnswer();
        };
    }

    /**
     * submitChanges runs only from the callback that SecretAnswerVerificationManager invokes for
     * the profile's stored question.
     */
    private void verifySecretAnswer() {
        String secretQuestion = ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion();
        SecretAnswerVerificationManager verificationManager = new SecretAnswerVerificationManager(secretQuestion);
        verificationManager.startSecretAnswerVerification(response -> {
            submitChanges(getRequestCallback(getNotificationPopupMessage()));
        });
    }

    protected abstract void gatherData();

    protected boolean isReadOnly() {
        return readOnly;
    }

    protected void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    protected abstract void submitChanges(DefaultCallback<Result> callback);

    protected void cancelChanges() {
        setResult(EDIT_FIELD_CANCELLED);
        finish();
    }

    /**
     * On a successful request, a popup showing resId appears. The runnable given to the popup
     * reloads the profile info, and only if that reload succeeds does it set EDIT_FIELD_SUCCESS
     * and finish, so the caller reads fresh profile data.
     */
    protected DefaultCallback<Result> getRequestCallback(@StringRes int resId) {
        return new DefaultCallback<Result>() {
            @Override
            public void success(Response<Result> value) {
                PopupManager.showNotificationPopup(resId,
                        () -> ProfileInfoManager.loadProfileInfo(
                                new RxDefaultCallback<ProfileInfoModel>() {
                                    @Override
                                    public void success(ProfileInfoModel value) {
                                        setResult(EDIT_FIELD_SUCCESS);
                                        finish();
                                    }
                                }
                        )
                );
            }
        };
    }

    @StringRes
    protected int getNotificationPopupMessage() {
        return R.string.mailing_address_edit_success;
    }
}
