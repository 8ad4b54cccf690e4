/*
 * Builds the navigation action from the dashboard details screen to the top-up screen. The factory
 * returns an action with nothing set, and callers chain setters for account id, tab fragment id,
 * amount, note and source account id, each kept in a raw HashMap under its argument name.
 * getArguments turns the stored entries into a Bundle, and getActionId gives the fixed action id;
 * these are the two pieces NavDirections hands to navigation. equals compares each argument by
 * presence and value, then the action id.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import org.dorvorix.core.R;

public class DetailsPageFragmentDirections {
  private DetailsPageFragmentDirections() {
  }

  @NonNull
  public static ActionDashboardDetailsFragmentToTopupFragment actionDashboardDetailsFragmentToTopupFragment(
      ) {
    return new ActionDashboardDetailsFragmentToTopupFragment();
  }

  public static class ActionDashboardDetailsFragmentToTopupFragment implements NavDirections {
    /**
     * Maps each argument name to a boxed Long, Integer or String. An argument whose setter was
     * never called has no key.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashboardDetailsFragmentToTopupFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDashboardDetailsFragmentToTopupFragment setAccountId(long accountId) {
        // Setters return this so calls can be chained, and calling one twice keeps only the last
        // value.
        this.arguments.put("accountId", accountId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDashboardDetailsFragmentToTopupFragment setTabFragmentId(int tabFragmentId) {
        this.arguments.put("tabFragmentId", tabFragmentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDashboardDetailsFragmentToTopupFragment setAmount(long amount) {
        this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDashboardDetailsFragmentToTopupFragment setNote(@NonNull String note) {
      // Rejects null at runtime, since @NonNull alone does not stop a caller from passing it.
      if (note == null) {
        throw new IllegalArgumentException("Argument \"note\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("note", note);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDashboardDetailsFragmentToTopupFragment setSourceAccountId(long sourceAccountId) {
        this.arguments.put("sourceAccountId", sourceAccountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each argument is written only when its key is present, so an unset argument is left out of
      // the Bundle rather than written as zero.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        __result.putLong("accountId", accountId);
      }
      if (arguments.containsKey("tabFragmentId")) {
        // The Object is cast to Integer and unboxed, matching the Integer stored by
        // setTabFragmentId.
        int tabFragmentId = (int) arguments.get("tabFragmentId");
        __result.putInt("tabFragmentId", tabFragmentId);
      }
      if (arguments.containsKey("amount")) {
        long amount = (long) arguments.get("amount");
        __result.putLong("amount", amount);
      }
      if (arguments.containsKey("note")) {
        String note = (String) arguments.get("note");
        __result.putString("note", note);
      }
      if (arguments.containsKey("sourceAccountId")) {
        long sourceAccountId = (long) arguments.get("sourceAccountId");
        __result.putLong("sourceAccountId", sourceAccountId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_dashboardDetailsFragment_to_topupFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Unboxes the stored value. When the argument was never set, the map returns null and the
      // cast throws NullPointerException; the same holds for the other primitive getters.
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    public int getTabFragmentId() {
      return (int) arguments.get("tabFragmentId");
    }

    @SuppressWarnings("unchecked")
    public long getAmount() {
      return (long) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    public String getNote() {
      // Returns null when no note was set.
      return (String) arguments.get("note");
    }

    @SuppressWarnings("unchecked")
    public long getSourceAccountId() {
      return (long) arguments.get("sourceAccountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardDetailsFragmentToTopupFragment that = (ActionDashboardDetailsFragmentToTopupFragment) object;
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      // A value is read only when present, so two actions lacking it are equal. hashCode and
      // toString still need every primitive argument set.
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
        return false;
      }
      if (arguments.containsKey("tabFragmentId") != that.arguments.containsKey("tabFragmentId")) {
        return false;
      }
      if (arguments.containsKey("tabFragmentId") && getTabFragmentId() != that.getTabFragmentId()) {
        return false;
      }
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (arguments.containsKey("amount") && getAmount() != that.getAmount()) {
        return false;
      }
      if (arguments.containsKey("note") != that.arguments.containsKey("note")) {
        return false;
      }
      // Compares the notes in a null-safe way; presence was already matched by the check above.
      if (getNote() != null ? !getNote().equals(that.getNote()) : that.getNote() != null) {
        return false;
      }
      if (arguments.containsKey("sourceAccountId") != that.arguments.containsKey("sourceAccountId")) {
        return false;
      }
      if (arguments.containsKey("sourceAccountId") && getSourceAccountId() != that.getSourceAccountId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each 64-bit argument is folded as (int)(v ^ (v >>> 32)). For example, amount 4294967297
      // has high and low halves of 1, so the xor gives 4294967296 and the int cast leaves 0. Every
      // term enters as 31 * result + term, in declaration order.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getTabFragmentId();
      result = 31 * result + (int)(getAmount() ^ (getAmount() >>> 32));
      // A null note contributes 0.
      result = 31 * result + (getNote() != null ? getNote().hashCode() : 0);
      result = 31 * result + (int)(getSourceAccountId() ^ (getSourceAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // A note that was never set prints as null.
      return "ActionDashboardDetailsFragmentToTopupFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + ", tabFragmentId=" + getTabFragmentId()
          + ", amount=" + getAmount()
          + ", note=" + getNote()
          + ", sourceAccountId=" + getSourceAccountId()
          + "}";
    }
  }
}
