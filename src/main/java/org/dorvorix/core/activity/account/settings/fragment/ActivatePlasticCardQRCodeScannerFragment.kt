/*
 * Handles the scan step of card activation. A decoded string is accepted only if it is exactly 30
 * ASCII letters or digits; it is then stored on the host and the step is reported complete. Any
 * other text shows an error popup whose action cancels the whole flow.
 */
package org.dorvorix.core.activity.account.settings.fragment

import android.view.View
import android.widget.TextView
import org.dorvorix.core.R
import org.dorvorix.core.activity.account.settings.ActivatePlasticCardActivity
import org.dorvorix.core.activity.base.QrCodeScannerFragmentBase
import org.dorvorix.core.model.enums.ActivatePlasticCardStep
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager

class ActivatePlasticCardQRCodeScannerFragment : QrCodeScannerFragmentBase<ActivatePlasticCardActivity, ActivatePlasticCardStep>() {

    override fun getStepName(): Int =
        R.string.activate_plastic_card

    override fun getStepId(): ActivatePlasticCardStep =
        ActivatePlasticCardStep.QR_NFC_SCAN

    override fun initWidgets(root: View) {
        super.initWidgets(root)
        // The description view may be absent from the layout, in which case it is skipped.
        val descriptionText = root.findViewById<TextView?>(R.id.description_text_for_qr_code)
        descriptionText?.setText(R.string.scan_qr_code_text_top)
    }

    override fun processDecodedString(text: String) {
        // matches needs the whole string to fit, so 31 characters or a trailing space fail.
        val isValid = QR_CODE_PATTERN.matches(text)
        if (isValid) {
            setQrCode(text)
            getControllerActivity().onStepComplete(getStepId(), null)
        } else {
            PopupManager.showErrorMessagePopup(
                R.string.read_qr_error,
                object : Callback {
                    override fun onActionPerformed() {
                        getControllerActivity().cancelFlow(view)
                    }
                }
            )
        }
    }

    private fun setQrCode(qr: String): String {
        return getControllerActivity().setQrCode(qr)
    }

    companion object {
        private val QR_CODE_PATTERN = "([A-Za-z0-9]{30})".toRegex()
    }
}
