/*
 * Registration step that asks for an email address and records that the terms and conditions were
 * accepted. The email field is a mandatory field checked by EmailValidator, and submitting copies
 * it into the shared RegistrationInfoModel. Submitting also asks RegistrationActivity to run a
 * save point; when that succeeds a second request sends the app's instance id, and only after both
 * succeed is the step reported complete. The model is parcelled on save and read back when the
 * view state is restored.
 */
package org.dorvorix.core.activity.registration.terms_and_conditions;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.registration.IRegistrationFragment;
import org.dorvorix.core.activity.registration.RegistrationActivity;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.EmailValidator;
import org.dorvorix.core.model.RegistrationInfoModel;
import org.dorvorix.core.model.registration.RegistrationStep;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

import retrofit2.Response;

public class RegistrationTermsAndConditionsFragment extends DorvoRixBaseFragment implements IRegistrationFragment {

    /**
     * Shared registration state supplied through setModel; it may still be null when the view is
     * built, which is why restore and gather check it.
     */
    private RegistrationInfoModel model;
    private FloatingLabelEditText emailEditText;

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        super.onCreateView(inflater, container, state);
        View root = inflater.inflate(R.layout.fragment_registration_terms_and_conditions, container, false);
        AndroidUtils.addOnAfterLayoutAction(root, this::restoreStateFromModel);
        // The submit control is a plain Button, which is wired as the form's submit button so
        // doConfirm runs only after the email passes validation.
        Button footerControlButtons = root.findViewById(R.id.footer_control_buttons);
        emailEditText = root.findViewById(R.id.edit_email);
        getForm().addMandatoryField(emailEditText, new IFormValidator[]{new EmailValidator()});

        getForm().addSubmitButton(footerControlButtons, this::doConfirm);
        ((TextView) root.findViewById(R.id.terms_and_conditions_intro)).setContentDescription(StringUtils.replaceCrs(getString(R.string.terms_and_conditions_text_intro)));
        return root;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            RegistrationInfoModel registrationInfoModel;
            // Below Android 13 (TIRAMISU) the untyped getParcelable is used; from 13 on, the
            // class-typed overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                registrationInfoModel = savedInstanceState.getParcelable("model");
            } else {
                registrationInfoModel = savedInstanceState.getParcelable("model", RegistrationInfoModel.class);
            }
            // A missing entry keeps the current model, so a model given through setModel is not
            // lost.
            if (registrationInfoModel != null) {
                model = registrationInfoModel;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outputBundle) {
        super.onSaveInstanceState(outputBundle);
        // The typed email is copied into the model before saving, so an address entered but not
        // yet submitted survives recreation.
        gatherData();
        outputBundle.putParcelable("model", model);
    }

    private void doConfirm() {
        gatherData();
        // Only success is overridden, so on a failed save point the terms request is never sent
        // and the step stays open.
        DefaultCallback<Void> callback = new DefaultCallback<Void>() {

            @Override
            public void success(Response<Void> reply) {
                String requestId = ApplicationWrapper.getApp().getInstanceId();
                // The terms request is sent only after the save point succeeds, and the step
                // completes only after this second request succeeds as well.
                Api.get().sendTermsAndConditions(requestId).enqueue(new DefaultCallback<Void>() {
                    @Override
                    public void success(Response<Void> tReply) {
                        getControllerActivity().onStepComplete(getStepId(), null);
                    }
                });
            }
        };
        getControllerActivity().performSavePoint(4, callback);
    }

    @Override
    public void setModel(RegistrationInfoModel model) {
        this.model = model;
    }

    @Override
    public void restoreStateFromModel() {
        // Each of these may be null, depending on whether setModel or onCreateView ran first, so
        // restoring is skipped instead of failing.
        if (model == null || model.getEmail() == null || emailEditText == null) return;

        emailEditText.setValue(model.getEmail());
    }

    @Override
    public void gatherData() {
        // onSaveInstanceState calls this too, and it can run before the view exists or after it is
        // gone.
        if (emailEditText == null) return;

        CharSequence email = emailEditText.getValue();
        // Without a model there is nowhere to store the value, and a null value leaves any earlier
        // email in place.
        if (model != null && email != null) {
            model.setEmail(email.toString());
        }
    }

    @Override
    public int getStepName() {
        return R.string.terms_and_conditions;
    }

    @Override
    public RegistrationActivity getControllerActivity() {
        return (RegistrationActivity) getActivity();
    }

    @Override
    public RegistrationStep getStepId() {
        return RegistrationStep.TERMS_AND_CONITIONS_FRAGMENT;
    }

    @Override
    public void setLastStepAsStart() {
        // not needed
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
