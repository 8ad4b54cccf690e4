/*
 * Builds the navigation directions that leave the home screen. Each static factory returns either
 * an ActionOnlyNavDirections, which carries just an action id, or a new instance of one of four
 * nested classes that also carry arguments. The nested classes keep values as boxed objects in a
 * raw HashMap, filled by chained setters. getArguments turns the map into a Bundle, copying only
 * the keys that were set. A caller takes the returned object and passes it to a navigation call,
 * which reads getActionId and getArguments, so every setter must run before that call for its
 * value to travel.
 */
package org.dorvorix.core.clean.feature.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import org.dorvorix.core.R;

public class HomeFragmentDirections {
  /**
   * Private so the class is never instantiated; it only groups the static factories.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToWalletFragment() {
    // The action id alone selects the graph action; the destination receives an empty argument
    // Bundle.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_walletFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToRequestMoneyActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_requestMoneyActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToSendMoneyActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_sendMoneyActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToScanQrContainerActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_scanQrContainerActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToLoginActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_loginActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMyProfileActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_myProfileActivity);
  }

  /**
   * Each call returns a fresh object with an empty map, so a caller chains setters on it, e.g.
   * actionHomeFragmentToTopupFragment().setAccountId(7).setAmount(500).
   */
  @NonNull
  public static ActionHomeFragmentToTopupFragment actionHomeFragmentToTopupFragment() {
    return new ActionHomeFragmentToTopupFragment();
  }

  /**
   * Returns a new instance whose accountId stays unset until setAccountId is called on it.
   */
  @NonNull
  public static ActionHomeFragmentToLinkCardContainerActivity actionHomeFragmentToLinkCardContainerActivity(
      ) {
    return new ActionHomeFragmentToLinkCardContainerActivity();
  }

