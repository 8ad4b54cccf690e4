package org.dorvorix.core.clean.feature.ui.card.order.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments for the virtual card replacement screen. accountId is the only argument, it is
 * optional, and it stays absent from the map until supplied; fromBundle gives a missing one the
 * navigation graph's default, 0.
 */
public class ReplaceVirtualCardFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ReplaceVirtualCardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ReplaceVirtualCardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReplaceVirtualCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set before reading so the bundle can unpack values. Without accountId
    // the navigation graph's default, 0, is stored, and a non-long value under that key reads as 0.
    ReplaceVirtualCardFragmentArgs __result = new ReplaceVirtualCardFragmentArgs();
    bundle.setClassLoader(ReplaceVirtualCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("accountId")) {
      long accountId;
      accountId = bundle.getLong("accountId");
      __result.arguments.put("accountId", accountId);
    } else {
      __result.arguments.put("accountId", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getAccountId() {
    // Throws NullPointerException when accountId was never supplied, because the absent entry
    // unboxes from null.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("accountId")) {
      long accountId = (Long) arguments.get("accountId");
      __result.putLong("accountId", accountId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReplaceVirtualCardFragmentArgs that = (ReplaceVirtualCardFragmentArgs) object;
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // accountId 5 gives 31 + 5 = 36. An id of 2^32 + 3 folds to 2, since the high word 1 is XORed
    // into the low word 3, giving 33.
    result = 31 * result + (arguments.containsKey("accountId") ? (int) (getAccountId() ^ (getAccountId() >>> 32)) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReplaceVirtualCardFragmentArgs{"
        + "accountId=" + arguments.get("accountId")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ReplaceVirtualCardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public ReplaceVirtualCardFragmentArgs build() {
      // The map is copied, so later setter calls on the builder do not change this instance.
      ReplaceVirtualCardFragmentArgs result = new ReplaceVirtualCardFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      return (long) arguments.get("accountId");
    }
  }
}
