/*
 * Builds the navigation directions used from the account settings screens. Each static factory
 * returns either an argument-less ActionOnlyNavDirections or a new instance of a nested
 * NavDirections class bound to one fixed action id. Callers chain setters on that instance to
 * record arguments in its own private map. Navigation then reads getActionId and getArguments, and
 * only the arguments that were set are copied into the Bundle. The nested classes share no state;
 * each one compares, hashes and prints itself from the same map keys it writes.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard.Type;

public class AccountSettingsHostFragmentDirections {
  /**
   * Private, so this holder is reached only through its static factories and never instantiated.
   */
  private AccountSettingsHostFragmentDirections() {
  }

  /**
   * Returns an empty builder; accountId and cardholderNameArg are both added later through the
   * chained setters, or the destination gets a Bundle without them.
   */
  public static ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment actionAccountSettingsTabsFragmentToCreateVirtualCardFragment(
      ) {
    return new ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment();
  }

  /**
   * Nothing is checked at creation: an instance with no setAccountId call still navigates,
   * carrying an empty Bundle.
   */
  public static ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment actionAccountSettingsTabsFragmentToOrderPlasticCardFragment(
      ) {
    return new ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment();
  }

  /**
   * Same builder shape as the plastic-card one; accountId is the only argument it can carry, and
   * only the action id tells them apart.
   */
  public static ActionAccountSettingsTabsFragmentToLinkCardContainerActivity actionAccountSettingsTabsFragmentToLinkCardContainerActivity(
      ) {
    return new ActionAccountSettingsTabsFragmentToLinkCardContainerActivity();
  }

  /**
   * No builder class here: ActionOnlyNavDirections holds just the action id, so this destination
   * receives no arguments from this call.
   */
  public static NavDirections actionAccountSettingsTabsFragmentToActivatePlasticCardActivity() {
    return new ActionOnlyNavDirections(R.id.action_accountSettingsTabsFragment_to_activatePlasticCardActivity);
  }

  /**
   * The only argument is accountId; calling its setter twice keeps the later value because the map
   * key is overwritten.
   */
  public static ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity actionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity(
      ) {
    return new ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity();
  }

  /**
   * Each call creates a fresh map, so builders from separate calls never share arguments.
   */
  public static ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment actionAccountSettingsHostFragmentToReplaceVirtualCardFragment(
      ) {
    return new ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment();
  }

  /**
   * The only factory that takes a parameter; cardType is required and checked in the constructor,
   * so a null throws IllegalArgumentException here rather than at navigation time.
   */
  public static ActionAccountSettingsHostFragmentToChangeCardPinFragment actionAccountSettingsHostFragmentToChangeCardPinFragment(
      Type cardType) {
    return new ActionAccountSettingsHostFragmentToChangeCardPinFragment(cardType);
  }

  /**
   * Takes no parameters although the builder can hold four arguments; every one of them is added
   * by a setter and is optional in the Bundle.
   */
  public static ActionAccountSettingsHostFragmentToSecuritySettingsActivity actionAccountSettingsHostFragmentToSecuritySettingsActivity(
      ) {
    return new ActionAccountSettingsHostFragmentToSecuritySettingsActivity();
  }

  /**
   * This builder and the add-to-GPay one below have the same shape; apart from their class, they
   * differ only in the action id they return.
   */
  public static ActionAccountSettingsHostFragmentToGPaySettingsFragment actionAccountSettingsHostFragmentToGPaySettingsFragment(
      ) {
    return new ActionAccountSettingsHostFragmentToGPaySettingsFragment();
  }

  public static ActionAccountSettingsHostFragmentToAddToGPayFragment actionAccountSettingsHostFragmentToAddToGPayFragment(
      ) {
    return new ActionAccountSettingsHostFragmentToAddToGPayFragment();
  }

  /**
   * The only factory whose builder carries cardId and no accountId.
   */
  public static ActionAccountSettingsHostFragmentToChangeCardEPin actionAccountSettingsHostFragmentToChangeCardEPin(
      ) {
    return new ActionAccountSettingsHostFragmentToChangeCardEPin();
  }

  /**
   * Carries accountId and cardholderNameArg. hashCode and toString need accountId to be set, while
   * an unset cardholderNameArg simply reads as null.
   */
  public static class ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment implements NavDirections {
    /**
     * Keys double as the Bundle keys. A key exists only after its setter has run, and longs are
     * stored as boxed Long values.
     */
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment() {
    }

    @NonNull
    public ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment setAccountId(
        long accountId) {
      // Autoboxes the long into the map; a second call replaces the first value instead of adding
      // another.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment setCardholderNameArg(
        @NonNull String cardholderNameArg) {
      // The @NonNull annotation does not stop a Java caller at runtime, so this check throws
      // before the map is touched.
      if (cardholderNameArg == null) {
        throw new IllegalArgumentException("Argument \"cardholderNameArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardholderNameArg", cardholderNameArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call, so changes made to a returned Bundle never reach the stored
      // arguments.
      Bundle result = new Bundle();
      // The containsKey guard leaves an unset argument out of the Bundle entirely instead of
      // writing 0 for it.
      if (arguments.containsKey("accountId")) {
        // Casting the Object to long unboxes the stored Long; the guard above keeps a null from
        // reaching this unboxing.
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      if (arguments.containsKey("cardholderNameArg")) {
        String cardholderNameArg = (String) arguments.get("cardholderNameArg");
        result.putString("cardholderNameArg", cardholderNameArg);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // A fixed id per class; equals compares it last and hashCode folds it in last.
      return R.id.action_accountSettingsTabsFragment_to_createVirtualCardFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // If accountId was never set, get returns null and unboxing it throws NullPointerException.
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardholderNameArg() {
      // Returns null when the argument was never set, despite the @NonNull annotation.
      return (String) arguments.get("cardholderNameArg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Uses getClass rather than instanceof, so an instance only equals an object of exactly this
      // class.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment that = (ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment) object;
      // Presence is compared first: an accountId set to 0 never equals an unset one, even though
      // both would write nothing else.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      // The && short-circuit keeps getAccountId from running on an absent key, where it would
      // throw.
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
        return false;
      }
      if (arguments.containsKey("cardholderNameArg") != that.arguments.containsKey("cardholderNameArg")) {
        return false;
      }
      // Null-safe once presence matches: two builders that never set the name both read null here
      // and count as equal.
      if (getCardholderNameArg() != null ? !getCardholderNameArg().equals(that.getCardholderNameArg()) : that.getCardholderNameArg() != null) {
        return false;
      }
      // Both sides read the same action id constant, so after the class check this step does not
      // separate two instances of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into an int by XOR of its high and low halves, the same result as
      // Long.hashCode. Example: accountId 5 gives 5 ^ 0 = 5, so result becomes 31 * 1 + 5 = 36
      // before the next field. This throws if accountId was never set.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      // An unset name contributes 0, matching how equals treats two null names as equal.
      result = 31 * result + (getCardholderNameArg() != null ? getCardholderNameArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // getAccountId throws here if accountId is unset, while a missing name prints as "null".
      return "ActionAccountSettingsTabsFragmentToCreateVirtualCardFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + ", cardholderNameArg=" + getCardholderNameArg()
          + "}";
    }
  }

  /**
   * Carries accountId only; every method below reads that one key.
   */
  public static class ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment() {
    }

    @NonNull
    public ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment setAccountId(
        long accountId) {
      // A repeated call overwrites the key, so the last accountId given is the one that is sent.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // An unset accountId leaves the Bundle empty, not holding 0.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // Constant per class, so two of these builders differ only by their accountId.
      return R.id.action_accountSettingsTabsFragment_to_orderPlasticCardFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Unboxes the stored Long; this throws NullPointerException when setAccountId was never
      // called.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment that = (ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment) object;
      // Checks presence before value so the getter below is reached only when both sides hold
      // accountId.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // Example: accountId 4294967297 has high half 1 and low half 1; their XOR truncated to int
      // is 0, so result becomes 31 * 1 + 0 = 31.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads accountId through the getter, so printing an instance without it throws.
      return "ActionAccountSettingsTabsFragmentToOrderPlasticCardFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * Carries accountId only, with the same presence rules as the other single-argument builders.
   */
  public static class ActionAccountSettingsTabsFragmentToLinkCardContainerActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsTabsFragmentToLinkCardContainerActivity() {
    }

    @NonNull
    public ActionAccountSettingsTabsFragmentToLinkCardContainerActivity setAccountId(long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Only a set accountId is copied, so the receiver sees the key as missing rather than as 0.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // The action id is the only thing besides its class that separates this builder from the
      // other accountId-only ones.
      return R.id.action_accountSettingsTabsFragment_to_linkCardContainerActivity;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Throws NullPointerException on unboxing when accountId is absent.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsTabsFragmentToLinkCardContainerActivity that = (ActionAccountSettingsTabsFragmentToLinkCardContainerActivity) object;
      // If exactly one side has accountId, the instances are unequal without reading any value.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // Example: accountId -1 is all ones; shifting right by 32 gives 0xFFFFFFFF, the XOR leaves
      // ones only in the high half, and the int cast keeps 0, so result becomes 31.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Requires accountId to be set, because the getter unboxes it.
      return "ActionAccountSettingsTabsFragmentToLinkCardContainerActivity(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * Carries accountId only.
   */
  public static class ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity() {
    }

    @NonNull
    public ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity setAccountId(
        long accountId) {
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Fresh Bundle per call; it holds at most the single accountId entry.
      Bundle result = new Bundle();
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // Fixed for this class and read by equals and hashCode.
      return R.id.action_accountSettingsTabsFragment_to_sharingAccountInfoEntryActivity;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Unboxing a missing value throws, so callers set accountId before reading it back.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity that = (ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity) object;
      // Presence mismatch decides inequality before any value comparison.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // The XOR of the two halves folds the 64-bit id into an int; accountId 10 gives 10, so
      // result becomes 41.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Throws if accountId was never set, because the getter unboxes it.
      return "ActionAccountSettingsTabsFragmentToSharingAccountInfoEntryActivity(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * Carries accountId only.
   */
  public static class ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment() {
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment setAccountId(long accountId) {
      // The last call wins because the map keeps a single entry per key.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Writes accountId only if it was set, so an unset id never arrives as 0.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // The fixed id that equals and hashCode fold in.
      return R.id.action_accountSettingsHostFragment_to_replaceVirtualCardFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // NullPointerException on unboxing when accountId is absent.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment that = (ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment) object;
      // Short-circuits on a presence mismatch so the getter is never called on a missing key.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // Needs accountId set; with accountId 2, result becomes 31 * 1 + 2 = 33 before the action id
      // is added.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls the getter, so it throws for an instance that never received accountId.
      return "ActionAccountSettingsHostFragmentToReplaceVirtualCardFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * The only builder created with an argument already present: cardType is stored by the
   * constructor, while accountId and cardId stay optional.
   */
  public static class ActionAccountSettingsHostFragmentToChangeCardPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAccountSettingsHostFragmentToChangeCardPinFragment(
        @NonNull Type cardType) {
      // Rejects null before the map is written, so every instance starts with a non-null cardType.
      if (cardType == null) {
        throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
      }
      // Stored from construction, so getCardType never reads a missing key.
      this.arguments.put("cardType", cardType);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAccountSettingsHostFragmentToChangeCardPinFragment setAccountId(long accountId) {
      // Optional; getAccountId, hashCode and toString unbox it and need it to be set.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAccountSettingsHostFragmentToChangeCardPinFragment setCardType(
        @NonNull Type cardType) {
      // The same null rule as the constructor, so cardType can be replaced but never cleared.
      if (cardType == null) {
        throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardType", cardType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAccountSettingsHostFragmentToChangeCardPinFragment setCardId(long cardId) {
      // Optional in the Bundle, but hashCode and toString unbox it and need it to be set.
      this.arguments.put("cardId", cardId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies each of the three arguments independently, only when its key is present.
      Bundle result = new Bundle();
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      if (arguments.containsKey("cardType")) {
        Type cardType = (Type) arguments.get("cardType");
        // Chooses the Bundle storage from the interfaces of Type at runtime: putParcelable when
        // Type implements Parcelable; a null value would also go through this branch as a null
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(Type.class) || cardType == null) {
          result.putParcelable("cardType", (Parcelable) Parcelable.class.cast(cardType));
        } else if (Serializable.class.isAssignableFrom(Type.class)) {
          result.putSerializable("cardType", (Serializable) Serializable.class.cast(cardType));
        } else {
          // Reached only if Type is neither Parcelable nor Serializable; it throws when the Bundle
          // is built, that is, at navigation time.
          throw new UnsupportedOperationException(Type.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // cardId is written only when its setter ran.
      if (arguments.containsKey("cardId")) {
        long cardId = (long) arguments.get("cardId");
        result.putLong("cardId", cardId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_accountSettingsHostFragment_to_changeCardPinFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Type getCardType() {
      // Constructor and setter both reject null, so this returns a non-null value.
      return (Type) arguments.get("cardType");
    }

    @SuppressWarnings("unchecked")
    public long getCardId() {
      // Unboxing throws NullPointerException if setCardId was never called.
      return (long) arguments.get("cardId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsHostFragmentToChangeCardPinFragment that = (ActionAccountSettingsHostFragmentToChangeCardPinFragment) object;
      // Each of the three keys is checked for presence before its value.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
        return false;
      }
      // cardType is present on every instance of this class, so this presence check matches for
      // any two of them.
      if (arguments.containsKey("cardType") != that.arguments.containsKey("cardType")) {
        return false;
      }
      // Compares cardType with equals, so two distinct but equal values still match.
      if (getCardType() != null ? !getCardType().equals(that.getCardType()) : that.getCardType() != null) {
        return false;
      }
      // cardId presence is compared first, so the getter at the next check runs only when both
      // sides hold it.
      if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
        return false;
      }
      if (arguments.containsKey("cardId") && getCardId() != that.getCardId()) {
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
      // Unboxes accountId and cardId without presence checks, so hashing needs both set; the
      // builder from the factory holds only cardType.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      // Uses the cardType hash; the 0 branch covers a null that the setters never allow in.
      result = 31 * result + (getCardType() != null ? getCardType().hashCode() : 0);
      // Example: cardId 7 folds to 7, so this step adds 7 to 31 times the running result.
      result = 31 * result + (int)(getCardId() ^ (getCardId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads all three getters, so it throws unless accountId and cardId have been set.
      return "ActionAccountSettingsHostFragmentToChangeCardPinFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + ", cardType=" + getCardType()
          + ", cardId=" + getCardId()
          + "}";
    }
  }

  /**
   * Directions to the security settings activity with four optional arguments; the two strings are
   * non-null whenever present, and the two longs must be set before the getters, hashCode or
   * toString are used.
   */
  public static class ActionAccountSettingsHostFragmentToSecuritySettingsActivity implements NavDirections {
    /**
     * Four possible keys: accountId, accountName, accountCurrencySymbol and cardId.
     */
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsHostFragmentToSecuritySettingsActivity() {
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToSecuritySettingsActivity setAccountId(long accountId) {
      // Overwrites an earlier accountId if called again.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToSecuritySettingsActivity setAccountName(
        @NonNull String accountName) {
      // Stops a null name before it enters the map, so a present accountName is always non-null.
      if (accountName == null) {
        throw new IllegalArgumentException("Argument \"accountName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountName", accountName);
      return this;
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToSecuritySettingsActivity setAccountCurrencySymbol(
        @NonNull String accountCurrencySymbol) {
      // The same null rule for the currency symbol.
      if (accountCurrencySymbol == null) {
        throw new IllegalArgumentException("Argument \"accountCurrencySymbol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accountCurrencySymbol", accountCurrencySymbol);
      return this;
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToSecuritySettingsActivity setCardId(long cardId) {
      // Optional like the other three; a second call replaces the first value.
      this.arguments.put("cardId", cardId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each argument is copied only when set, so the Bundle holds zero to four entries.
      Bundle result = new Bundle();
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      // Strings go in with putString only when present, so an unset name is missing from the
      // Bundle rather than null.
      if (arguments.containsKey("accountName")) {
        String accountName = (String) arguments.get("accountName");
        result.putString("accountName", accountName);
      }
      // The same presence rule for the currency symbol.
      if (arguments.containsKey("accountCurrencySymbol")) {
        String accountCurrencySymbol = (String) arguments.get("accountCurrencySymbol");
        result.putString("accountCurrencySymbol", accountCurrencySymbol);
      }
      // cardId follows accountId's rule; an unset value is omitted, not written as 0.
      if (arguments.containsKey("cardId")) {
        long cardId = (long) arguments.get("cardId");
        result.putLong("cardId", cardId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_accountSettingsHostFragment_to_securitySettingsActivity;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountName() {
      // Reads null if setAccountName was never called, despite the annotation.
      return (String) arguments.get("accountName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountCurrencySymbol() {
      // Also null when never set.
      return (String) arguments.get("accountCurrencySymbol");
    }

    @SuppressWarnings("unchecked")
    public long getCardId() {
      // Unboxing throws when cardId is absent.
      return (long) arguments.get("cardId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsHostFragmentToSecuritySettingsActivity that = (ActionAccountSettingsHostFragmentToSecuritySettingsActivity) object;
      // Presence of each key is compared before its value, in the same key order used by
      // getArguments.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
        return false;
      }
      if (arguments.containsKey("accountName") != that.arguments.containsKey("accountName")) {
        return false;
      }
      // Null-safe comparison, so two builders that never set a name match here.
      if (getAccountName() != null ? !getAccountName().equals(that.getAccountName()) : that.getAccountName() != null) {
        return false;
      }
      if (arguments.containsKey("accountCurrencySymbol") != that.arguments.containsKey("accountCurrencySymbol")) {
        return false;
      }
      // The same null-safe rule for the currency symbol.
      if (getAccountCurrencySymbol() != null ? !getAccountCurrencySymbol().equals(that.getAccountCurrencySymbol()) : that.getAccountCurrencySymbol() != null) {
        return false;
      }
      if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
        return false;
      }
      // The short-circuit avoids unboxing a missing cardId.
      if (arguments.containsKey("cardId") && getCardId() != that.getCardId()) {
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
      // Unboxes accountId and cardId directly, so both must be set before hashing.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      // A missing name contributes 0, consistent with equals treating two nulls as equal.
      result = 31 * result + (getAccountName() != null ? getAccountName().hashCode() : 0);
      result = 31 * result + (getAccountCurrencySymbol() != null ? getAccountCurrencySymbol().hashCode() : 0);
      // Example: cardId 3 folds to 3 before it is added to 31 times the running result.
      result = 31 * result + (int)(getCardId() ^ (getCardId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset strings print as "null", while an unset long makes the getter throw.
      return "ActionAccountSettingsHostFragmentToSecuritySettingsActivity(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + ", accountName=" + getAccountName()
          + ", accountCurrencySymbol=" + getAccountCurrencySymbol()
          + ", cardId=" + getCardId()
          + "}";
    }
  }

  /**
   * Carries accountId only.
   */
  public static class ActionAccountSettingsHostFragmentToGPaySettingsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsHostFragmentToGPaySettingsFragment() {
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToGPaySettingsFragment setAccountId(long accountId) {
      // A repeated call replaces the stored accountId.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // The Bundle stays empty until accountId is set.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // Separates this builder from the add-to-GPay one in equals and hashCode, along with their
      // classes.
      return R.id.action_accountSettingsHostFragment_to_gPaySettingsFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Throws NullPointerException when accountId is missing.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsHostFragmentToGPaySettingsFragment that = (ActionAccountSettingsHostFragmentToGPaySettingsFragment) object;
      // If exactly one side holds accountId, they are unequal with no getter call.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // With accountId 1, result becomes 32 before the action id is folded in.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Needs accountId set, because it calls the unboxing getter.
      return "ActionAccountSettingsHostFragmentToGPaySettingsFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * Carries accountId only.
   */
  public static class ActionAccountSettingsHostFragmentToAddToGPayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsHostFragmentToAddToGPayFragment() {
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToAddToGPayFragment setAccountId(long accountId) {
      // The last value given is kept.
      this.arguments.put("accountId", accountId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // An absent accountId means an empty Bundle.
      if (arguments.containsKey("accountId")) {
        long accountId = (long) arguments.get("accountId");
        result.putLong("accountId", accountId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // The fixed id that equals and hashCode fold in.
      return R.id.action_accountSettingsHostFragment_to_addToGPayFragment;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      // Unboxing a missing key throws NullPointerException.
      return (long) arguments.get("accountId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsHostFragmentToAddToGPayFragment that = (ActionAccountSettingsHostFragmentToAddToGPayFragment) object;
      // Presence decides first, so a set 0 never equals an unset id.
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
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
      // Requires accountId; a value of 0 adds nothing, leaving 31 before the action id.
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Throws for an instance without accountId.
      return "ActionAccountSettingsHostFragmentToAddToGPayFragment(actionId=" + getActionId() + "){"
          + "accountId=" + getAccountId()
          + "}";
    }
  }

  /**
   * Carries cardId only, with no accountId key.
   */
  public static class ActionAccountSettingsHostFragmentToChangeCardEPin implements NavDirections {
    /**
     * Holds only a cardId entry, once setCardId has run.
     */
    private final HashMap arguments = new HashMap();

    private ActionAccountSettingsHostFragmentToChangeCardEPin() {
    }

    @NonNull
    public ActionAccountSettingsHostFragmentToChangeCardEPin setCardId(long cardId) {
      // A second call overwrites the earlier cardId.
      this.arguments.put("cardId", cardId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // The Bundle holds cardId only if it was set.
      if (arguments.containsKey("cardId")) {
        long cardId = (long) arguments.get("cardId");
        result.putLong("cardId", cardId);
      }
      return result;
    }

    @Override
    public int getActionId() {
      // Compared last in equals and folded in last in hashCode.
      return R.id.action_accountSettingsHostFragment_to_changeCardEPin;
    }

    @SuppressWarnings("unchecked")
    public long getCardId() {
      // Throws NullPointerException on unboxing if cardId is absent.
      return (long) arguments.get("cardId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAccountSettingsHostFragmentToChangeCardEPin that = (ActionAccountSettingsHostFragmentToChangeCardEPin) object;
      // A presence mismatch ends the comparison before any value is unboxed.
      if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
        return false;
      }
      if (arguments.containsKey("cardId") && getCardId() != that.getCardId()) {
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
      // Example: cardId 3 gives result 31 * 1 + 3 = 34, and the next line returns 31 * 34 +
      // actionId, that is 1054 plus the action id.
      result = 31 * result + (int)(getCardId() ^ (getCardId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls getCardId, so it throws unless cardId has been set.
      return "ActionAccountSettingsHostFragmentToChangeCardEPin(actionId=" + getActionId() + "){"
          + "cardId=" + getCardId()
          + "}";
    }
  }
}
