/*
 * Supplies a single navigation action with no arguments, built from the pop action id in R. The
 * private constructor keeps the class as a holder for static methods only.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.dorvorix.core.R;

public class QuickPayTopupFragmentDirections {
  private QuickPayTopupFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionQuickPayTopupFragmentPop() {
    return new ActionOnlyNavDirections(R.id.action_quickPayTopupFragment_pop);
  }
}
