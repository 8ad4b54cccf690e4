/*
 * Drives a two-step plastic card activation: a QR scan step stores a code, then a PIN entry step
 * stores a PIN, and both are sent to the account manager. Fragments report progress through
 * onStepComplete and hand their values in through setQrCode and setPin, so both must be set before
 * the PIN step completes. A QR code can also arrive in the launching intent, and the intent may
 * pick the PIN step as the first screen. After success, dismissing the popup marks accounts
 * irrelevant and returns to the entry activity.
 */
package org.dorvorix.core.activity.account.settings

import android.os.Bundle
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.R
import org.dorvorix.core.activity.account.settings.fragment.ActivatePlasticCardPinEntryFragment
import org.dorvorix.core.activity.account.settings.fragment.ActivatePlasticCardQRCodeScannerFragment
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.clean.base.extension.moveToEntryActivity
import org.dorvorix.core.clean.feature.sdk.account.domain.util.markAccountsAsIrrelevant
import org.dorvorix.core.managers.AccountManager
import org.dorvorix.core.model.enums.ActivatePlasticCardStep
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager
import retrofit2.Response

class ActivatePlasticCardActivity : DorvoRixFragmentActivity<ActivatePlasticCardStep?>() {

    private var qrCode: String? = null
    private var pinCode: String? = null

    /**
     * Reads the first step from the intent, keyed by the enum's simple class name; a missing
     * intent or extra falls back to the QR scan step.
     */
    private val startStep: ActivatePlasticCardStep
        get() {
            val intent = intent
            return if (intent != null) {
                val step = intent.getSerializableExtra(ActivatePlasticCardStep::class.java.simpleName) as ActivatePlasticCardStep?
                step ?: ActivatePlasticCardStep.QR_NFC_SCAN
            } else {
                ActivatePlasticCardStep.QR_NFC_SCAN
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        getExtras()
        // A saved code overrides the one from the intent, but a null saved value leaves the
        // intent's code in place because let does not run.
        savedInstanceState?.getString(STATE_QR_CODE)?.let { qrCode = it }
        // Fragments are added only on first creation, so recreation does not stack a second step
        // screen.
        if (savedInstanceState == null) {
            if (startStep == ActivatePlasticCardStep.PIN_ENTRY) {
                switchToFragment(ActivatePlasticCardPinEntryFragment::class.java, true)
            } else {
                switchToFragment(ActivatePlasticCardQRCodeScannerFragment::class.java, true)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_QR_CODE, qrCode)
    }

    private fun getExtras() {
        val intent = intent
        if (intent.extras != null) {
            qrCode = intent.getStringExtra("QrCode")
        }
    }

    /**
     * QR completion moves to PIN entry, PIN completion submits, and a null or other step is
     * ignored.
     */
    override fun onStepComplete(stepId: ActivatePlasticCardStep?, params: Map<*, *>?) {
        when (stepId) {
            ActivatePlasticCardStep.QR_NFC_SCAN -> switchToFragment(
                ActivatePlasticCardPinEntryFragment::class.java,
                true
            )

            ActivatePlasticCardStep.PIN_ENTRY -> activatePlasticCard()

            else -> {}
        }
    }

    private fun activatePlasticCard() {
        // Passes the PIN first and the QR code second; only success is overridden here.
        AccountManager.getInstance().activatePlasticCardByCode(object : DefaultCallback<Void?>() {
            override fun success(response: Response<Void?>) {
                showNotificationPopup()
                ClientEngaging.submitUserAction()
            }
        }, pinCode, qrCode)
    }

    private fun showNotificationPopup() {
        PopupManager.showNotificationPopup(
            R.string.activated_plastic_card_notification_popup,
            object : Callback {
                override fun onActionPerformed() {
                    markAccountsAsIrrelevant()
                    moveToEntryActivity()
                }
            })
    }

    /**
     * Returns its argument, so callers can use the setter as an expression.
     */
    fun setQrCode(qr: String): String {
        qrCode = qr
        return qr
    }

    fun setPin(pin: String): String {
        pinCode = pin
        return pin
    }

    private companion object {
        const val STATE_QR_CODE = "state_qr_code"
    }
}
