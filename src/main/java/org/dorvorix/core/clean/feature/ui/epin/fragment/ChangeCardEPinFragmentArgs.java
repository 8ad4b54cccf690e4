package org.dorvorix.core.clean.feature.ui.epin.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the cardId argument for the change-card-ePIN screen as a boxed Long in a raw map. An
 * absent key means the argument was never supplied; fromBundle gives a missing one the navigation
 * graph's default, 0.
 */
public class ChangeCardEPinFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ChangeCardEPinFragmentArgs() {
  }

  /**
   * Copies the entries so that later changes to the Builder's map do not reach args that were
   * already built.
   */
  private ChangeCardEPinFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ChangeCardEPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChangeCardEPinFragmentArgs __result = new ChangeCardEPinFragmentArgs();
    // Set before any read so that values whose classes come from the app can be unmarshalled.
    bundle.setClassLoader(ChangeCardEPinFragmentArgs.class.getClassLoader());
    // When cardId is missing from the bundle, it takes the navigation graph's default, 0.
    if (bundle.containsKey("cardId")) {
      long cardId;
      cardId = bundle.getLong("cardId");
      __result.arguments.put("cardId", cardId);
    } else {
      __result.arguments.put("cardId", 0L);
    }
    return __result;
  }

  public long getCardId() {
    // Unboxes the stored Long, so this throws NullPointerException when cardId is absent (a builder
    // that never set it).
    return (long) arguments.get("cardId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    ChangeCardEPinFragmentArgs that = (ChangeCardEPinFragmentArgs) object;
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
    // Folds the 64-bit id into an int. cardId 4294967297 has high and low halves both 1, so 1 ^ 1
    // = 0 and the hash is 31.
    result = 31 * result + (arguments.containsKey("cardId") ? (int)(getCardId() ^ (getCardId() >>> 32)) : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChangeCardEPinFragmentArgs{"
        + "cardId=" + arguments.get("cardId")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull ChangeCardEPinFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ChangeCardEPinFragmentArgs build() {
      ChangeCardEPinFragmentArgs result = new ChangeCardEPinFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCardId(long cardId) {
      this.arguments.put("cardId", cardId);
      return this;
    }

    public long getCardId() {
      return (long) arguments.get("cardId");
    }
  }
}
