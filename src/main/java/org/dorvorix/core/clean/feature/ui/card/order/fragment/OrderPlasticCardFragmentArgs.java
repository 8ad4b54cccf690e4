package org.dorvorix.core.clean.feature.ui.card.order.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments for the plastic card order screen. accountId is the only argument, it is optional, and
 * it is absent from the map until supplied; fromBundle gives a missing one the navigation graph's
 * default, 0.
 */
public class OrderPlasticCardFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private OrderPlasticCardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OrderPlasticCardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OrderPlasticCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set before reading so the bundle can unpack values. A missing accountId
    // takes the navigation graph's default, 0, and a non-long value under that key reads as 0.
    OrderPlasticCardFragmentArgs __result = new OrderPlasticCardFragmentArgs();
    bundle.setClassLoader(OrderPlasticCardFragmentArgs.class.getClassLoader());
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
    OrderPlasticCardFragmentArgs that = (OrderPlasticCardFragmentArgs) object;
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
    return "OrderPlasticCardFragmentArgs{"
        + "accountId=" + arguments.get("accountId")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(OrderPlasticCardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public OrderPlasticCardFragmentArgs build() {
      // The map is copied, so later setter calls on the builder leave this instance unchanged.
      OrderPlasticCardFragmentArgs result = new OrderPlasticCardFragmentArgs(arguments);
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
