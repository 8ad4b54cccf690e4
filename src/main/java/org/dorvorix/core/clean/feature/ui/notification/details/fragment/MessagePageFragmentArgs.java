/*
 * Carries the two string arguments of a message page, title and message, in a map keyed by their
 * names. fromBundle reads both from a navigation bundle and rejects an absent or null value, and
 * toBundle writes them back under the same keys. The Builder takes both values up front, lets
 * either be replaced and copies its map into a new instance on build. equals, hashCode and
 * toString all work from the two stored values.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of a notification message page: its title and message text, both required.
 */
public class MessagePageFragmentArgs implements NavArgs {
  /**
   * Values go in only through fromBundle and the Builder, both of which reject null, so each
   * instance holds two non-null strings.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Both constructors are private, so instances come only from fromBundle or Builder.build.
   */
  private MessagePageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MessagePageFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so a later builder setter does not change an instance already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MessagePageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MessagePageFragmentArgs __result = new MessagePageFragmentArgs();
    bundle.setClassLoader(MessagePageFragmentArgs.class.getClassLoader());
    // Title is checked before message, so a bundle lacking both reports the missing title; either
    // failure throws IllegalArgumentException.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("message")) {
      String message;
      message = bundle.getString("message");
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("message", message);
    } else {
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    // Never null for an instance, since both ways of making one store a title.
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMessage() {
    return (String) arguments.get("message");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are always stored, so the bundle carries both and fromBundle of it gives an equal
    // instance.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("message")) {
      String message = (String) arguments.get("message");
      __result.putString("message", message);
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
    MessagePageFragmentArgs that = (MessagePageFragmentArgs) object;
    // Presence of each key is compared first, then its value.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
      return false;
    }
    if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hash over both values in order, so equal instances hash equally; for title "a" (97) and
    // message "b" (98) it is 31 × (31 + 97) + 98 = 4066.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MessagePageFragmentArgs{"
        + "title=" + getTitle()
        + ", message=" + getMessage()
        + "}";
  }

  /**
   * Starts from both values or from a copy of an existing instance; setters replace one value and
   * return the builder for chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title, @NonNull String message) {
      // Checks nulls at run time, since the annotations do not stop a Java caller from passing
      // null.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MessagePageFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MessagePageFragmentArgs build() {
      MessagePageFragmentArgs result = new MessagePageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMessage(@NonNull String message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMessage() {
      return (String) arguments.get("message");
    }
  }
}
