/*
 * Builds a view model owner on demand from the back stack entry of the given destination, using
 * that entry as both the store owner and the state registry owner.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class NavGraphOwnerProvider(
  private val fragment: Fragment,
  private val destinationId: Int
) : Function0<ViewModelOwner> {
  override fun invoke(): ViewModelOwner {
    // getBackStackEntry throws IllegalArgumentException if the destination is not on the back
    // stack.
    val backStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId)
    return ViewModelOwner.from(backStackEntry, backStackEntry)
  }
}