  @NonNull
  public static ActionHomeFragmentToOrderPlasticCardFragment actionHomeFragmentToOrderPlasticCardFragment(
      ) {
    return new ActionHomeFragmentToOrderPlasticCardFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToPasswordChangeActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_passwordChangeActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToPinChangeActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_pinChangeActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToChangeSecretQuestionActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_changeSecretQuestionActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToNavigationBiometrics() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_navigation_biometrics);
  }

  /**
   * Like the other argument-carrying factories, this gives a new object per call, so setters on
   * one result never affect another.
   */
  @NonNull
  public static ActionHomeFragmentToAccountSettingsHostFragment actionHomeFragmentToAccountSettingsHostFragment(
      ) {
    return new ActionHomeFragmentToAccountSettingsHostFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToManageConsentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_manageConsentsFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToNavigationStatements() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_navigation_statements);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToNavigationLegal() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_navigation_legal);
  }

  /**
   * Carries up to five optional arguments for the top-up action. A key exists in the map only
   * after its setter has run, and getArguments, equals and the getters all depend on that
   * presence.
   */
  public static class ActionHomeFragmentToTopupFragment implements NavDirections {
    /**
     * Keys are argument names, and values are Long, Integer or String to match the setter
     * parameters. The getters' casts rely on those types.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionHomeFragmentToTopupFragment.
     */
    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToTopupFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToTopupFragment setAccountId(long accountId) {
      // Autoboxes to Long, and a second call overwrites the first value.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToTopupFragment setTabFragmentId(int tabFragmentId) {
      // Stored as an Integer, which getTabFragmentId casts back to int.
      this.arguments.put("tabFragmentId", tabFragmentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToTopupFragment setAmount(long amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToTopupFragment setNote(@NonNull String note) {
      // The @NonNull annotation is not checked at runtime, so null is rejected here. The throw
      // comes before put, so a note set earlier stays in the map.
      if (note == null) {
        throw new IllegalArgumentException("Argument \"note\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("note", note);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToTopupFragment setSourceAccountId(long sourceAccountId) {
      this.arguments.put("sourceAccountId", sourceAccountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Only keys that were set reach the Bundle. For example, after only setAmount(500) the
      // result holds a single long entry, "amount" = 500.
      Bundle __result = new Bundle();
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        __result.putLong("accountId", accountId);
      }
      if (arguments.containsKey("tabFragmentId")) {
        int tabFragmentId = (int) arguments.get("tabFragmentId");
        __result.putInt("tabFragmentId", tabFragmentId);
      }
      if (arguments.containsKey("amount")) {
        long amount = (long) arguments.get("amount");
        __result.putLong("amount", amount);
      }
      if (arguments.containsKey("note")) {
        // Cannot be null here, because setNote refuses null before storing.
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
    public int getActionId() {
      // This fixed id ties the object to one graph action, and equals also compares it.
      return R.id.action_homeFragment_to_topupFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // The cast unboxes the stored Long, so this throws NullPointerException when accountId was
      // never set.
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    public int getTabFragmentId() {
      // Throws NullPointerException when tabFragmentId was never set, because the null entry is
      // unboxed to int.
      return (int) arguments.get("tabFragmentId");
    }

    @SuppressWarnings("unchecked")
    public long getAmount() {
      return (long) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNote() {
      // Returns null when setNote was never called, since the map lookup finds no entry.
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
      ActionHomeFragmentToTopupFragment that = (ActionHomeFragmentToTopupFragment) object;
      // Presence is compared before value, so an object with accountId set to 0 differs from one
      // that never set it.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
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
      // Presence already matched above. When both notes are absent, both getters return null and
      // this check passes; otherwise it compares with String.equals.
      if (getNote() != null ? !getNote().equals(that.getNote()) : that.getNote() != null) {
        return false;
      }
      if (arguments.containsKey("sourceAccountId") != that.arguments.containsKey("sourceAccountId")) {
        return false;
      }
      if (arguments.containsKey("sourceAccountId") && getSourceAccountId() != that.getSourceAccountId()) {
        return false;
      }
      // Both objects are the same class, so this id check only repeats the class comparison.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the long into an int by XOR-ing its high and low 32 bits. For example, 0x100000002
      // gives 1 ^ 2 = 3, and then result = 31 * 1 + 3 = 34.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      // The int argument is added unchanged after multiplying the running result by 31.
      result = 31 * result + getTabFragmentId();
      result = 31 * result + (int)(getAmount() ^ (getAmount() >>> 32));
      result = 31 * result + (getNote() != null ? getNote().hashCode() : 0);
      result = 31 * result + (int)(getSourceAccountId() ^ (getSourceAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToTopupFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + ", tabFragmentId=" + getTabFragmentId()
          + ", amount=" + getAmount()
          + ", note=" + getNote()
          + ", sourceAccountId=" + getSourceAccountId()
          + "}";
    }
  }

  /**
   * Carries one optional argument, accountId, for the link-card action and follows the same
   * map-and-presence pattern as the top-up class.
   */
  public static class ActionHomeFragmentToLinkCardContainerActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToLinkCardContainerActivity() {
    }

    /**
     * Boxes the value into the map; a later call replaces it.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToLinkCardContainerActivity setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When setAccountId was never called, the Bundle comes back empty.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        __result.putLong("accountId", accountId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_linkCardContainerActivity;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Unboxing a missing entry throws NullPointerException, so setAccountId must have been
      // called first.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToLinkCardContainerActivity that = (ActionHomeFragmentToLinkCardContainerActivity) object;
      // An unset accountId never equals a set one, whatever value the set one holds.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // Same high-XOR-low fold as the top-up class. For accountId 5 the high half is 0, so 5 is
      // added to 31.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToLinkCardContainerActivity(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * Carries one optional accountId for the plastic-card order action, stored and bundled only once
   * setAccountId has run.
   */
  public static class ActionHomeFragmentToOrderPlasticCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToOrderPlasticCardFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToOrderPlasticCardFragment setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        // The boxed Long from setAccountId is unboxed and written as a long entry.
        __result.putLong("accountId", accountId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_orderPlasticCardFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Throws NullPointerException if accountId was never set, because the cast unboxes null.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToOrderPlasticCardFragment that = (ActionHomeFragmentToOrderPlasticCardFragment) object;
      // Presence must match before the values are compared.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // Folds the 64-bit id to 32 bits before mixing in the action id.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToOrderPlasticCardFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * Carries one optional accountId for the account-settings action, with the same presence rules
   * as the other nested classes.
   */
  public static class ActionHomeFragmentToAccountSettingsHostFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToAccountSettingsHostFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToAccountSettingsHostFragment setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies accountId only if it was set, so an unset id adds no key at all.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        __result.putLong("accountId", accountId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_accountSettingsHostFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // The cast needs a stored Long; with no entry it unboxes null and throws
      // NullPointerException.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToAccountSettingsHostFragment that = (ActionHomeFragmentToAccountSettingsHostFragment) object;
      // Presence is checked first so that value comparison only runs when both sides hold the key.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // For accountId 0x200000001 the fold gives 2 ^ 1 = 3, before 31 times the result is taken
      // and the action id is added.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToAccountSettingsHostFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }
}
