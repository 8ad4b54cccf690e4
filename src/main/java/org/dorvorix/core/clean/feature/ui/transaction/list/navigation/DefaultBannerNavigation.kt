/*
 * Implements banner navigation as a no-op, so calling navigate on a transactions screen changes
 * nothing.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.navigation

import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsFragment

class DefaultBannerNavigation : BannerNavigation {
    // No banner navigation by default
    override fun navigate(fragment: TransactionsFragment) {
    }
}
