/*
 * Builds the navigation actions that lead away from the wallet screen, with one static factory
 * method per destination. Each factory returns a NavDirections object that pairs an action id from
 * R with a Bundle of arguments. The create-account action takes a required currency code in its
 * factory, while the other three start empty and take optional values through chained setters.
 * Arguments stay in a per-object map until getArguments copies the ones that were set into a new
 * Bundle, so a key never set is left out of the Bundle rather than stored with a default. All four
 * equals and hashCode methods combine the argument values with the action id.
 */
package org.dorvorix.core.clean.feature.ui.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import org.dorvorix.core.R;

@SuppressWarnings("unused")
public class WalletFragmentDirections {
    /**
     * Holds only static factories, so it is never instantiated.
     */
    private WalletFragmentDirections() {}

    @NonNull
    public static ActionWalletFragmentToCreateAccount actionWalletFragmentToCreateAccount(
            @NonNull String currencyCode) {
        // A null currency code fails here with IllegalArgumentException, thrown by the
        // constructor's check.
        return new ActionWalletFragmentToCreateAccount(currencyCode);
    }

    @NonNull
    public static ActionWalletFragmentToAddToGPayFragment actionWalletFragmentToAddToGPayFragment() {
        // Returns an action with no arguments; call setAccountId on the result to pass an account
        // id.
        return new ActionWalletFragmentToAddToGPayFragment();
    }

    @NonNull
    public static ActionWalletFragmentToAccountSettingsHostFragment
            actionWalletFragmentToAccountSettingsHostFragment() {
        return new ActionWalletFragmentToAccountSettingsHostFragment();
    }

    @NonNull
    public static ActionWalletFragmentToThirdPartyCardSettingsFragment
            actionWalletFragmentToThirdPartyCardSettingsFragment() {
        return new ActionWalletFragmentToThirdPartyCardSettingsFragment();
    }

    @SuppressWarnings("unused")
    public static class ActionWalletFragmentToCreateAccount implements NavDirections {
        /**
         * Maps argument names to values; the names are the Bundle keys that getArguments writes.
         */
        private final HashMap arguments = new HashMap();

        private ActionWalletFragmentToCreateAccount(@NonNull String currencyCode) {
            // The @NonNull annotation is not enforced at run time, so a null from a caller that
            // ignores it is rejected explicitly here.
            if (currencyCode == null) {
                throw new IllegalArgumentException("Argument \"currencyCode\" is marked as non-null but "
                        + "was passed a null value.");
            }
            // Since the constructor always stores currencyCode and the setter also rejects null,
            // getCurrencyCode never returns null for this action.
            this.arguments.put("currencyCode", currencyCode);
        }

        @NonNull
        public ActionWalletFragmentToCreateAccount setCurrencyCode(@NonNull String currencyCode) {
            if (currencyCode == null) {
                throw new IllegalArgumentException("Argument \"currencyCode\" is marked as non-null but "
                        + "was passed a null value.");
            }
            // Replaces the earlier value, because the map keeps one entry per key; returning this
            // allows chaining.
            this.arguments.put("currencyCode", currencyCode);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Given the constructor, this key is always present, so the Bundle always carries
            // currencyCode.
            if (arguments.containsKey("currencyCode")) {
                String currencyCode = (String) arguments.get("currencyCode");
                result.putString("currencyCode", currencyCode);
            }
            return result;
        }

