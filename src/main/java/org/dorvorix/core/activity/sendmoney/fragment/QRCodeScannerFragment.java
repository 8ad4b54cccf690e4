/*
 * Scanner step of the scan-QR flow that hides the description text and checks each decoded string.
 * A matching code is stored in the shared model and reported to the host activity as a completed
 * step. Any other string shows an error popup, and dismissing that popup cancels the flow.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.view.View;

import java.util.HashMap;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.QrCodeScannerFragmentBase;
import org.dorvorix.core.activity.scanqr.ScanQrContainerActivity;
import org.dorvorix.core.activity.scanqr.model.ScanQrStep;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.popup.PopupManager;

public class QRCodeScannerFragment extends QrCodeScannerFragmentBase<ScanQrContainerActivity, ScanQrStep> {

    @Override
    protected void initWidgets(View view) {
        super.initWidgets(view);
        ViewUtils.setViewVisibility(view.findViewById(R.id.description_text_for_qr_code), false);
    }

    @Override
    protected void processDecodedString(String result) {
        // A valid payment QR code is exactly 30 uppercase letters or digits
        if (result.matches("[A-Z0-9]{30}")) {
            getModel().setQrCodeValue(result);

            // The raw code is sent under key 0 of the step data.
            HashMap<Integer, Object> data = new HashMap<>();
            data.put(0, result);
            getControllerActivity().onStepComplete(getStepId(), data);
        } else {
            // Dismissing the error cancels the whole flow instead of rescanning.
            PopupManager.showErrorMessagePopup(R.string.read_qr_error,
                    () -> getControllerActivity().cancelFlow(getView()));
        }
    }

    @Override
    public int getStepName() {
        return R.string.home_tile_scan_qr;
    }

    @Override
    public ScanQrStep getStepId() {
        return ScanQrStep.QR_NFC;
    }

    /**
     * The model is owned by the host activity.
     */
    private FaceToFaceModel getModel() {
        return getControllerActivity().getModel();
    }

}
