/*
 * Builds the navigation action from the e-PIN setup screen to the card selection screen, carrying
 * an optional CardsPresentation under the cards key. The factory returns an action with no cards,
 * and setCards stores one, null included. getArguments packs it into a Bundle with the same
 * Parcelable-or-Serializable choice that SelectCardFragmentArgs.toBundle makes, under the key
 * SelectCardFragmentArgs.fromBundle reads. getActionId gives the fixed action id.
 */
package org.dorvorix.core.clean.feature.ui.epin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.epin.model.CardsPresentation;

public class SetEPinFragmentDirections {
  private SetEPinFragmentDirections() {
  }

  @NonNull
  public static ActionSetEPinFragmentToSelectCardFragment actionSetEPinFragmentToSelectCardFragment(
      ) {
    return new ActionSetEPinFragmentToSelectCardFragment();
  }

  public static class ActionSetEPinFragmentToSelectCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSetEPinFragmentToSelectCardFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSetEPinFragmentToSelectCardFragment setCards(CardsPresentation cards) {
      // Null is accepted and still counts as a present argument, so getArguments writes a null
      // entry for it.
      this.arguments.put("cards", cards);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cards")) {
        CardsPresentation cards = (CardsPresentation) arguments.get("cards");
        // Class.cast(null) returns null, so a null cards goes through putParcelable whatever
        // CardsPresentation implements.
        if (Parcelable.class.isAssignableFrom(CardsPresentation.class) || cards == null) {
          __result.putParcelable("cards", Parcelable.class.cast(cards));
        } else if (Serializable.class.isAssignableFrom(CardsPresentation.class)) {
          __result.putSerializable("cards", Serializable.class.cast(cards));
        } else {
          throw new UnsupportedOperationException(CardsPresentation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_setEPinFragment_to_selectCardFragment;
    }

    @SuppressWarnings("unchecked")
    public CardsPresentation getCards() {
      return (CardsPresentation) arguments.get("cards");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSetEPinFragmentToSelectCardFragment that = (ActionSetEPinFragmentToSelectCardFragment) object;
      // An action with no cards and one with an explicit null cards differ here, though both
      // return null from getCards.
      if (arguments.containsKey("cards") != that.arguments.containsKey("cards")) {
        return false;
      }
      if (getCards() != null ? !getCards().equals(that.getCards()) : that.getCards() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null or missing cards adds 0 before the action id is mixed in.
      result = 31 * result + (getCards() != null ? getCards().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSetEPinFragmentToSelectCardFragment(actionId=" + getActionId() + "){"
          + "cards=" + getCards()
          + "}";
    }
  }
}
