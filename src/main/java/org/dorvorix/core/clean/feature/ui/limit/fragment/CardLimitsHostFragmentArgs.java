/*
 * Carries two required navigation arguments, a non-null card type string and a long account id, in
 * a private map, and converts them to and from a Bundle. fromBundle checks cardType first and then
 * accountId, throwing IllegalArgumentException on the first missing or null value; the Builder
 * applies the same non-null rule to cardType in its constructor and setter. toBundle writes both
 * entries back under the same keys, while equals, hashCode and toString read them through the
 * getters.
 */
package org.dorvorix.core.clean.feature.ui.limit.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CardLimitsHostFragmentArgs implements NavArgs {
    /**
     * Maps argument names to a String and a boxed Long; fromBundle and the first Builder
     * constructor always store both keys.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private CardLimitsHostFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
private CardLimitsHostFragmentArgs(HashMap argumentsMap) {
        // Takes a copy of the builder's map, so a Builder can keep changing and be reused after
        // build without affecting earlier results.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CardLimitsHostFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CardLimitsHostFragmentArgs __result = new CardLimitsHostFragmentArgs();
        bundle.setClassLoader(CardLimitsHostFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("cardType")) {
            String cardType;
            cardType = bundle.getString("cardType");
            // getString returns null both for an explicit null and for a value of another type, so
            // either case fails here instead of storing null.
            if (cardType == null) {
                throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cardType", cardType);
        } else {
            throw new IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("accountId")) {
            long accountId;
            // Unlike cardType, the long has no null check; a present key whose value is null or
            // not a long reads as 0.
            accountId = bundle.getLong("accountId");
            __result.arguments.put("accountId", accountId);
        } else {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardType() {
        return (String) arguments.get("cardType");
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
        return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("cardType")) {
            String cardType = (String) arguments.get("cardType");
            __result.putString("cardType", cardType);
        }
        if (arguments.containsKey("accountId")) {
            long accountId = (long) arguments.get("accountId");
            __result.putLong("accountId", accountId);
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
        CardLimitsHostFragmentArgs that = (CardLimitsHostFragmentArgs) object;
        if (arguments.containsKey("cardType") != that.arguments.containsKey("cardType")) {
            return false;
        }
        // Null-safe string comparison; the guard keeps equals from throwing when getCardType
        // returns null for a map without the key.
        if (getCardType() != null ? !getCardType().equals(that.getCardType()) : that.getCardType() != null) {
            return false;
        }
        if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
            return false;
        }
        if (getAccountId() != that.getAccountId()) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getCardType() != null ? getCardType().hashCode() : 0);
        // Same folding as Long.hashCode: for accountId 4294967297, whose high and low halves are
        // both 1, the XOR leaves only bit 32, which the int cast drops, so this term adds 0.
        result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "CardLimitsHostFragmentArgs{"
            + "cardType=" + getCardType()
            + ", accountId=" + getAccountId()
            + "}";
    }

    public static class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull String cardType, long accountId) {
            // The annotation alone does not stop a null from Java callers, so the constructor
            // checks explicitly and fails before anything is stored.
            if (cardType == null) {
                throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
            }
            arguments.put("cardType", cardType);
            arguments.put("accountId", accountId);
        }

        public Builder(@NonNull CardLimitsHostFragmentArgs original) {
            // Copies every entry of the given instance, so the builder starts with both values set
            // and each setter changes only its own entry.
            arguments.putAll(original.arguments);
        }

        @NonNull
        public CardLimitsHostFragmentArgs build() {
            CardLimitsHostFragmentArgs result = new CardLimitsHostFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setCardType(@NonNull String cardType) {
            if (cardType == null) {
                throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cardType", cardType);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAccountId(long accountId) {
            this.arguments.put("accountId", accountId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCardType() {
            return (String) arguments.get("cardType");
        }

        @SuppressWarnings("unchecked")
        public long getAccountId() {
            return (long) arguments.get("accountId");
        }
    }
}
