/*
 * Carries the arguments of the virtual card creation screen between a navigation Bundle and typed
 * getters. fromBundle reads a Bundle into the private key map, and toBundle writes the keys that
 * are present back out. Builder fills its own map, and build copies that map into a new instance.
 * equals, hashCode and toString look at which keys are present as well as at their values, so an
 * instance with accountId stored as 0 differs from one without accountId.
 */
package org.dorvorix.core.clean.feature.ui.card.order.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the arguments for the virtual card creation screen in a key map. A key stays absent until
 * its argument is supplied, and that is distinct from any stored value. fromBundle gives a missing
 * accountId the navigation graph's default, 0.
 */
public class CreateVirtualCardFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are boxed Long or String; a key is put only once its value
   * is supplied, and the map is filled only during construction.
   */
  private final HashMap arguments = new HashMap();

  private CreateVirtualCardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CreateVirtualCardFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on the same Builder do not reach an
    // instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreateVirtualCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CreateVirtualCardFragmentArgs __result = new CreateVirtualCardFragmentArgs();
    bundle.setClassLoader(CreateVirtualCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("accountId")) {
      long accountId;
      // Bundle.getLong returns 0 when the key holds a value of another type, so such a value is
      // stored as 0.
      accountId = bundle.getLong("accountId");
      __result.arguments.put("accountId", accountId);
    } else {
      __result.arguments.put("accountId", 0L);
    }
    // cardholderNameArg has no default: an absent key stays out of the map without an exception,
    // while a present key holding null is rejected below.
    if (bundle.containsKey("cardholderNameArg")) {
      String cardholderNameArg;
      cardholderNameArg = bundle.getString("cardholderNameArg");
      if (cardholderNameArg == null) {
        throw new IllegalArgumentException("Argument \"cardholderNameArg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardholderNameArg", cardholderNameArg);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getAccountId() {
    // Unboxes the stored Long and throws NullPointerException when accountId is absent, as in an
    // instance built without setAccountId.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCardholderNameArg() {
    // Returns null when the key is absent, since only fromBundle with the key present or
    // setCardholderNameArg stores it.
    return (String) arguments.get("cardholderNameArg");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only present keys are written. A builder-made instance without accountId comes back from
    // fromBundle with accountId 0, and that result does not equal the original because equals
    // compares key presence.
    if (arguments.containsKey("accountId")) {
      long accountId = (Long) arguments.get("accountId");
      __result.putLong("accountId", accountId);
    }
    if (arguments.containsKey("cardholderNameArg")) {
      String cardholderNameArg = (String) arguments.get("cardholderNameArg");
      __result.putString("cardholderNameArg", cardholderNameArg);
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
    CreateVirtualCardFragmentArgs that = (CreateVirtualCardFragmentArgs) object;
    // Presence is compared before values, so an absent accountId never equals a stored 0.
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
      return false;
    }
    if (arguments.containsKey("cardholderNameArg") != that.arguments.containsKey("cardholderNameArg")) {
      return false;
    }
    // Presence already agrees here; when both sides lack the key both getters return null and the
    // pair counts as equal.
    if (getCardholderNameArg() != null ? !getCardholderNameArg().equals(that.getCardholderNameArg()) : that.getCardholderNameArg() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the long into an int as its high 32 bits XOR its low 32 bits. Example: accountId 5 and
    // no cardholderNameArg give 31*1+5 = 36, then 31*36+0 = 1116.
    result = 31 * result + (arguments.containsKey("accountId") ? (int) (getAccountId() ^ (getAccountId() >>> 32)) : 0);
    result = 31 * result + (getCardholderNameArg() != null ? getCardholderNameArg().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints null for an absent accountId instead of calling getAccountId, which would throw.
    return "CreateVirtualCardFragmentArgs{"
        + "accountId=" + (arguments.containsKey("accountId") ? getAccountId() : null)
        + ", cardholderNameArg=" + getCardholderNameArg()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CreateVirtualCardFragmentArgs original) {
      // Starts from a copy of the instance's entries, so absent keys stay absent.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public CreateVirtualCardFragmentArgs build() {
      CreateVirtualCardFragmentArgs result = new CreateVirtualCardFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public Builder setCardholderNameArg(@NonNull String cardholderNameArg) {
      // Checked at runtime because the @NonNull annotation alone does not stop a null argument.
      if (cardholderNameArg == null) {
        throw new IllegalArgumentException("Argument \"cardholderNameArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardholderNameArg", cardholderNameArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Throws NullPointerException unless setAccountId was called or the copied instance held
      // accountId.
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardholderNameArg() {
      return (String) arguments.get("cardholderNameArg");
    }
  }
}
