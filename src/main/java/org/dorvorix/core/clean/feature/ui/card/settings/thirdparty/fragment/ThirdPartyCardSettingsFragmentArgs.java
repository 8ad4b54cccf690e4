/*
 * Holds the arguments a navigation destination receives, a long account id and a non-null card
 * name, in a raw HashMap keyed by argument name. fromBundle fills an instance from an Android
 * Bundle. toBundle writes the stored entries back under the same keys, so a round trip keeps track
 * of which arguments were present. The nested Builder starts empty or from an existing instance,
 * and build copies its map with putAll, so later Builder calls do not change an instance already
 * built.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ThirdPartyCardSettingsFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to a boxed Long or String. A missing key means the argument was never
   * supplied, and equals, hashCode and toBundle treat that differently from a stored value.
   */
  private final HashMap arguments = new HashMap();

  private ThirdPartyCardSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ThirdPartyCardSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ThirdPartyCardSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ThirdPartyCardSettingsFragmentArgs __result = new ThirdPartyCardSettingsFragmentArgs();
    bundle.setClassLoader(ThirdPartyCardSettingsFragmentArgs.class.getClassLoader());
    // A missing accountId takes the navigation graph's default, 0. A missing cardName stays absent.
    if (bundle.containsKey("accountId")) {
      long accountId;
      accountId = bundle.getLong("accountId");
      __result.arguments.put("accountId", accountId);
    } else {
      __result.arguments.put("accountId", 0L);
    }
    if (bundle.containsKey("cardName")) {
      String cardName;
      cardName = bundle.getString("cardName");
      // getString gives null both for a missing key and for a key stored as null. The key is known
      // to exist here, so null means an explicit null value, which is rejected instead of stored.
      if (cardName == null) {
        throw new IllegalArgumentException("Argument \"cardName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardName", cardName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getAccountId() {
    // Unboxes the stored Long. fromBundle always stores an id, but an instance built from an empty
    // Builder has none, and the cast of null then throws NullPointerException.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  public String getCardName() {
    // Returns null when no card name was supplied.
    return (String) arguments.get("cardName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only present keys are written, so an absent card name stays absent when fromBundle reads the
    // Bundle again.
    if (arguments.containsKey("accountId")) {
      long accountId = (long) arguments.get("accountId");
      __result.putLong("accountId", accountId);
    }
    if (arguments.containsKey("cardName")) {
      String cardName = (String) arguments.get("cardName");
      __result.putString("cardName", cardName);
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
    ThirdPartyCardSettingsFragmentArgs that = (ThirdPartyCardSettingsFragmentArgs) object;
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
      return false;
    }
    if (arguments.containsKey("cardName") != that.arguments.containsKey("cardName")) {
      return false;
    }
    if (getCardName() != null ? !getCardName().equals(that.getCardName()) : that.getCardName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int: accountId 5 gives 5 ^ 0 = 5, so result becomes 31 * 1 + 5 =
    // 36. An absent accountId adds 0.
    result = 31 * result + (arguments.containsKey("accountId") ? (int)(getAccountId() ^ (getAccountId() >>> 32)) : 0);
    result = 31 * result + (getCardName() != null ? getCardName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads accountId from the map rather than through getAccountId, so an absent id prints as
    // null instead of throwing.
    return "ThirdPartyCardSettingsFragmentArgs{"
        + "accountId=" + arguments.get("accountId")
        + ", cardName=" + getCardName()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ThirdPartyCardSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ThirdPartyCardSettingsFragmentArgs build() {
      ThirdPartyCardSettingsFragmentArgs result = new ThirdPartyCardSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(long accountId) {
        this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCardName(@NonNull String cardName) {
      // @NonNull is only an annotation, so a null passed by a caller is caught here at runtime.
      if (cardName == null) {
        throw new IllegalArgumentException("Argument \"cardName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardName", cardName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    public String getCardName() {
      return (String) arguments.get("cardName");
    }
  }
}
