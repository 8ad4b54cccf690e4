/*
 * Shows the QR step of a face-to-face payment. It displays the destination amount and wires a
 * cancel button to the host's cancelF2FPayment. After the first layout it renders the model's QR
 * code value as a square bitmap on a UI-blocking background task, and logs an analytics event on
 * success. A visibility flag switches between charge texts with cancel hidden and receive texts
 * with cancel shown. That state is applied again on each resume. onStepComplete reports QR_NFC to
 * the host, which then opens its confirmation popup.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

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
import org.dorvorix.core.activity.base.F2FQrNfcFragmentBase;
import org.dorvorix.core.activity.sendmoney.SendFaceToFaceActivity;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.components.qrcode.qrcodegenerator.QRCodeGenerator;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.sendmoney.SendFaceToFaceStep;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.koin.java.KoinJavaComponent;

public class F2FQrNfcFragment extends F2FQrNfcFragmentBase<SendFaceToFaceActivity> {

    private ImageView qrCodeView;
    private View cancelButton;
    private TextView ftvMessage;
    private TextView ftvHeader;

    /**
     * Defaults to false, which means the cancel button is shown along with the receive texts.
     * Setting it has no visible effect until refreshButtonsLayout runs.
     */
    public boolean isPaymentControlButtonsVisible = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {

        super.onCreateView(layoutInflater, viewGroup, savedInstance);

        View view = layoutInflater.inflate(R.layout.charge_f2f_qr_nfc, viewGroup, false);

        initWidgets(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume makes a flag changed while the fragment was hidden take
        // effect when it returns.
        refreshButtonsLayout();
    }

    private void initWidgets(View view) {
        qrCodeView = view.findViewById(R.id.qrdecodeview);
        cancelButton = view.findViewById(R.id.cancelView);
        ftvMessage = view.findViewById(R.id.charge_f2f_ftv_message);
        ftvHeader = view.findViewById(R.id.charge_f2f_ftv_header);

        TextView ftvAmount = view.findViewById(R.id.charge_f2f_ftv_amount);
        // Built as the currency symbol, one space, then MonetaryUtils' string for the destination
        // amount.
        ftvAmount.setText(getModel().getDestCurrencyAmount().getCurrency().getSymbol()
                + " " + MonetaryUtils.getMonetaryUIStringRepresentation(getModel().getDestCurrencyAmount().getAmount()));

        cancelButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                getControllerActivity().cancelF2FPayment();
            }
        });

        // The QR code size depends on the root view width, which is known only after layout
        AndroidUtils.addOnAfterLayoutAction(view, this::generateQRCode);
    }

    private void generateQRCode() {
        // Read after layout and used for both dimensions, so the code is a square as wide as the
        // root view. For example, a 1080-pixel root gives a 1080×1080 bitmap.
        final int width = qrCodeView.getRootView().getWidth();
        BackgroundManager.getInstance().doUiBlockingBackgroundTask(
                () -> {
                    try {
                        return QRCodeGenerator.encodeAsBitmap(getModel().getQrCodeValue(), BarcodeFormat.QR_CODE, width, width);
                    } catch (WriterException e) {
                        throw new DorvoRixBackgroundException(R.string.cannot_generate_qr, e);
                    }
                }, new DorvoRixDefaultCallback<Bitmap>() {
                    @Override
                    public void doOnSuccess(Bitmap result) {
                        // The currency code from the destination amount goes to analytics before
                        // the bitmap is placed in the view.
                        String currency = getModel().getDestCurrencyAmount().getCurrency().getCode();
                        KoinJavaComponent.get(AnalyticsFacade.class).generatedF2fQrCode(currency);
                        qrCodeView.setImageBitmap(result);
                    }
                });
    }

    @Override
    public void setPaymentControlButtonsVisibility(boolean visible) {
        // Only stores the value. refreshButtonsLayout applies it, at the latest on the next
        // onResume.
        isPaymentControlButtonsVisible = visible;
    }

    public void refreshButtonsLayout() {
        // The cancel button is visible only while the payment control flag is false.
        ViewUtils.setViewVisibility(cancelButton, !isPaymentControlButtonsVisible);

        if (isPaymentControlButtonsVisible) {
            ftvMessage.setText(R.string.charge_f2f_qr_nfc_confirm_message);
            ftvHeader.setText(R.string.charge);
        } else {
            ftvMessage.setText(R.string.pay_f2f_qr_nfc_message);
            ftvHeader.setText(R.string.receive);
        }
    }

    @Override
    public int getStepName() {
        return R.string.pay_f2f;
    }

    @Override
    public SendFaceToFaceStep getStepId() {
        return SendFaceToFaceStep.QR_NFC;
    }

    @Override
    public SendFaceToFaceActivity getControllerActivity() {
        return (SendFaceToFaceActivity)getActivity();
    }

    private FaceToFaceModel getModel() {
        return getControllerActivity().getModel();
    }

    @Override
    public void onStepComplete() {
        // Passes null params, which the host's QR_NFC branch does not read.
        getControllerActivity().onStepComplete(getStepId(), null);
    }
}
