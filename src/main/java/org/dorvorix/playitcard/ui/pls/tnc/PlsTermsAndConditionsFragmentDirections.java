/*
 * Provides the single argument-free navigation action from the terms screen to the navigation
 * fragment, as directions holding only the action id.
 */
package org.dorvorix.playitcard.ui.pls.tnc;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.dorvorix.playitcard.R;

public class PlsTermsAndConditionsFragmentDirections {
  private PlsTermsAndConditionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPlsTermsAndConditionsFragmentToPlsNavigationFragment() {
    return new ActionOnlyNavDirections(R.id.action_plsTermsAndConditionsFragment_to_plsNavigationFragment);
  }
}
