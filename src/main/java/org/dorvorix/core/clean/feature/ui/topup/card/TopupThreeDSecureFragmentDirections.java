/*
 * Supplies a single navigation action with no arguments, built from the pop action id in R. The
 * private constructor keeps the class as a holder for static methods only.
 */
package org.dorvorix.core.clean.feature.ui.topup.card;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.dorvorix.core.R;

public class TopupThreeDSecureFragmentDirections {
  private TopupThreeDSecureFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTopupThreeDSecureFragmentPop() {
    return new ActionOnlyNavDirections(R.id.action_topupThreeDSecureFragment_pop);
  }
}
