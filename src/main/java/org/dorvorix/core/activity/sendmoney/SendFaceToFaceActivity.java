/*
 * Runs a face-to-face payment flow. On a fresh start it reads a FaceToFaceModel from the intent
 * extra keyed by that class's simple name and shows F2FQrNfcFragment. When that fragment reports
 * the QR_NFC step done, a confirmation popup opens whose button leads back to MainActivity. Back
 * press and cancelF2FPayment both send a cancel request built from the QR code value, and
 * reverseF2FPayment sends a reverse request built from the payment id. Each of these acts only
 * inside its success callback. A flag set through setNeedShowPendingPopup defers the popup until
 * the next onResume.
 */
package org.dorvorix.core.activity.sendmoney;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.SendFaceToFaceActivityBase;
import org.dorvorix.core.activity.sendmoney.fragment.F2FQrNfcFragment;
import org.dorvorix.core.activity.sendmoney.view.PayF2FConfirmationPopup;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RetrofitCall;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.sendmoney.SendFaceToFaceStep;
import org.dorvorix.ui.listener.ClickListenerWrapper;

import retrofit2.Response;

public class SendFaceToFaceActivity extends SendFaceToFaceActivityBase {
    /**
     * Payment data taken from the launching intent. It stays null when the intent has no such
     * extra, which showConfirmationPopup checks before reading the source account.
     */
    private FaceToFaceModel model;

    private boolean needShowPendingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        model = getIntent().getParcelableExtra(FaceToFaceModel.class.getSimpleName());
        // Switches only when there is no saved state, so recreating the activity keeps the
        // fragment already restored instead of switching to it again.
        if (savedInstanceState == null) {
            switchToFragment(F2FQrNfcFragment.class, true);
        }
    }

    @Override
    public void onStepComplete(SendFaceToFaceStep step, Map params) {
        // Only QR_NFC leads anywhere, and params are not read. Any other step is ignored.
        switch (step) {
            case QR_NFC:
                showConfirmationPopup();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set from outside and cleared here, so the pending popup is shown once.
        if(needShowPendingPopup) {
            needShowPendingPopup = false;
            showConfirmationPopup();
        }
    }

    private void showConfirmationPopup() {
        // Before the popup opens, the source account and its transactions are marked irrelevant by
        // the account id. This is skipped when there is no model or no source account.
        if(model != null && model.getSourceAccount() != null) {
            AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(model.getSourceAccount().getId());
            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(model.getSourceAccount().getId());
        }

        // Declared final so the click listener below can hide this same popup before navigating
        // away.
        final PayF2FConfirmationPopup popup = new PayF2FConfirmationPopup(this, getModel());
        popup.getButton1()
                .setOnClickListener(
                        new ClickListenerWrapper() {
                            @Override
                            public void onClickWrapped(View v) {
                                popup.hide();
                                startActivity(MainActivity.Companion.callingIntent(SendFaceToFaceActivity.this));
                            }
                        });
        popup.show();
    }

    public FaceToFaceModel getModel() {
        return model;
    }

    public void reverseF2FPayment() {
        // The numeric payment id is sent in its string form. Only a successful response ends the
        // flow, through cancelFlow(null).
        RetrofitCall<Void> call = Api.get().reverseF2FPayment(String.valueOf(getModel().getPaymentId()));
        call.enqueue(new DefaultCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                cancelFlow(null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The activity finishes with RESULT_CANCELED only after
        // the cancel request succeeds, so until then the screen stays open.
        RetrofitCall<Void> call = Api.get().cancelSendF2FPayment(getModel().getQrCodeValue());
        call.enqueue(new DefaultCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Sends the same cancel request as a back press. On success it opens MainActivity rather than
     * finishing with a result.
     */
    public void cancelF2FPayment() {
        RetrofitCall<Void> call = Api.get().cancelSendF2FPayment(getModel().getQrCodeValue());
        call.enqueue(new DefaultCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                startActivity(MainActivity.Companion.callingIntent(SendFaceToFaceActivity.this));
            }
        });
    }

    @Override
    public void setNeedShowPendingPopup(boolean needShowPendingPopup) {
        this.needShowPendingPopup = needShowPendingPopup;
    }
}
