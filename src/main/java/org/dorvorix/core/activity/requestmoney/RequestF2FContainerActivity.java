/*
 * Activity hosting the face-to-face charge flow for a FaceToFaceModel passed in the launching
 * intent under MODEL_KEY. On a fresh start it shows the QR/NFC fragment. When that step completes,
 * or on the next onResume after setNeedShowPendingPopup(true), it shows a confirmation popup whose
 * button leads to MainActivity. reverseF2FPayment cancels the pending receive by its QR code value
 * and then returns home. The model is parcelled under its class's simple name across recreation.
 */
package org.dorvorix.core.activity.requestmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.dorvorix.core.activity.base.RequestF2FActivityBase;
import org.dorvorix.core.activity.requestmoney.fragment.RequestF2FQRNFCFragment;
import org.dorvorix.core.activity.requestmoney.view.ChargeF2FConfirmationPopup;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.requestmoney.ChargeF2FStep;
import org.dorvorix.ui.listener.ClickListenerWrapper;

import retrofit2.Response;

public class RequestF2FContainerActivity extends RequestF2FActivityBase {

    public static final String MODEL_KEY = "F2F_MODEL";
    private FaceToFaceModel model;
    /**
     * Pending-popup flag shared between setNeedShowPendingPopup and onResume; it defers the popup
     * until the activity is resumed.
     */
    private boolean needShowPendingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFresh = savedInstanceState == null;
        obtainF2FModelFromIntent(getIntent());
        setContentView(org.dorvorix.core.R.layout.activity_empty);
        // On recreation the fragment manager restores the existing fragment, so it is only added
        // on a first start.
        if (isFresh) {
            switchToFragment(RequestF2FQRNFCFragment.class, false);
        }

    }

    @Override
    public int getActivityLabel() {
        return org.dorvorix.core.R.string.charge_f2f;
    }

    private void obtainF2FModelFromIntent(Intent intent) {
        // Without this extra the model stays null, and later calls such as
        // getModel().getQrCodeValue() would then have no model.
        if (intent.getExtras().get(MODEL_KEY) != null) {
            model = (FaceToFaceModel) intent.getExtras().get(MODEL_KEY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set from outside and cleared here, so the pending popup is shown once.
        if (needShowPendingPopup) {
            needShowPendingPopup = false;
            showConfirmationPopup();
        }
    }

    @Override
    public void onStepComplete(ChargeF2FStep stepId, Map transformedInfo) {
        switch (stepId) {
            // Only the QR_NFC step leads to the popup; other steps are ignored.
            case QR_NFC:
                showConfirmationPopup();
                break;
            default:
                break;
        }
    }

    private void showConfirmationPopup() {
        // Before the popup, the destination account and its transactions are marked irrelevant
        // through the repository helpers; this is skipped when no destination account is known.
        if (model != null && model.getDestAccount() != null) {
            AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(model.getDestAccount().getId());
            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(model.getDestAccount().getId());
        }

        ChargeF2FConfirmationPopup popup = new ChargeF2FConfirmationPopup(this, getModel());
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                // The popup is hidden and MainActivity is started; unlike reverseF2FPayment, this
                // path does not call finish.
                popup.hide();
                RequestF2FContainerActivity.this.startActivity(MainActivity.Companion.callingIntent(RequestF2FContainerActivity.this));
            }
        });
        popup.show();
    }


    public void reverseF2FPayment() {
        // The receive is cancelled by the model's QR code value, and the activity leaves for
        // MainActivity only when the server call succeeds.
        Api.get().cancelReceiveF2FPayment(getModel().getQrCodeValue()).enqueue(
                new DefaultCallback<Void>() {
                    @Override
                    public void success(Response<Void> reply) {
                        finish();
                        startActivity(MainActivity.Companion.callingIntent(RequestF2FContainerActivity.this));
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (model != null) {
            // The key is the model class's simple name, matched by onRestoreInstanceState.
            outState.putParcelable(model.getClass().getSimpleName(), model);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState comes after onCreate, so the model from the intent is already set
        // and decides whether a saved copy is read back to replace it.
        if (model != null) {
            model = savedInstanceState.getParcelable(model.getClass().getSimpleName());
        }
    }

    public FaceToFaceModel getModel() {
        return model;
    }

    @Override
    public void setNeedShowPendingPopup(boolean needShowPendingPopup) {
        this.needShowPendingPopup = needShowPendingPopup;
    }
}
