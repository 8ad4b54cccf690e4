/*
 * Moves the arguments of the card PIN change screen between a navigation Bundle and typed getters.
 * fromBundle reads accountId, cardType and cardId into a private key map in that order, and it
 * throws before returning if cardType cannot be read. toBundle writes each present key back out.
 * Builder keeps its own map, seeded either from an existing instance or from a cardType, and build
 * copies it into a new instance. equals and hashCode treat an absent long argument as different
 * from one stored as 0.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.changepin.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard;

/**
 * Arguments for the card PIN change screen. cardType is required and is never null in any
 * instance, because fromBundle and every builder path reject a missing or null value. accountId
 * and cardId are optional; fromBundle gives a missing one the navigation graph's default, 0.
 */
public class ChangeCardPinFragmentArgs implements NavArgs {
  /**
   * Holds boxed Long values for accountId and cardId and the PaymentCard.Type for cardType;
   * entries are added only during construction.
   */
  private final HashMap arguments = new HashMap();

  private ChangeCardPinFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChangeCardPinFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChangeCardPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChangeCardPinFragmentArgs __result = new ChangeCardPinFragmentArgs();
    bundle.setClassLoader(ChangeCardPinFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("accountId")) {
      long accountId;
      accountId = bundle.getLong("accountId");
      __result.arguments.put("accountId", accountId);
    } else {
      __result.arguments.put("accountId", 0L);
    }
    if (bundle.containsKey("cardType")) {
      PaymentCard.Type cardType;
      // Reading goes ahead only when PaymentCard.Type implements Parcelable or Serializable;
      // Bundle.get returns the stored value for either kind, and the cast gives it its type.
      if (Parcelable.class.isAssignableFrom(PaymentCard.Type.class) || Serializable.class.isAssignableFrom(PaymentCard.Type.class)) {
        cardType = (PaymentCard.Type) bundle.get("cardType");
      } else {
        throw new UnsupportedOperationException(PaymentCard.Type.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected just like a missing key, which keeps cardType
      // non-null in every instance fromBundle returns.
      if (cardType == null) {
        throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardType", cardType);
    } else {
      // Any exception here leaves no partly filled instance behind, because __result is returned
      // only at the end.
      throw new IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cardId")) {
      long cardId;
      cardId = bundle.getLong("cardId");
      __result.arguments.put("cardId", cardId);
    } else {
      // cardId defaults to 0 like accountId, so an instance returned by fromBundle always has all
      // three keys.
      __result.arguments.put("cardId", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getAccountId() {
    // Throws NullPointerException if accountId is absent (a builder that never set it), since the
    // missing entry unboxes from null. getCardId behaves the same way.
    return (long) arguments.get("accountId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PaymentCard.Type getCardType() {
    // Relies on every construction path storing a non-null cardType; Builder(original) copies it
    // from an instance that already has one.
    return (PaymentCard.Type) arguments.get("cardType");
  }

  @SuppressWarnings("unchecked")
  public long getCardId() {
    return (long) arguments.get("cardId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("accountId")) {
      long accountId = (Long) arguments.get("accountId");
      __result.putLong("accountId", accountId);
    }
    if (arguments.containsKey("cardType")) {
      PaymentCard.Type cardType = (PaymentCard.Type) arguments.get("cardType");
      // A Parcelable type is written with putParcelable, and otherwise a Serializable one with
      // putSerializable; fromBundle reads either back with Bundle.get.
      if (Parcelable.class.isAssignableFrom(PaymentCard.Type.class) || cardType == null) {
        __result.putParcelable("cardType", (Parcelable) Parcelable.class.cast(cardType));
      } else if (Serializable.class.isAssignableFrom(PaymentCard.Type.class)) {
        __result.putSerializable("cardType", (Serializable) Serializable.class.cast(cardType));
      } else {
        // Reached only when the type is neither Parcelable nor Serializable, which matches the
        // check in fromBundle.
        throw new UnsupportedOperationException(PaymentCard.Type.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("cardId")) {
      long cardId = (Long) arguments.get("cardId");
      __result.putLong("cardId", cardId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChangeCardPinFragmentArgs that = (ChangeCardPinFragmentArgs) object;
    // Presence is compared before each value, so a missing accountId or cardId never equals a
    // stored 0.
    if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
      return false;
    }
    if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
      return false;
    }
    if (arguments.containsKey("cardType") != that.arguments.containsKey("cardType")) {
      return false;
    }
    // cardType values are compared with equals, with null handled on either side.
    if (getCardType() != null ? !getCardType().equals(that.getCardType()) : that.getCardType() != null) {
      return false;
    }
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
    // Example: accountId 1, cardId 2 and a cardType hash of h give 31*1+1 = 32, then 31*32+h =
    // 992+h, then 31*(992+h)+2 = 30754+31h.
    result = 31 * result + (arguments.containsKey("accountId") ? (int)(getAccountId() ^ (getAccountId() >>> 32)) : 0);
    result = 31 * result + (getCardType() != null ? getCardType().hashCode() : 0);
    result = 31 * result + (arguments.containsKey("cardId") ? (int)(getCardId() ^ (getCardId() >>> 32)) : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads the long entries straight from the map, so an absent one prints as null instead of
    // throwing through a getter.
    return "ChangeCardPinFragmentArgs{"
        + "accountId=" + arguments.get("accountId")
        + ", cardType=" + getCardType()
        + ", cardId=" + arguments.get("cardId")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ChangeCardPinFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The only Builder path that starts without an instance takes cardType up front, so the
     * required argument is present in whatever build returns.
     */
    public Builder(@NonNull PaymentCard.Type cardType) {
      if (cardType == null) {
        throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardType", cardType);
    }

    @NonNull
    public ChangeCardPinFragmentArgs build() {
      // The private constructor copies this map, so later setter calls do not change an instance
      // already built.
      ChangeCardPinFragmentArgs result = new ChangeCardPinFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public Builder setCardType(@NonNull PaymentCard.Type cardType) {
      if (cardType == null) {
        throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardType", cardType);
      return this;
    }

    @NonNull
    public Builder setCardId(long cardId) {
      this.arguments.put("cardId", cardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Throws NullPointerException unless setAccountId was called or the copied instance held
      // accountId; getCardId behaves the same way.
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentCard.Type getCardType() {
      return (PaymentCard.Type) arguments.get("cardType");
    }

    @SuppressWarnings("unchecked")
    public long getCardId() {
      return (long) arguments.get("cardId");
    }
  }
}
