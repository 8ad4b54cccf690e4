/*
 * Supplies one argument-free navigation action, from the web fragment to its settings fragment, as
 * directions carrying only the action id.
 */
package org.dorvorix.playitcard.ui.pls.web;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.dorvorix.playitcard.R;

public class PlsWebFragmentDirections {
  private PlsWebFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPlsWebFragmentToPlsWebSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_plsWebFragment_to_plsWebSettingsFragment);
  }
}
