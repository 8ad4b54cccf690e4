/*
 * Shows a face-to-face charge as a QR code: the amount from the container activity's
 * FaceToFaceModel is printed, and after the first layout the model's QR value is encoded in the
 * background into a square bitmap as wide as the root view. A flag set through
 * setPaymentControlButtonsVisibility decides, on each refresh, whether the cancel button is
 * visible and which header and message texts appear. The cancel button asks the activity to
 * reverse the payment, and onStepComplete reports the QR_NFC step to the activity.
 */
package org.dorvorix.core.activity.requestmoney.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.RequestF2FQRNFCFragmentBase;
import org.dorvorix.core.activity.requestmoney.RequestF2FContainerActivity;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.components.qrcode.qrcodegenerator.QRCodeGenerator;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.requestmoney.ChargeF2FStep;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.koin.java.KoinJavaComponent;

public class RequestF2FQRNFCFragment extends RequestF2FQRNFCFragmentBase<RequestF2FContainerActivity> {

    private TextView ftvHeader;
    private TextView ftvMessage;
    private ImageView qrCodeView;
    private View cancelButton;

    /**
     * Read by refreshButtonsLayout; changing it has no visible effect until that method runs.
     */
    public boolean isPaymentControlButtonsVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View result = inflater.inflate(R.layout.charge_f2f_qr_nfc, container, false);
        initWidgets(result);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the current flag every time the fragment resumes.
        refreshButtonsLayout();
    }

    private void initWidgets(View view) {
        qrCodeView = view.findViewById(R.id.qrdecodeview);
        cancelButton = view.findViewById(R.id.cancelView);

        // The amount label is built from the currency symbol, a space and the UI-formatted amount,
        // so the model must already hold a destination amount while the view is created.
        ftvMessage = view.findViewById(R.id.charge_f2f_ftv_message);
        ftvHeader = view.findViewById(R.id.charge_f2f_ftv_header);

        ((TextView) view.findViewById(R.id.charge_f2f_ftv_amount)).setText(getModel().getDestCurrencyAmount().getCurrency().getSymbol() + " " +
                MonetaryUtils.getMonetaryUIStringRepresentation(getModel().getDestCurrencyAmount().getAmount()));

        cancelButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                // Reversal is handled by the container activity; this fragment only forwards the
                // click.
                getControllerActivity().reverseF2FPayment();
            }
        });

        // Deferred until after layout, because generateQRCode needs the root view's measured
        // width, which is zero before layout.
        AndroidUtils.addOnAfterLayoutAction(view, this::generateQRCode);
    }

    @Override
    public void onStepComplete() {
        getControllerActivity().onStepComplete(getStepId(), null);
    }

    private void generateQRCode() {
        // The root width is used for both sides, so the QR bitmap is square and spans the screen
        // width.
        int size = qrCodeView.getRootView().getWidth();
        BackgroundManager.getInstance().doUiBlockingBackgroundTask(() -> {
            try {
                // The QR value is turned into text with String.valueOf before encoding.
                return QRCodeGenerator.encodeAsBitmap(String.valueOf(getModel().getQrCodeValue()), BarcodeFormat.QR_CODE, size, size);
            } catch (WriterException e) {
                // An encoding failure becomes a background exception carrying the
                // cannot_generate_qr message, which is passed to the callback's failure path
                // instead of the success path.
                throw new DorvoRixBackgroundException(R.string.cannot_generate_qr, e);
            }
        }, new DorvoRixDefaultCallback<Bitmap>() {
            @Override
            public void doOnSuccess(Bitmap qrCode) {
                // The analytics event records the charge currency code, then the bitmap is shown.
                String currencyCode = getModel().getDestCurrencyAmount().getCurrency().getCode();
                KoinJavaComponent.get(AnalyticsFacade.class).generatedF2fQrCode(currencyCode);
                qrCodeView.setImageBitmap(qrCode);
            }
        });
    }

    @Override
    public void setPaymentControlButtonsVisibility(boolean visibility) {
        // Only stores the flag; call refreshButtonsLayout to apply it immediately.
        isPaymentControlButtonsVisible = visibility;
    }

    public void refreshButtonsLayout() {
        // With the flag true the cancel button is hidden and the confirm message with the charge
        // header appears; with it false the cancel button is shown with the pay header and the
        // plain message.
        ViewUtils.setViewVisibility(cancelButton, !isPaymentControlButtonsVisible);
        if (isPaymentControlButtonsVisible) {
            ftvMessage.setText(R.string.charge_f2f_qr_nfc_confirm_message);
            ftvHeader.setText(R.string.charge);
        } else {
            ftvMessage.setText(R.string.charge_f2f_qr_nfc_message);
            ftvHeader.setText(R.string.pay);
        }
    }

    @Override
    public int getStepName() {
        return R.string.charge_f2f;
    }

    @Override
    public RequestF2FContainerActivity getControllerActivity() {
        return (RequestF2FContainerActivity) getActivity();
    }

    @Override
    public ChargeF2FStep getStepId() {
        return ChargeF2FStep.QR_NFC;
    }

    private FaceToFaceModel getModel() {
        return getControllerActivity().getModel();
    }
}
