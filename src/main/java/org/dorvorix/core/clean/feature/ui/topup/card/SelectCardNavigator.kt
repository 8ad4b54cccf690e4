package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.navigation.NavController
import org.dorvorix.core.R

/**
 * Navigates with a fixed resource action to the card selection destination, then returns Unit.
 */
internal val SelectCardNavigator = { navController: NavController ->
  navController.navigate(R.id.action_topupFragment_to_selectCardFragment)
  Unit
}
