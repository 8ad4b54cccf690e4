/*
 * Holds a generated navigation action to the three-D secure screen and performs it on whichever
 * NavController it is invoked with.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.navigation.NavController
import kotlin.jvm.functions.Function1
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentDirections

internal class NavigateToThreeDSecureAction(
  private val action: TopupFragmentDirections.ActionTopupFragmentToTopupThreeDSecureFragment
) : Function1<NavController, Unit> {
  override fun invoke(navController: NavController) {
    navController.navigate(action)
  }
}
