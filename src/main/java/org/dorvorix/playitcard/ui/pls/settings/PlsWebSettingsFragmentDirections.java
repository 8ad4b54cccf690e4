/*
 * Exposes one navigation action from the web settings screen. The returned directions carry only
 * its action id and an empty arguments bundle.
 */
package org.dorvorix.playitcard.ui.pls.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.dorvorix.playitcard.R;

public class PlsWebSettingsFragmentDirections {
  private PlsWebSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPlsWebSettingsFragmentToPlsNavigation() {
    return new ActionOnlyNavDirections(R.id.action_plsWebSettingsFragment_to_pls_navigation);
  }
}
