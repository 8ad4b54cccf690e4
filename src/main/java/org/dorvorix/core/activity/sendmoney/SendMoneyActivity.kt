/*
 * Hosts the send-money screen as tabs, one per transfer kind enabled in the app config, and holds
 * the bank, dip and face-to-face draft models that the tab fragments share through this activity.
 * Callers build the launch intent with callingIntent. onCreate reads its extras, builds the pages
 * and opens the dip tab when a dip model arrives. The three models survive recreation through the
 * instance-state bundle.
 */
package org.dorvorix.core.activity.sendmoney

import android.content.Context
import android.content.Intent
import android.os.Bundle

import org.dorvorix.core.R
import org.dorvorix.core.activity.base.BaseTabLayoutActivity
import org.dorvorix.core.activity.sendmoney.view.SendBankTransferFragmentFactory
import org.dorvorix.core.activity.sendmoney.view.SendDipTransferFragmentFactory
import org.dorvorix.core.activity.sendmoney.view.SendFaceToFaceFragmentFactory
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.app.domain.model.SendMoney
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.dorvorix.core.model.Account
import org.dorvorix.core.model.BankTransferModel
import org.dorvorix.core.model.DipTransferModel
import org.dorvorix.core.model.FaceToFaceModel

class SendMoneyActivity : BaseTabLayoutActivity() {

    override val shouldSaveLastTab = true
    override var viewPagerAdapter: SimpleFragmentStateAdapter? = null

    /**
     * Null unless a dip model came in the launch intent or was restored; onCreate treats non-null
     * as the signal to open the dip tab.
     */
    var dipTransferModel: DipTransferModel? = null
    var bankTransferModel = BankTransferModel()
    var faceToFaceModel = FaceToFaceModel()

    /**
     * Read only from the launch intent and never saved to the bundle, so on recreation it is read
     * again from the same intent.
     */
    var sourceAccount: Account? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the adapter is already set when the base class's
        // onCreate runs.
        viewPagerAdapter = SimpleFragmentStateAdapter(this)

        super.onCreate(savedInstanceState)

        getExtras()

        renderPages()

        if (dipTransferModel != null) {
            setActiveTab(R.id.fragment_id_send_dip)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // This runs after onCreate, so restored models replace those read from the intent; a
        // missing entry gives a fresh empty model, which means the dip model is never null after a
        // restore.
        dipTransferModel = savedInstanceState.getParcelable(KEY_DIP_MODEL) ?: DipTransferModel()
        faceToFaceModel = savedInstanceState.getParcelable(KEY_F2F_MODEL) ?: FaceToFaceModel()
        bankTransferModel = savedInstanceState.getParcelable(KEY_BANK_MODEL) ?: BankTransferModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_BANK_MODEL, bankTransferModel)
        outState.putParcelable(KEY_DIP_MODEL, dipTransferModel)
        outState.putParcelable(KEY_F2F_MODEL, faceToFaceModel)

        super.onSaveInstanceState(outState)
    }

    override fun getActivityLabel() = R.string.home_tile_send_money

    fun resetFaceToFaceModel() {
        faceToFaceModel = FaceToFaceModel()
    }

    private fun getExtras() {
        sourceAccount = intent?.getParcelableExtra(KEY_SOURCE_ACCOUNT)
        // A missing extra or absent intent yields null through the safe calls, and the nullable
        // cast accepts that null.
        dipTransferModel = intent?.extras?.get(KEY_DIP_MODEL) as DipTransferModel?
    }

    private fun renderPages() {
        val sendMoney: SendMoney = getAppConfig().payments.sendMoney

        // Only the transfer kinds enabled in the app config get a tab
        val pages = listOfNotNull(
            if (sendMoney.bankTransfer) SendBankTransferFragmentFactory() else null,
            if (sendMoney.dipTransfer) SendDipTransferFragmentFactory() else null,
            if (sendMoney.faceToFace) SendFaceToFaceFragmentFactory() else null
        )

        // Pages appear in bank, dip, face-to-face order, with disabled kinds left out.
        renderPages(pages)
    }

    companion object {
        private const val KEY_SOURCE_ACCOUNT = "sourceAccount"
        private const val KEY_BANK_MODEL = "requestBankModel"
        private const val KEY_DIP_MODEL = "requestDipModel"
        private const val KEY_F2F_MODEL = "requestF2FModel"

        /**
         * Both extras are optional and are put even when null, which getExtras then reads back as
         * null.
         */
        fun callingIntent(
            context: Context,
            sourceAccount: Account? = null,
            dipTransferModel: DipTransferModel? = null
        ): Intent {
            return Intent(context, SendMoneyActivity::class.java)
                .putExtra(KEY_SOURCE_ACCOUNT, sourceAccount)
                .putExtra(KEY_DIP_MODEL, dipTransferModel)
        }
    }
}
