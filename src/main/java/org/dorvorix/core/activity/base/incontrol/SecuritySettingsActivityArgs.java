/*
 * Carries four arguments for the security settings screen, an account id, account name, currency
 * symbol and card id, and converts them to and from an Android Bundle. fromBundle always stores
 * both ids, using 0 when a key is missing, but stores the two strings only when their keys are
 * present. The Builder collects values in its own map and build copies that map into a new
 * instance. equals and hashCode take into account both whether a key is present and its value, so
 * an absent id and an explicit 0 count as different.
 */
package org.dorvorix.core.activity.base.incontrol;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the security settings screen, held in an untyped map keyed by argument
 * name. An argument is absent until a setter stores it or fromBundle finds its key; fromBundle
 * gives a missing accountId or cardId the navigation graph's default, 0.
 */
public class SecuritySettingsActivityArgs implements NavArgs {
  /**
   * Values are boxed: ids as Long and names as String, so each getter's cast must match the type
   * that was put in.
   */
  private final HashMap arguments = new HashMap();

  private SecuritySettingsActivityArgs() {
  }

  private SecuritySettingsActivityArgs(HashMap argumentsMap) {
    // Copies the Builder's entries into this map, so later Builder setters do not change an
    // instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static SecuritySettingsActivityArgs fromBundle(@NonNull Bundle bundle) {
    SecuritySettingsActivityArgs __result = new SecuritySettingsActivityArgs();
    // Makes the Bundle unmarshal its contents with this app's class loader before any value is
    // read.
    bundle.setClassLoader(SecuritySettingsActivityArgs.class.getClassLoader());
    if (bundle.containsKey("accountId")) {
      long accountId;
      accountId = bundle.getLong("accountId");
      __result.arguments.put("accountId", accountId);
    } else {
      // The boxed 0L is needed: an Integer 0 here would make the (long) cast in getAccountId throw
      // ClassCastException.
      __result.arguments.put("accountId", 0L);
    }
    // Unlike the ids, a missing name gets no default, so getAccountName returns null for it
    // despite @NonNull.
    if (bundle.containsKey("accountName")) {
      String accountName;
      accountName = bundle.getString("accountName");
      // A key that is present but maps to null is rejected, which differs from the key being
      // absent.
      if (accountName == null) {
        throw new IllegalArgumentException("Argument \"accountName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accountName", accountName);
    }
    if (bundle.containsKey("accountCurrencySymbol")) {
      String accountCurrencySymbol;
      accountCurrencySymbol = bundle.getString("accountCurrencySymbol");
      if (accountCurrencySymbol == null) {
        throw new IllegalArgumentException("Argument \"accountCurrencySymbol\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accountCurrencySymbol", accountCurrencySymbol);
    }
    if (bundle.containsKey("cardId")) {
      long cardId;
      cardId = bundle.getLong("cardId");
      __result.arguments.put("cardId", cardId);
    } else {
      __result.arguments.put("cardId", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public long getAccountId() {
    // Unboxing a missing entry throws NullPointerException; fromBundle always stores this key, but
    // a Builder that never called setAccountId does not.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unused")
  @NonNull
  public String getAccountName() {
    return (String) arguments.get("accountName");
  }

  @SuppressWarnings("unused")
  @NonNull
  public String getAccountCurrencySymbol() {
    return (String) arguments.get("accountCurrencySymbol");
  }

  @SuppressWarnings("unused")
  public long getCardId() {
    return (long) arguments.get("cardId");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    // Only keys that are present are written; fromBundle gives the ids left out their default.
    Bundle __result = new Bundle();
    if (arguments.containsKey("accountId")) {
      long accountId = (long) arguments.get("accountId");
      __result.putLong("accountId", accountId);
    }
    if (arguments.containsKey("accountName")) {
      String accountName = (String) arguments.get("accountName");
      __result.putString("accountName", accountName);
    }
    if (arguments.containsKey("accountCurrencySymbol")) {
      String accountCurrencySymbol = (String) arguments.get("accountCurrencySymbol");
      __result.putString("accountCurrencySymbol", accountCurrencySymbol);
    }
    if (arguments.containsKey("cardId")) {
      long cardId = (long) arguments.get("cardId");
      __result.putLong("cardId", cardId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SecuritySettingsActivityArgs that = (SecuritySettingsActivityArgs) object;
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    // Presence was already checked to match, so values are compared only when both sides hold the
    // key.
    if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
      return false;
    }
    if (arguments.containsKey("accountName") != that.arguments.containsKey("accountName")) {
      return false;
    }
    // Null here means the key is absent, and the check above has already made both sides agree on
    // that.
    if (getAccountName() != null ? !getAccountName().equals(that.getAccountName()) : that.getAccountName() != null) {
      return false;
    }
    if (arguments.containsKey("accountCurrencySymbol") != that.arguments.containsKey("accountCurrencySymbol")) {
      return false;
    }
    if (getAccountCurrencySymbol() != null ? !getAccountCurrencySymbol().equals(that.getAccountCurrencySymbol()) : that.getAccountCurrencySymbol() != null) {
      return false;
    }
    if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
      return false;
    }
    if (arguments.containsKey("cardId") && getCardId() != that.getCardId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XORing its high and low halves; for (1L << 32) | 5 the
    // result is 5 ^ 1 = 4.
    result = 31 * result + (arguments.containsKey("accountId") ? (int)(getAccountId() ^ (getAccountId() >>> 32)) : 0);
    result = 31 * result + (getAccountName() != null ? getAccountName().hashCode() : 0);
    result = 31 * result + (getAccountCurrencySymbol() != null ? getAccountCurrencySymbol().hashCode() : 0);
    result = 31 * result + (arguments.containsKey("cardId") ? (int)(getCardId() ^ (getCardId() >>> 32)) : 0);
    return result;
  }

  @Override
  public String toString() {
    // Ids are read straight from the map, so a missing one prints as null instead of throwing as
    // the getters would.
    return "SecuritySettingsActivityArgs{"
        + "accountId=" + arguments.get("accountId")
        + ", accountName=" + getAccountName()
        + ", accountCurrencySymbol=" + getAccountCurrencySymbol()
        + ", cardId=" + arguments.get("cardId")
        + "}";
  }

  /**
   * A mutable staging map; it starts empty or as a copy of an existing instance's entries.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SecuritySettingsActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public SecuritySettingsActivityArgs build() {
      SecuritySettingsActivityArgs result = new SecuritySettingsActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public Builder setAccountName(@NonNull String accountName) {
      if (accountName == null) {
        throw new IllegalArgumentException("Argument \"accountName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountName", accountName);
      return this;
    }

    @NonNull
    public Builder setAccountCurrencySymbol(@NonNull String accountCurrencySymbol) {
      if (accountCurrencySymbol == null) {
        throw new IllegalArgumentException("Argument \"accountCurrencySymbol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountCurrencySymbol", accountCurrencySymbol);
      return this;
    }

    @NonNull
    public Builder setCardId(long cardId) {
      this.arguments.put("cardId", cardId);
      return this;
    }

    public long getAccountId() {
      // Throws NullPointerException if setAccountId was never called and the map was not copied
      // from an instance that held the id.
      return (long) arguments.get("accountId");
    }

    @NonNull
    public String getAccountName() {
      return (String) arguments.get("accountName");
    }

    @NonNull
    public String getAccountCurrencySymbol() {
      return (String) arguments.get("accountCurrencySymbol");
    }

    public long getCardId() {
      return (long) arguments.get("cardId");
    }
  }
}
