/*
 * Hosts CardTokenFragment under the link_card label and hands it the account id from the launching
 * intent's extras; callingIntent builds that intent, so the extra key is set and read in one
 * place.
 */
package org.dorvorix.core.clean.feature.ui.card.link.activity

import android.content.Context
import android.content.Intent
import org.dorvorix.base.extension.zero
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.presentation.ContainerActivity
import org.dorvorix.core.clean.feature.ui.card.link.fragment.CardTokenFragment

internal class LinkCardContainerActivity : ContainerActivity() {

    /**
     * This is read lazily, on the first use from initFragment. The cast fails if the extra is
     * missing, so start this activity through callingIntent.
     */
    private val accountId by lazy { intent.extras?.get(ARGUMENT_KEY_ACCOUNT_ID) as Long }

    override fun getActivityLabel() = R.string.link_card

    override fun initFragment() = CardTokenFragment.newInstance(accountId)

    companion object {
        private const val ARGUMENT_KEY_ACCOUNT_ID = "accountId"

        fun callingIntent(context: Context, accountId: Long = Long.zero()): Intent =
            Intent(context, LinkCardContainerActivity::class.java)
                .putExtra(ARGUMENT_KEY_ACCOUNT_ID, accountId)
    }
}
