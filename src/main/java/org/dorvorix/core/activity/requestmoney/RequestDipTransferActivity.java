/*
 * Activity hosting the request-money (Dip transfer) flow for a DipTransferModel passed in the
 * launching intent under MODEL_KEY. On a fresh start it shows the confirmation fragment, and when
 * that step reports completion it creates the transfer request through DipPaymentsManager. On
 * success it shows a confirmation popup, logs the request currency to analytics, and the popup's
 * button leaves for MainActivity. The model is parcelled under its class's simple name so it
 * survives recreation.
 */
package org.dorvorix.core.activity.requestmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.requestmoney.fragment.RequestDipTransferConfirmationFragment;
import org.dorvorix.core.activity.requestmoney.model.DipTransferStep;
import org.dorvorix.core.activity.requestmoney.view.DipTransferConfirmationPopup;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.koin.java.KoinJavaComponent;

public class RequestDipTransferActivity extends DorvoRixFragmentActivity<DipTransferStep> {

    public static final String MODEL_KEY = "DIP_TRANSFER_MODEL";
    /**
     * Set from the intent in onCreate; the fragments read it through getModel.
     */
    private DipTransferModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFresh = savedInstanceState == null;
        setContentView(org.dorvorix.core.R.layout.activity_empty);
        obtainDipTransferModelFromIntent(getIntent());
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (isFresh) {
            switchToFragment(RequestDipTransferConfirmationFragment.class, true);
        }
    }

    private void obtainDipTransferModelFromIntent(Intent intent) {
        // Without the extra the model stays null, and the save and restore methods then skip it.
        if (intent.getExtras().get(MODEL_KEY) != null) {
            model = (DipTransferModel) intent.getExtras().get(MODEL_KEY);
        }
    }

    @Override
    public void onStepComplete(DipTransferStep stepId, Map transformedInfo) {
        switch (stepId) {
            case CONFIRMATION:
                // Only the CONFIRMATION step starts the request; every other step is ignored.
                DipPaymentsManager.createRequestDipTransfer(getModel(), new RxDefaultCallback<Boolean>() {
                    @Override
                    public void success(Boolean reply) {
                        DipTransferConfirmationPopup popup = new DipTransferConfirmationPopup(RequestDipTransferActivity.this, getModel());
                        // The popup's shared payee view is relabelled "from", because here the
                        // named contact is the one asked to pay.
                        popup.getPayeeImagePreview().getTitleView().setText(RequestDipTransferActivity.this.getString(org.dorvorix.core.R.string.from));
                        // With contacts permission granted, the helper may treat the contact name
                        // as a phone number before it is displayed.
                        popup.getPayeeImagePreview().setNameText(PhoneValidationUtils.tryTreatClientNameAsPhoneNumber(
                                RequestDipTransferActivity.this.getModel().getContactData().getName(),
                                AdvancedPermissionsHelper.isContactsPermissionGranted()));
                        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
                            @Override
                            public void onClickWrapped(View view) {
                                moveToHomeActivity();
                            }
                        });
                        popup.show();

                        // The analytics event carries only the currency code of the destination
                        // amount, for example the code of the currency the payer is asked to send.
                        String currency = model.getDestCurrencyAmount().getCurrency().getCode();
                        KoinJavaComponent.<AnalyticsFacade>get(AnalyticsFacade.class).requestDipTransfer(currency);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void moveToHomeActivity() {
        // The activity finishes before MainActivity starts, so back navigation does not return to
        // this flow.
        finish();
        startActivity(MainActivity.Companion.callingIntent(this));
    }
    @Override
    public void cancelFlow(View v) {
        finish();
        startActivity(MainActivity.Companion.callingIntent(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (model != null) {
            // The key is the model class's simple name, not MODEL_KEY, so restore must derive the
            // same key.
            outState.putParcelable(model.getClass().getSimpleName(), model);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so the model is already set from the intent
        // when it was given; the saved copy then replaces it. With no model from the intent
        // nothing is restored.
        if (model != null) {
            model = savedInstanceState.getParcelable(model.getClass().getSimpleName());
        }
    }

    public DipTransferModel getModel() {
        return model;
    }
}
