/*
 * Holds two required string navigation arguments, ecardUrl and returnUrl, and moves them through a
 * Bundle. A sender fills a Builder, calls build and then toBundle. The receiver calls fromBundle,
 * which throws if either key is missing or null. The args instance, its Builder and the Bundle all
 * use the same two string keys, so renaming a key means changing it in every method here.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuickPayTopupFragmentArgs implements NavArgs {
  /**
   * Maps each argument's plain name to its String value. The getters cast entries back to String,
   * so no other type may be stored.
   */
  private final HashMap arguments = new HashMap();

  private QuickPayTopupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private QuickPayTopupFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickPayTopupFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickPayTopupFragmentArgs __result = new QuickPayTopupFragmentArgs();
    // Sets the class loader before reading, so any unparcelling of the bundle uses this class's
    // loader.
    bundle.setClassLoader(QuickPayTopupFragmentArgs.class.getClassLoader());
    // ecardUrl is checked before returnUrl, and the first missing or null key throws. A bundle
    // holding only returnUrl therefore fails on ecardUrl.
    if (bundle.containsKey("ecardUrl")) {
      String ecardUrl;
      // getString also returns null when the key holds a value of a different type, so such input
      // fails the null check below.
      ecardUrl = bundle.getString("ecardUrl");
      if (ecardUrl == null) {
        throw new IllegalArgumentException("Argument \"ecardUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ecardUrl", ecardUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"ecardUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("returnUrl")) {
      String returnUrl;
      returnUrl = bundle.getString("returnUrl");
      if (returnUrl == null) {
        throw new IllegalArgumentException("Argument \"returnUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("returnUrl", returnUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"returnUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEcardUrl() {
    return (String) arguments.get("ecardUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getReturnUrl() {
    return (String) arguments.get("returnUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ecardUrl")) {
      String ecardUrl = (String) arguments.get("ecardUrl");
      __result.putString("ecardUrl", ecardUrl);
    }
    if (arguments.containsKey("returnUrl")) {
      String returnUrl = (String) arguments.get("returnUrl");
      __result.putString("returnUrl", returnUrl);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    QuickPayTopupFragmentArgs that = (QuickPayTopupFragmentArgs) object;
    if (arguments.containsKey("ecardUrl") != that.arguments.containsKey("ecardUrl")) {
      return false;
    }
    if (getEcardUrl() != null ? !getEcardUrl().equals(that.getEcardUrl()) : that.getEcardUrl() != null) {
      return false;
    }
    if (arguments.containsKey("returnUrl") != that.arguments.containsKey("returnUrl")) {
      return false;
    }
    if (getReturnUrl() != null ? !getReturnUrl().equals(that.getReturnUrl()) : that.getReturnUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEcardUrl() != null ? getEcardUrl().hashCode() : 0);
    result = 31 * result + (getReturnUrl() != null ? getReturnUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QuickPayTopupFragmentArgs{"
        + "ecardUrl=" + getEcardUrl()
        + ", returnUrl=" + getReturnUrl()
        + "}";
  }

  /**
   * A mutable holder for the two values. Each build call copies the current map, so instances
   * built earlier do not change when a setter is called later.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String ecardUrl, @NonNull String returnUrl) {
      if (ecardUrl == null) {
        throw new IllegalArgumentException("Argument \"ecardUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ecardUrl", ecardUrl);
      if (returnUrl == null) {
        throw new IllegalArgumentException("Argument \"returnUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("returnUrl", returnUrl);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull QuickPayTopupFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QuickPayTopupFragmentArgs build() {
      QuickPayTopupFragmentArgs result = new QuickPayTopupFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEcardUrl(@NonNull String ecardUrl) {
      if (ecardUrl == null) {
        throw new IllegalArgumentException("Argument \"ecardUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ecardUrl", ecardUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setReturnUrl(@NonNull String returnUrl) {
      if (returnUrl == null) {
        throw new IllegalArgumentException("Argument \"returnUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("returnUrl", returnUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEcardUrl() {
      return (String) arguments.get("ecardUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReturnUrl() {
      return (String) arguments.get("returnUrl");
    }
  }
}