        @Override
        public int getActionId() {
            // The resource id that the navigation library looks up in the graph to find the
            // destination.
            return R.id.action_walletFragment_to_createAccount;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCurrencyCode() {
            return (String) arguments.get("currencyCode");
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
            ActionWalletFragmentToCreateAccount that = (ActionWalletFragmentToCreateAccount) object;
            // Presence is checked before values, so two actions are equal only when the same keys
            // were filled.
            if (arguments.containsKey("currencyCode") != that.arguments.containsKey("currencyCode")) {
                return false;
            }
            // Null-aware comparison: two null codes count as equal, and a null code never equals a
            // non-null one.
            if (getCurrencyCode() != null ? !getCurrencyCode().equals(that.getCurrencyCode())
                    : that.getCurrencyCode() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A null or absent code adds 0, giving 31*31 + actionId overall.
            result = 31 * result + (getCurrencyCode() != null ? getCurrencyCode().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWalletFragmentToCreateAccount(actionId=" + getActionId() + "){"
                    + "currencyCode=" + getCurrencyCode() + "}";
        }
    }

    @SuppressWarnings("unused")
    public static class ActionWalletFragmentToAddToGPayFragment implements NavDirections {
        /**
         * Starts empty; accountId exists only after setAccountId has been called.
         */
        private final HashMap arguments = new HashMap();

        private ActionWalletFragmentToAddToGPayFragment() {
        }

        /**
         * Returns this, so the call can be chained onto the factory result before navigating.
         */
        @NonNull
        public ActionWalletFragmentToAddToGPayFragment setAccountId(long accountId) {
            this.arguments.put("accountId", accountId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // When setAccountId was never called, the Bundle is returned empty rather than holding
            // 0.
            if (arguments.containsKey("accountId")) {
                long accountId = (long) arguments.get("accountId");
                result.putLong("accountId", accountId);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_walletFragment_to_addToGPayFragment;
        }

        @SuppressWarnings("unchecked")
        public long getAccountId() {
            // The cast unboxes the stored Long, so setAccountId must have been called before this
            // getter is used.
            return (long) arguments.get("accountId");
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
            ActionWalletFragmentToAddToGPayFragment that =
                    (ActionWalletFragmentToAddToGPayFragment) object;
            if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
                return false;
            }
            // Values are compared only when both hold the key; the check above has already made
            // presence equal.
            if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same fold as Long.hashCode: id 5 gives 5 ^ 0 = 5, so 31*1+5 = 36, then 36*31 = 1116
            // plus the action id.
            result = 31 * result + (int) (getAccountId() ^ (getAccountId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWalletFragmentToAddToGPayFragment(actionId=" + getActionId() + "){"
                    + "accountId=" + getAccountId() + "}";
        }
    }

    @SuppressWarnings("unused")
    public static class ActionWalletFragmentToAccountSettingsHostFragment implements NavDirections {
        /**
         * Starts empty, like the previous action; only setAccountId adds an entry.
         */
        private final HashMap arguments = new HashMap();

        private ActionWalletFragmentToAccountSettingsHostFragment() {
        }

        /**
         * The value is boxed into the map and reaches a Bundle only through getArguments.
         */
        @NonNull
        public ActionWalletFragmentToAccountSettingsHostFragment setAccountId(long accountId) {
            this.arguments.put("accountId", accountId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The key is copied only if it was set, so a destination can tell a missing id from an
            // id of 0.
            if (arguments.containsKey("accountId")) {
                long accountId = (long) arguments.get("accountId");
                result.putLong("accountId", accountId);
            }
            return result;
        }

        @Override
        public int getActionId() {
            // The action id is part of equals and hashCode, so actions with the same arguments but
            // different destinations are not equal.
            return R.id.action_walletFragment_to_accountSettingsHostFragment;
        }

        @SuppressWarnings("unchecked")
        public long getAccountId() {
            // Unboxes the stored Long; it needs setAccountId to have been called first.
            return (long) arguments.get("accountId");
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
            ActionWalletFragmentToAccountSettingsHostFragment that =
                    (ActionWalletFragmentToAccountSettingsHostFragment) object;
            if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
                return false;
            }
            // Compares ids only when both sides hold one; the presence check above has already
            // ruled out a mismatch.
            if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Calls getAccountId with no presence check, so it depends on the id having been set,
            // like the getter.
            result = 31 * result + (int) (getAccountId() ^ (getAccountId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWalletFragmentToAccountSettingsHostFragment(actionId=" + getActionId() + "){"
                    + "accountId=" + getAccountId() + "}";
        }
    }

    @SuppressWarnings("unused")
    public static class ActionWalletFragmentToThirdPartyCardSettingsFragment implements NavDirections {
        /**
         * Holds up to two optional entries, accountId and cardName, each added only by its setter.
         */
        private final HashMap arguments = new HashMap();

        private ActionWalletFragmentToThirdPartyCardSettingsFragment() {
        }

        /**
         * Sets the account id independently of the card name; either can be set alone or in any
         * order.
         */
        @NonNull
        public ActionWalletFragmentToThirdPartyCardSettingsFragment setAccountId(long accountId) {
            this.arguments.put("accountId", accountId);
            return this;
        }

        /**
         * Rejects a null card name with IllegalArgumentException, so the map never holds a null
         * cardName.
         */
        @NonNull
        public ActionWalletFragmentToThirdPartyCardSettingsFragment setCardName(@NonNull String cardName) {
            if (cardName == null) {
                throw new IllegalArgumentException("Argument \"cardName\" is marked as non-null but " +
                        "was passed a null value.");
            }
            this.arguments.put("cardName", cardName);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Each of the two keys is copied only if set, so the Bundle may hold neither key, one
            // of them, or both.
            Bundle result = new Bundle();
            if (arguments.containsKey("accountId")) {
                long accountId = (long) arguments.get("accountId");
                result.putLong("accountId", accountId);
            }
            if (arguments.containsKey("cardName")) {
                // Stored with putString, so the receiving side reads the name back as a String
                // under "cardName".
                String cardName = (String) arguments.get("cardName");
                result.putString("cardName", cardName);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_walletFragment_to_thirdPartyCardSettingsFragment;
        }

        @SuppressWarnings("unchecked")
        public long getAccountId() {
            return (long) arguments.get("accountId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCardName() {
            // Returns null when setCardName was never called, since the map then has no entry for
            // the key.
            return (String) arguments.get("cardName");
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
            ActionWalletFragmentToThirdPartyCardSettingsFragment that =
                    (ActionWalletFragmentToThirdPartyCardSettingsFragment) object;
            if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
                return false;
            }
            if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
                return false;
            }
            // Card-name presence is checked separately from accountId, so two actions with the
            // same id, where only one has a card name, are not equal.
            if (arguments.containsKey("cardName") != that.arguments.containsKey("cardName")) {
                return false;
            }
            // Null-aware comparison: when neither action holds a card name, both getters return
            // null and the names count as equal.
            if (getCardName() != null ? !getCardName().equals(that.getCardName()) : that.getCardName() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (int) (getAccountId() ^ (getAccountId() >>> 32));
            // Example: accountId 5 and no card name give 31*1+5 = 36, then 36*31+0 = 1116, then
            // 1116*31 = 34596 plus the action id.
            result = 31 * result + (getCardName() != null ? getCardName().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Builds the text from both getters, so it also needs accountId to have been set.
            return "ActionWalletFragmentToThirdPartyCardSettingsFragment(actionId=" + getActionId() + "){"
                    + "accountId=" + getAccountId() + ", "
                    + "cardName=" + getCardName() + "}";
        }
    }
}
