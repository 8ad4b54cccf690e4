/*
 * Account list view for Dip accounts, joining the generic AccountsView to DipAccountsAdapter.
 */
package org.dorvorix.core.clean.feature.ui.wallet.view

import android.content.Context
import android.util.AttributeSet
import org.dorvorix.core.clean.feature.ui.wallet.model.DipAccountPresentation
import org.dorvorix.core.views.account.AccountsView

@Suppress("LeakingThis")
class DipAccountsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AccountsView<DipAccountPresentation>(context, attrs, defStyleAttr) {

    /**
     * Reads no state of this class, so it works even before this class's constructor has finished.
     */
    override fun createAdapter(): DipAccountsAdapter = DipAccountsAdapter()

}
