/*
 * Hosts the request-money tabs, built from payment config flags, and keeps two transfer models
 * across recreation. A dip model passed in the launching intent selects the top-up card tab, and
 * both models are saved to and restored from the instance state bundle.
 */
package org.dorvorix.core.activity.requestmoney

import android.content.Context
import android.content.Intent
import android.os.Bundle

import org.dorvorix.core.R
import org.dorvorix.core.activity.base.BaseTabLayoutActivity
import org.dorvorix.core.activity.requestmoney.view.RequestDipTransferFragmentFactory
import org.dorvorix.core.activity.requestmoney.view.RequestFaceToFaceFragmentFactory
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.dorvorix.core.model.DipTransferModel
import org.dorvorix.core.model.FaceToFaceModel

class RequestMoneyActivity : BaseTabLayoutActivity() {

    override var viewPagerAdapter: SimpleFragmentStateAdapter? = null

    var dipTransferModel: DipTransferModel? = null

    var faceToFaceModel = FaceToFaceModel()
        private set

    override fun getActivityLabel(): Int = R.string.home_tile_request_money

    override val shouldSaveLastTab: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate, so the overridden adapter property is already non-null
        // while the base onCreate runs.
        viewPagerAdapter = SimpleFragmentStateAdapter(this)
        super.onCreate(savedInstanceState)
        renderPages()
        // A missing extra or one of another type gives null. Because onRestoreInstanceState runs
        // after onCreate, a saved model later replaces this intent value.
        dipTransferModel = intent?.extras?.get(KEY_DIP_MODEL) as? DipTransferModel
        if (dipTransferModel != null) {
            setActiveTab(R.id.fragment_id_topup_card)
        }
    }

    /**
     * Each model is replaced only when the bundle holds a value of the expected type; otherwise
     * faceToFaceModel keeps its fresh default.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        (savedInstanceState.get(KEY_DIP_MODEL) as? DipTransferModel)?.let { requestDipModel ->
            dipTransferModel = requestDipModel
        }
        (savedInstanceState.get(KEY_F2F_MODEL) as? FaceToFaceModel)?.let { requestF2fModel ->
            faceToFaceModel = requestF2fModel
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            // A null dip model is stored as null, which the restore cast turns into no change.
            putParcelable(KEY_DIP_MODEL, dipTransferModel)
            putParcelable(KEY_F2F_MODEL, faceToFaceModel)
        }
        super.onSaveInstanceState(outState)
    }

    private fun renderPages() {
        val requestMoney = getAppConfig().payments.requestMoney
        // Factory order sets tab order, with dip transfer before face-to-face; with both flags off
        // an empty list is rendered.
        val fragmentFactories = mutableListOf<FragmentFactory>().apply {
            if (requestMoney.dipTransfer) { add(RequestDipTransferFragmentFactory()) }
            if (requestMoney.faceToFace) { add(RequestFaceToFaceFragmentFactory()) }
        }
        renderPages(fragmentFactories)
    }

    companion object {

        private const val KEY_DIP_MODEL = "requestDipModel"
        private const val KEY_F2F_MODEL = "requestF2FModel"

        /**
         * Omitting the model stores a null extra, so onCreate does not switch tabs.
         */
        fun callingIntent(
            context: Context,
            dipTransferModel: DipTransferModel? = null
        ) = Intent(context, RequestMoneyActivity::class.java).putExtra(KEY_DIP_MODEL, dipTransferModel)
    }
}
