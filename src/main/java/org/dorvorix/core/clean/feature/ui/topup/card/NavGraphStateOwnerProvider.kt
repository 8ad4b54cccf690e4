/*
 * On each invocation, looks up the given destination's back stack entry and wraps it as a Koin
 * view model owner, serving as both store and state owner.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class NavGraphStateOwnerProvider(
  private val fragment: Fragment,
  private val destinationId: Int
) : Function0<ViewModelOwner> {
  override fun invoke(): ViewModelOwner {
    // Fails with IllegalArgumentException when the destination is absent from the back stack.
    val backStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId)
    return ViewModelOwner.from(backStackEntry, backStackEntry)
  }
}
