/*
 * Holds the plsUrl argument that the web fragment receives. The value is read from a Bundle with
 * fromBundle or assembled with the nested Builder, and toBundle writes it back out. Each instance
 * keeps the url in its own map. A missing key stands for no url at all, and in that case getPlsUrl
 * returns null. Equality and hashing use only the url.
 */
package org.dorvorix.playitcard.ui.pls.web;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PlsWebFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PlsWebFragmentArgs() {
  }

  /**
   * Copies the entries into this object's own map, so later Builder changes don't reach an
   * instance that was already built.
   */
  private PlsWebFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PlsWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlsWebFragmentArgs __result = new PlsWebFragmentArgs();
    bundle.setClassLoader(PlsWebFragmentArgs.class.getClassLoader());
    // A bundle without the key is accepted and yields args whose getPlsUrl is null.
    if (bundle.containsKey("plsUrl")) {
      String plsUrl;
      plsUrl = bundle.getString("plsUrl");
      // A key that is present but mapped to null is refused, matching the rule in the setters.
      if (plsUrl == null) {
        throw new IllegalArgumentException("Argument \"plsUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plsUrl", plsUrl);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPlsUrl() {
    return (String) arguments.get("plsUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("plsUrl")) {
      String plsUrl = (String) arguments.get("plsUrl");
      __result.putString("plsUrl", plsUrl);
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
    PlsWebFragmentArgs that = (PlsWebFragmentArgs) object;
    // Presence is checked first, so args with no url never equal args that have one.
    if (arguments.containsKey("plsUrl") != that.arguments.containsKey("plsUrl")) {
        return false;
    }
    if (getPlsUrl() != null ? !getPlsUrl().equals(that.getPlsUrl()) : that.getPlsUrl() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: url "a" has hashCode 97, giving 31*1+97 = 128.
    result = 31 * result + (getPlsUrl() != null ? getPlsUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlsWebFragmentArgs{"
        + "plsUrl=" + getPlsUrl()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so edits through the Builder leave
     * that instance unchanged.
     */
    public Builder(PlsWebFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public PlsWebFragmentArgs build() {
      PlsWebFragmentArgs result = new PlsWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPlsUrl(@NonNull String plsUrl) {
      if (plsUrl == null) {
        throw new IllegalArgumentException("Argument \"plsUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plsUrl", plsUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPlsUrl() {
      return (String) arguments.get("plsUrl");
    }
  }
}
