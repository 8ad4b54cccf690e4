/*
 * Registration step where the user enters a card token to link a card, or skips the step when
 * allowed. The fragment needs its RegistrationInfoModel through setModel before onCreateView,
 * because widget setup already reads it. On submit, gatherData copies the token into the model and
 * RegistrationSavePointManager checks it off the main thread. On success the step is reported to
 * RegistrationActivity and the returned fields are copied into the shared model. The model is
 * parcelled under "model" so it survives recreation of the fragment.
 */
package org.dorvorix.core.activity.registration.link_cards;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.registration.IRegistrationFragment;
import org.dorvorix.core.activity.registration.RegistrationActivity;
import org.dorvorix.core.api.DefaultRxCallback;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.CardTokenValidator;
import org.dorvorix.core.managers.RegistrationSavePointManager;
import org.dorvorix.core.model.RegistrationInfoModel;
import org.dorvorix.core.model.registration.RegistrationStep;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.TransmorphUtils;
import org.dorvorix.core.utils.text.CardTokenFormattingTextWatcher;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.java.KoinJavaComponent;

/**
 * Link cards
 */
public class RegistrationLinkCardsFragment extends DorvoRixBaseFragment implements IRegistrationFragment {

    private DoubleButtonsView footerControlButtons;
    private FloatingLabelEditText tokenEditText;

    /**
     * Shared registration state, set through setModel or restored from the saved bundle; every
     * handler here reads it without a null check, except restoreStateFromModel.
     */
    private RegistrationInfoModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_registration_link_card, container, false);
        // Filling the field from the model is handed to addOnAfterLayoutAction, so it runs against
        // the inflated view rather than during onCreateView.
        AndroidUtils.addOnAfterLayoutAction(root, this::restoreStateFromModel);
        // Order matters: initWidgets assigns footerControlButtons and tokenEditText, and
        // configureFooterButtons and initForm would hit null fields if run first.
        initWidgets(root);
        configureFooterButtons();
        initForm();
        return root;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a fresh start, so the model from setModel is kept.
        if (savedInstanceState != null) {
            RegistrationInfoModel registrationInfoModel;
            // Below Android 13 (TIRAMISU) only the untyped getParcelable exists; from 13 on, the
            // overload that takes a class is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                registrationInfoModel = savedInstanceState.getParcelable("model");
            } else {
                registrationInfoModel = savedInstanceState.getParcelable("model", RegistrationInfoModel.class);
            }
            // A missing entry leaves the current model in place instead of clearing it.
            if (registrationInfoModel != null) {
                model = registrationInfoModel;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outputBundle) {
        super.onSaveInstanceState(outputBundle);
        outputBundle.putParcelable("model", model);
    }

    private void initWidgets(View root) {
        boolean cardRequired = ApplicationWrapper.getApp().getAppConfig().getRegistration().isUsingCardRequired();
        footerControlButtons = root.findViewById(R.id.footer_control_buttons);
        // The left (skip) button is shown when the user was invited or the app config does not
        // require a card; otherwise the token must be entered and checked.
        footerControlButtons.setLeftButtonVisible(model.isInvited() || !cardRequired);
        tokenEditText = root.findViewById(R.id.flet_token);
        tokenEditText.addTextChangedListener(new CardTokenFormattingTextWatcher());
    }

    private void initForm() {
        // The token field is mandatory and checked by CardTokenValidator, so the submit action
        // below runs only once the form accepts the field.
        getForm().addMandatoryField(tokenEditText, new IFormValidator[]{new CardTokenValidator()});
        getForm().addSubmitButton(footerControlButtons.getRightButton(), this::confirmPaymentCard);
    }

    private void configureFooterButtons() {
        footerControlButtons.getActions()
                .setLeft(view -> {
                    // Skipping clears any token typed earlier, so a skipped step never carries a
                    // token forward in the model.
                    model.setToken(null);
                    stepComplete();
                    KoinJavaComponent.<AnalyticsFacade>get(AnalyticsFacade.class).userDidTapSkipLinkCardButton();
                    return Unit.INSTANCE;
                });

    }

    private void confirmPaymentCard() {
        // The model is updated before the request, because loadCheckTokenSavePoint receives the
        // model itself.
        gatherData();
        // The check is subscribed on a new thread and observed on the main thread, so both the
        // success and error handlers can touch the views and the activity.
        RegistrationSavePointManager
                .getInstance()
                .loadCheckTokenSavePoint(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRxCallback<RegistrationInfoModel>(registrationInfoModel -> {
                    // The step is reported complete before TransmorphUtils.inject copies the
                    // server's RegistrationInfoModel into the local model, so the inject runs
                    // after onStepComplete has returned.
                    stepComplete();
                    TransmorphUtils.inject(registrationInfoModel, model);
                    return Unit.INSTANCE;
                }) {
                    @Override
                    public void onError(Throwable e) {
                        // A rejected token is removed from the model before the default error
                        // handling runs, so the saved state does not keep it.
                        model.setToken(null);
                        super.onError(e);
                    }

                });
    }

    private void stepComplete() {
        // No transformed info is passed; the next step reads its data from the shared model.
        getControllerActivity().onStepComplete(getStepId(), null);
    }

    @Override
    public int getStepName() {
        return R.string.link_header;
    }

    @Override
    public RegistrationActivity getControllerActivity() {
        return (RegistrationActivity) getActivity();
    }

    @Override
    public RegistrationStep getStepId() {
        return RegistrationStep.LINK_CARDS_FRAGMENT;
    }

    @Override
    public void setModel(RegistrationInfoModel model) {
        this.model = model;
    }

    @Override
    public void restoreStateFromModel() {
        if (model == null) return;
        // An empty or null token leaves the field as it is, so restoring never blanks out text the
        // user typed.
        if (!TextUtils.isEmpty(model.getToken())) tokenEditText.setValue(model.getToken());
    }

    @Override
    public void gatherData() {
        // The watcher inserts spaces for display, so they are removed here and the model holds
        // only the token's own characters.
        String cardToken = StringUtils.removeSpaceSymbols(tokenEditText.getValue());
        model.setToken(cardToken);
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
