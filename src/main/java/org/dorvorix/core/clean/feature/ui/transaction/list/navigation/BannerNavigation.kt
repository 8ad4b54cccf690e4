/*
 * Declares the hook that sends a transactions screen to a banner destination.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.navigation

import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsFragment

interface BannerNavigation {
    fun navigate(fragment: TransactionsFragment)
}
