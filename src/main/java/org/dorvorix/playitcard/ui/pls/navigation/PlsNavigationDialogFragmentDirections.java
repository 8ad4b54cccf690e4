/*
 * Builds the two navigation actions that leave the navigation dialog: one to terms and conditions
 * with no arguments, and one to the web fragment that can carry a plsUrl string. The second is a
 * mutable holder. Callers get it from its factory method, may call setPlsUrl, and then hand it
 * over so that getArguments and getActionId are read. Equality and hashing cover both the url and
 * the action id.
 */
package org.dorvorix.playitcard.ui.pls.navigation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import org.dorvorix.playitcard.R;

public class PlsNavigationDialogFragmentDirections {
  private PlsNavigationDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPlsNavigationFragmentToPlsTermsAndConditionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_plsNavigationFragment_to_plsTermsAndConditionsFragment);
  }

  @NonNull
  public static ActionPlsNavigationFragmentToPlsWebFragment actionPlsNavigationFragmentToPlsWebFragment() {
    return new ActionPlsNavigationFragmentToPlsWebFragment();
  }

  public static class ActionPlsNavigationFragmentToPlsWebFragment implements NavDirections {
    /**
     * Keyed by argument name. An absent key means the url was never set, which is a different
     * state from any set value.
     */
    private final HashMap arguments = new HashMap();

    private ActionPlsNavigationFragmentToPlsWebFragment() {
    }

    /**
     * Rejects null so a stored url is always a String. A second call replaces the value, and the
     * method returns this for chaining.
     */
    @NonNull
    public ActionPlsNavigationFragmentToPlsWebFragment setPlsUrl(String plsUrl) {
      if (plsUrl == null) {
        throw new IllegalArgumentException("Argument \"plsUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plsUrl", plsUrl);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call. Without a prior setPlsUrl it stays empty, and
      // PlsWebFragmentArgs.fromBundle then reports a null url.
      Bundle __result = new Bundle();
      if (arguments.containsKey("plsUrl")) {
        String plsUrl = (String) arguments.get("plsUrl");
        __result.putString("plsUrl", plsUrl);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_plsNavigationFragment_to_plsWebFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPlsUrl() {
      return (String) arguments.get("plsUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPlsNavigationFragmentToPlsWebFragment that = (ActionPlsNavigationFragmentToPlsWebFragment) object;
      if (arguments.containsKey("plsUrl") != that.arguments.containsKey("plsUrl")) {
          return false;
      }
      if (getPlsUrl() != null ? !getPlsUrl().equals(that.getPlsUrl()) : that.getPlsUrl() != null) {
          return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: with no url and action id A, result becomes 31*1+0 = 31, then 31*31+A = 961+A.
      int result = 1;
      result = 31 * result + (getPlsUrl() != null ? getPlsUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlsNavigationFragmentToPlsWebFragment(actionId=" + getActionId() + "){"
          + "plsUrl=" + getPlsUrl()
          + "}";
    }
  }
}
