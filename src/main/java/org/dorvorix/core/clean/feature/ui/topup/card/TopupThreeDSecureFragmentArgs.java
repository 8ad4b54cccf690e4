/*
 * Holds six required string navigation arguments (paReq, termUrl, md, acsUrl, successUrl and
 * errorUrl) and converts them to and from a Bundle. A sender fills a Builder, either with all six
 * values through its constructor or by copying an existing instance and then changing some with
 * setters. It calls build, then toBundle. The receiver rebuilds an equal instance with fromBundle,
 * which throws on any missing or null key. Every method reads one string-keyed HashMap, so the key
 * spellings in fromBundle, toBundle, the getters, equals and the Builder must stay identical.
 */
package org.dorvorix.core.clean.feature.ui.topup.card;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TopupThreeDSecureFragmentArgs implements NavArgs {
  /**
   * Stores each argument under its plain name as the key. The getters cast entries back to String,
   * so only String values may ever be put here, or a getter throws ClassCastException.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle uses this constructor, and it fills the empty map itself, key by key.
   */
  private TopupThreeDSecureFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TopupThreeDSecureFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TopupThreeDSecureFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TopupThreeDSecureFragmentArgs __result = new TopupThreeDSecureFragmentArgs();
    // Sets the loader before any read, so that any unparcelling of the bundle's contents uses this
    // class's class loader.
    bundle.setClassLoader(TopupThreeDSecureFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order, and the first missing or null one throws, so a partly
    // filled instance is never returned. For example, a bundle that lacks only md fails at md
    // after paReq and termUrl have already been read.
    if (bundle.containsKey("paReq")) {
      String paReq;
      // getString also returns null when the key holds a value of another type, so such a value is
      // rejected by the null check below.
      paReq = bundle.getString("paReq");
      if (paReq == null) {
        throw new IllegalArgumentException("Argument \"paReq\" is marked as non-null but was passed a null value.");
      }
      // The value is stored only after it passes both the presence check and the null check.
      __result.arguments.put("paReq", paReq);
    } else {
      throw new IllegalArgumentException("Required argument \"paReq\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("termUrl")) {
      String termUrl;
      termUrl = bundle.getString("termUrl");
      if (termUrl == null) {
        throw new IllegalArgumentException("Argument \"termUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("termUrl", termUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"termUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("md")) {
      String md;
      md = bundle.getString("md");
      if (md == null) {
        throw new IllegalArgumentException("Argument \"md\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("md", md);
    } else {
      throw new IllegalArgumentException("Required argument \"md\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("acsUrl")) {
      String acsUrl;
      acsUrl = bundle.getString("acsUrl");
      if (acsUrl == null) {
        throw new IllegalArgumentException("Argument \"acsUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("acsUrl", acsUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"acsUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("successUrl")) {
      String successUrl;
      successUrl = bundle.getString("successUrl");
      if (successUrl == null) {
        throw new IllegalArgumentException("Argument \"successUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("successUrl", successUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"successUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("errorUrl")) {
      String errorUrl;
      errorUrl = bundle.getString("errorUrl");
      if (errorUrl == null) {
        throw new IllegalArgumentException("Argument \"errorUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("errorUrl", errorUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"errorUrl\" is missing and does not have an android:defaultValue");
    }
    // When this point is reached, all six keys are present with non-null values.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPaReq() {
    return (String) arguments.get("paReq");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTermUrl() {
    return (String) arguments.get("termUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMd() {
    return (String) arguments.get("md");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAcsUrl() {
    return (String) arguments.get("acsUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSuccessUrl() {
    return (String) arguments.get("successUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getErrorUrl() {
    return (String) arguments.get("errorUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("paReq")) {
      String paReq = (String) arguments.get("paReq");
      __result.putString("paReq", paReq);
    }
    if (arguments.containsKey("termUrl")) {
      String termUrl = (String) arguments.get("termUrl");
      __result.putString("termUrl", termUrl);
    }
    if (arguments.containsKey("md")) {
      String md = (String) arguments.get("md");
      __result.putString("md", md);
    }
    if (arguments.containsKey("acsUrl")) {
      String acsUrl = (String) arguments.get("acsUrl");
      __result.putString("acsUrl", acsUrl);
    }
    if (arguments.containsKey("successUrl")) {
      String successUrl = (String) arguments.get("successUrl");
      __result.putString("successUrl", successUrl);
    }
    if (arguments.containsKey("errorUrl")) {
      String errorUrl = (String) arguments.get("errorUrl");
      __result.putString("errorUrl", errorUrl);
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
    TopupThreeDSecureFragmentArgs that = (TopupThreeDSecureFragmentArgs) object;
    // Checking presence first separates a key that is absent from a key that is stored with a null
    // value, because the getter returns null in both cases.
    if (arguments.containsKey("paReq") != that.arguments.containsKey("paReq")) {
      return false;
    }
    if (getPaReq() != null ? !getPaReq().equals(that.getPaReq()) : that.getPaReq() != null) {
      return false;
    }
    if (arguments.containsKey("termUrl") != that.arguments.containsKey("termUrl")) {
      return false;
    }
    if (getTermUrl() != null ? !getTermUrl().equals(that.getTermUrl()) : that.getTermUrl() != null) {
      return false;
    }
    if (arguments.containsKey("md") != that.arguments.containsKey("md")) {
      return false;
    }
    if (getMd() != null ? !getMd().equals(that.getMd()) : that.getMd() != null) {
      return false;
    }
    if (arguments.containsKey("acsUrl") != that.arguments.containsKey("acsUrl")) {
      return false;
    }
    if (getAcsUrl() != null ? !getAcsUrl().equals(that.getAcsUrl()) : that.getAcsUrl() != null) {
      return false;
    }
    if (arguments.containsKey("successUrl") != that.arguments.containsKey("successUrl")) {
      return false;
    }
    if (getSuccessUrl() != null ? !getSuccessUrl().equals(that.getSuccessUrl()) : that.getSuccessUrl() != null) {
      return false;
    }
    if (arguments.containsKey("errorUrl") != that.arguments.containsKey("errorUrl")) {
      return false;
    }
    if (getErrorUrl() != null ? !getErrorUrl().equals(that.getErrorUrl()) : that.getErrorUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPaReq() != null ? getPaReq().hashCode() : 0);
    result = 31 * result + (getTermUrl() != null ? getTermUrl().hashCode() : 0);
    result = 31 * result + (getMd() != null ? getMd().hashCode() : 0);
    result = 31 * result + (getAcsUrl() != null ? getAcsUrl().hashCode() : 0);
    result = 31 * result + (getSuccessUrl() != null ? getSuccessUrl().hashCode() : 0);
    result = 31 * result + (getErrorUrl() != null ? getErrorUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TopupThreeDSecureFragmentArgs{"
        + "paReq=" + getPaReq()
        + ", termUrl=" + getTermUrl()
        + ", md=" + getMd()
        + ", acsUrl=" + getAcsUrl()
        + ", successUrl=" + getSuccessUrl()
        + ", errorUrl=" + getErrorUrl()
        + "}";
  }

  /**
   * A mutable holder for the six values. build copies the map into a new args instance each time,
   * so one builder can produce several instances, with setter changes made between the calls.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String paReq, @NonNull String termUrl, @NonNull String md,
        @NonNull String acsUrl, @NonNull String successUrl, @NonNull String errorUrl) {
      if (paReq == null) {
        throw new IllegalArgumentException("Argument \"paReq\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paReq", paReq);
      if (termUrl == null) {
        throw new IllegalArgumentException("Argument \"termUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("termUrl", termUrl);
      if (md == null) {
        throw new IllegalArgumentException("Argument \"md\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("md", md);
      if (acsUrl == null) {
        throw new IllegalArgumentException("Argument \"acsUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("acsUrl", acsUrl);
      if (successUrl == null) {
        throw new IllegalArgumentException("Argument \"successUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("successUrl", successUrl);
      if (errorUrl == null) {
        throw new IllegalArgumentException("Argument \"errorUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("errorUrl", errorUrl);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TopupThreeDSecureFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TopupThreeDSecureFragmentArgs build() {
      // The new instance takes a copy of the current map, so later setters affect only instances
      // built afterwards.
      TopupThreeDSecureFragmentArgs result = new TopupThreeDSecureFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPaReq(@NonNull String paReq) {
      if (paReq == null) {
        throw new IllegalArgumentException("Argument \"paReq\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paReq", paReq);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTermUrl(@NonNull String termUrl) {
      if (termUrl == null) {
        throw new IllegalArgumentException("Argument \"termUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("termUrl", termUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMd(@NonNull String md) {
      if (md == null) {
        throw new IllegalArgumentException("Argument \"md\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("md", md);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAcsUrl(@NonNull String acsUrl) {
      if (acsUrl == null) {
        throw new IllegalArgumentException("Argument \"acsUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("acsUrl", acsUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSuccessUrl(@NonNull String successUrl) {
      if (successUrl == null) {
        throw new IllegalArgumentException("Argument \"successUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("successUrl", successUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setErrorUrl(@NonNull String errorUrl) {
      if (errorUrl == null) {
        throw new IllegalArgumentException("Argument \"errorUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("errorUrl", errorUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPaReq() {
      return (String) arguments.get("paReq");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTermUrl() {
      return (String) arguments.get("termUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMd() {
      return (String) arguments.get("md");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAcsUrl() {
      return (String) arguments.get("acsUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSuccessUrl() {
      return (String) arguments.get("successUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getErrorUrl() {
      return (String) arguments.get("errorUrl");
    }
  }
}
