/*
 * Holds the single required navigation argument, a long account id, in a private map and converts
 * it to and from a Bundle. fromBundle reads and checks the bundle, the Builder fills a map from a
 * value or from an existing instance, and toBundle writes the map back under the same key, so a
 * round trip gives an equal object. equals, hashCode and toString all read the value through
 * getAccountId.
 */
package org.dorvorix.core.clean.feature.ui.limit.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AccountLimitsHostFragmentArgs implements NavArgs {
    /**
     * Maps the argument name to a boxed Long; fromBundle and the Builder always store accountId,
     * so the unboxing getter does not meet a missing key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private AccountLimitsHostFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
private AccountLimitsHostFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries instead of sharing its map, so later setter calls on the
        // same Builder leave an already built instance unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AccountLimitsHostFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountLimitsHostFragmentArgs __result = new AccountLimitsHostFragmentArgs();
        // Points the bundle at this class's class loader before any key is read.
        bundle.setClassLoader(AccountLimitsHostFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("accountId")) {
            long accountId;
            accountId = bundle.getLong("accountId");
            __result.arguments.put("accountId", accountId);
        } else {
            // A missing key is an error, not a default; a present key whose value is null or not a
            // long still passes, because getLong then returns 0.
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
        return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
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
        AccountLimitsHostFragmentArgs that = (AccountLimitsHostFragmentArgs) object;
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
        // Folds the 64-bit id into 32 bits by XOR of its two halves, as Long.hashCode does; for
        // accountId 5 the high half is 0, so the result is 31 * 1 + 5 = 36.
        result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AccountLimitsHostFragmentArgs{"
            + "accountId=" + getAccountId()
            + "}";
    }

    public static class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(long accountId) {
            arguments.put("accountId", accountId);
        }

        public Builder(@NonNull AccountLimitsHostFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        @NonNull
        public AccountLimitsHostFragmentArgs build() {
            AccountLimitsHostFragmentArgs result = new AccountLimitsHostFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAccountId(long accountId) {
            this.arguments.put("accountId", accountId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public long getAccountId() {
            return (long) arguments.get("accountId");
        }
    }
}
