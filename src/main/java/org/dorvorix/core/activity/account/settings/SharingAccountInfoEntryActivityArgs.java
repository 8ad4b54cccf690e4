/*
 * Carries the accountId navigation argument in a map and converts it to and from a Bundle.
 * fromBundle always stores a value and uses 0 when the key is absent. Builder stores one only
 * after setAccountId is called. Because of this, equality, hashing and toBundle all check whether
 * the key is present before reading the value.
 */
package org.dorvorix.core.activity.account.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SharingAccountInfoEntryActivityArgs implements NavArgs {
  /**
   * Holds a boxed Long; whether the key is present marks whether accountId was set, apart from its
   * value.
   */
  private final HashMap arguments = new HashMap();

  private SharingAccountInfoEntryActivityArgs() {
  }

  private SharingAccountInfoEntryActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingAccountInfoEntryActivityArgs fromBundle(@NonNull Bundle bundle) {
    SharingAccountInfoEntryActivityArgs __result = new SharingAccountInfoEntryActivityArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(SharingAccountInfoEntryActivityArgs.class.getClassLoader());
    // An absent key takes the navigation graph's default, 0.
    if (bundle.containsKey("accountId")) {
      long accountId;
      accountId = bundle.getLong("accountId");
      __result.arguments.put("accountId", accountId);
    } else {
      __result.arguments.put("accountId", 0L);
    }
    return __result;
  }

  public long getAccountId() {
    // Only call this when accountId is present (a builder that never set it leaves it absent). An
    // absent key unboxes null and throws NullPointerException.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Leaves the key out when it was never set, so a build() without setAccountId gives an empty
    // Bundle.
    if (arguments.containsKey("accountId")) {
      long accountId = (long) arguments.get("accountId");
      __result.putLong("accountId", accountId);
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
    SharingAccountInfoEntryActivityArgs that = (SharingAccountInfoEntryActivityArgs) object;
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    // Values are compared only when both sides hold the key; two instances that both lack it are
    // equal.
    if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit ID into an int by XOR-ing its high and low halves; ID 5 folds to 5, so the
    // result is 31 + 5 = 36.
    result = 31 * result + (arguments.containsKey("accountId") ? (int) (getAccountId() ^ (getAccountId() >>> 32)) : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows null when accountId was never set.
    return "SharingAccountInfoEntryActivityArgs{"
        + "accountId=" + arguments.get("accountId")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of the original's map, so an accountId it held carries over.
     */
    public Builder(@NonNull SharingAccountInfoEntryActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SharingAccountInfoEntryActivityArgs build() {
      SharingAccountInfoEntryActivityArgs result = new SharingAccountInfoEntryActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    public long getAccountId() {
      // Unboxes the stored Long, so it fails in the same way as the outer getter when setAccountId
      // was never called.
      return (long) arguments.get("accountId");
    }
  }
}
