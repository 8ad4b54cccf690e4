/*
 * Offers one navigation action from the manage consents screen to the open banking consents
 * screen, as an ActionOnlyNavDirections that carries only its action id and no arguments.
 */
package org.dorvorix.core.clean.feature.ui.consents;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.dorvorix.core.R;

public class ManageConsentsFragmentDirections {
  private ManageConsentsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionManageConsentsFragmentToManageOpenBankingConsentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_manageConsentsFragment_to_manageOpenBankingConsentsFragment);
  }
}
