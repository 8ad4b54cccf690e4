package org.dorvorix.core.clean.feature.ui.gpay.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the accountId argument for the GPay settings screen. A key missing from the map means the
 * caller never supplied it; fromBundle gives a missing one the navigation graph's default, 0.
 */
public class GPaySettingsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private GPaySettingsFragmentArgs() {
  }

  private GPaySettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static GPaySettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GPaySettingsFragmentArgs __result = new GPaySettingsFragmentArgs();
    // Must run before any get so that values that need app classes can be unmarshalled.
    bundle.setClassLoader(GPaySettingsFragmentArgs.class.getClassLoader());
    // Copies accountId when present. Otherwise it takes the navigation graph's default, 0.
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
    // Throws NullPointerException on an absent key (a builder that never set it), because the null
    // entry is unboxed to long.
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
    GPaySettingsFragmentArgs that = (GPaySettingsFragmentArgs) object;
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
    // accountId 4294967297 folds to 1 ^ 1 = 0, giving hash 31, the same as accountId 0.
    result = 31 * result + (arguments.containsKey("accountId") ? (int)(getAccountId() ^ (getAccountId() >>> 32)) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GPaySettingsFragmentArgs{"
        + "accountId=" + arguments.get("accountId")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull GPaySettingsFragmentArgs original) {
      // Copies the entries, so the Builder and the original never share a map.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public GPaySettingsFragmentArgs build() {
      GPaySettingsFragmentArgs result = new GPaySettingsFragmentArgs(arguments);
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
