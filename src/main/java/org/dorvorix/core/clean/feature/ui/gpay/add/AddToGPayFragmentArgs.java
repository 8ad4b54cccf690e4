package org.dorvorix.core.clean.feature.ui.gpay.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the accountId argument for the add-to-GPay screen as a boxed Long. A key that was never
 * put counts as not supplied; fromBundle gives a missing one the navigation graph's default, 0.
 */
public class AddToGPayFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AddToGPayFragmentArgs() {
  }

  private AddToGPayFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static AddToGPayFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddToGPayFragmentArgs __result = new AddToGPayFragmentArgs();
    // Set before reading so that values needing app classes can be unmarshalled.
    bundle.setClassLoader(AddToGPayFragmentArgs.class.getClassLoader());
    // A bundle without accountId gives args holding the navigation graph's default, 0.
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
    // The cast unboxes null when the key is absent (a builder that never set it), which throws
    // NullPointerException.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    AddToGPayFragmentArgs that = (AddToGPayFragmentArgs) object;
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
    // Mixes the upper and lower 32 bits. With accountId 5, the upper half is 0 and the result is
    // 31 + 5 = 36.
    result = 31 * result + (arguments.containsKey("accountId") ? (int)(getAccountId() ^ (getAccountId() >>> 32)) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddToGPayFragmentArgs{"
        + "accountId=" + arguments.get("accountId")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull AddToGPayFragmentArgs original) {
      // Copies the map, so editing this Builder leaves the original args untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AddToGPayFragmentArgs build() {
      AddToGPayFragmentArgs result = new AddToGPayFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    public long getAccountId() {
      return (long) arguments.get("accountId");
    }
  }
}
