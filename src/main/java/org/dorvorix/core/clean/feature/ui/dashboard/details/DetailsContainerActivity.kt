/*
 * Opens the details screen for one transaction. Callers build the launch intent with
 * callingIntent, which stores the transaction id and type id as Long extras. The container then
 * asks initFragment for a DetailsFragment built from those two values and places it with replace.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import org.dorvorix.core.clean.base.presentation.ContainerActivity
import org.dorvorix.core.clean.feature.ui.dashboard.details.fragment.DetailsFragment

class DetailsContainerActivity : ContainerActivity() {

    /**
     * This is read lazily from the intent extras. It fails if there are no extras, and the Long
     * cast fails if the key is missing, so start this activity only through callingIntent.
     */
    private val transactionId: Long by lazy {
        checkNotNull(intent.extras)[KEY_TRANSACTION_ID] as Long
    }

    private val typeId: Long by lazy {
        checkNotNull(intent.extras)[KEY_TYPE_ID] as Long
    }

    override fun initFragment() = DetailsFragment.newInstance(transactionId, typeId)

    override fun FragmentTransaction.applyTransaction(containerViewId: Int, fragment: Fragment) = replace(containerViewId, fragment)

    companion object {
        private const val KEY_TRANSACTION_ID = "transactionId"
        private const val KEY_TYPE_ID = "typeId"

        @JvmStatic
        fun callingIntent(context: Context, transactionId: Long, typeId: Long): Intent {
            return Intent(context, DetailsContainerActivity::class.java)
                    .putExtra(KEY_TRANSACTION_ID, transactionId)
                    .putExtra(KEY_TYPE_ID, typeId)
        }
    }
}
