/*
 * Holds the optional cards argument, a CardsPresentation, that a navigation destination receives,
 * in a raw HashMap keyed by argument name. fromBundle reads it from an Android Bundle, and
 * toBundle writes it back as a Parcelable or a Serializable, whichever CardsPresentation
 * implements. The nested Builder starts empty or from an existing instance, and build copies its
 * map so the Builder can keep changing.
 */
package org.dorvorix.core.clean.feature.ui.epin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.dorvorix.core.clean.feature.ui.epin.model.CardsPresentation;

public class SelectCardFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SelectCardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectCardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectCardFragmentArgs __result = new SelectCardFragmentArgs();
    bundle.setClassLoader(SelectCardFragmentArgs.class.getClassLoader());
    // With no cards key nothing is stored, so getCards returns null. Even so, the instance is not
    // equal to one holding an explicit null.
    if (bundle.containsKey("cards")) {
      CardsPresentation cards;
      // The check looks at the class, not the value, so its result is the same on every call.
      // bundle.get returns the stored object whether it was written as a Parcelable or a
      // Serializable.
      if (Parcelable.class.isAssignableFrom(CardsPresentation.class) || Serializable.class.isAssignableFrom(CardsPresentation.class)) {
        cards = (CardsPresentation) bundle.get("cards");
      } else {
        throw new UnsupportedOperationException(CardsPresentation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("cards", cards);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public CardsPresentation getCards() {
    return (CardsPresentation) arguments.get("cards");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cards")) {
      CardsPresentation cards = (CardsPresentation) arguments.get("cards");
      // A null value takes this branch whatever the type implements, because Class.cast(null)
      // returns null for any class. A null cards is therefore stored as a null Parcelable entry.
      if (Parcelable.class.isAssignableFrom(CardsPresentation.class) || cards == null) {
        __result.putParcelable("cards", Parcelable.class.cast(cards));
      } else if (Serializable.class.isAssignableFrom(CardsPresentation.class)) {
        // Reached only for a non-null value when CardsPresentation is Serializable but not
        // Parcelable.
        __result.putSerializable("cards", Serializable.class.cast(cards));
      } else {
        throw new UnsupportedOperationException(CardsPresentation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    SelectCardFragmentArgs that = (SelectCardFragmentArgs) object;
    if (arguments.containsKey("cards") != that.arguments.containsKey("cards")) {
      return false;
    }
    if (getCards() != null ? !getCards().equals(that.getCards()) : that.getCards() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null or absent cards contributes 0, so both hash alike while equals still tells them
    // apart.
    result = 31 * result + (getCards() != null ? getCards().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectCardFragmentArgs{"
        + "cards=" + getCards()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SelectCardFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SelectCardFragmentArgs build() {
      SelectCardFragmentArgs result = new SelectCardFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCards(CardsPresentation cards) {
      // Accepts null, which is stored as a present key with a null value.
      this.arguments.put("cards", cards);
      return this;
    }

    @SuppressWarnings("unchecked")
    public CardsPresentation getCards() {
      return (CardsPresentation) arguments.get("cards");
    }
  }
}
