/*
 * Account list view for other accounts, joining the generic AccountsView to OtherAccountsAdapter.
 */
package org.dorvorix.core.clean.feature.ui.wallet.view

import android.content.Context
import android.util.AttributeSet
import org.dorvorix.core.clean.feature.ui.wallet.model.OtherAccountPresentation
import org.dorvorix.core.views.account.AccountsView

@Suppress("LeakingThis")
class OtherAccountsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AccountsView<OtherAccountPresentation>(context, attrs, defStyleAttr) {

    /**
     * Uses no field of this class, so a call during construction still returns a working adapter.
     */
    override fun createAdapter(): OtherAccountsAdapter = OtherAccountsAdapter()

}
