/*
 * Carries one navigation argument, accountId, for a transactions screen, stored in an untyped map
 * under the same key the Bundle uses. fromBundle reads the value out of a Bundle, and toBundle
 * writes it back. Builder lets a caller create an instance, or copy one, and change the value
 * before calling build. Every way of creating an instance puts the key: fromBundle throws when it
 * is absent, and each Builder constructor sets or copies it, so the getter and hashCode can always
 * unbox it.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TransactionsFragmentArgs implements NavArgs {
    /**
     * Values sit here boxed as Long under "accountId", the same key read and written in the
     * Bundle, so fromBundle and toBundle map one to one.
     */
    private final HashMap arguments = new HashMap();

    private TransactionsFragmentArgs() {
    }

    private TransactionsFragmentArgs(@NonNull HashMap argumentsMap) {
        // putAll copies the builder's entries into this map, so later builder setters do not
        // change an instance that is already built.
        arguments.putAll(argumentsMap);
    }

    @NonNull
    public static TransactionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TransactionsFragmentArgs result = new TransactionsFragmentArgs();
        // Gives the Bundle this class's loader before any key is read, so parcelled values can be
        // restored with it.
        bundle.setClassLoader(TransactionsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("accountId")) {
            long accountId;
            accountId = bundle.getLong("accountId");
            result.arguments.put("accountId", accountId);
        } else {
            // A missing accountId is treated as an error rather than read as 0, because no default
            // value is defined for it.
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    public long getAccountId() {
        // The cast unboxes the stored Long, which relies on the key being present; every path that
        // creates an instance ensures this.
        return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        // Passing a Bundle from toBundle back through fromBundle gives an instance equal to this
        // one.
        if (arguments.containsKey("accountId")) {
            long accountId = (long) arguments.get("accountId");
            result.putLong("accountId", accountId);
        }
        return result;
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
        TransactionsFragmentArgs that = (TransactionsFragmentArgs) object;
        // Presence is compared first, so values are compared only when both instances hold the
        // key.
        if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
            return false;
        }
        return getAccountId() == that.getAccountId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int the way Long.hashCode does, e.g. id 1L<<32 gives
        // (1L<<32) ^ 1, which casts to 1, and the result is 31*1+1 = 32.
        result = 31 * result + (int) (getAccountId() ^ (getAccountId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TransactionsFragmentArgs{" +
                "accountId=" + getAccountId() +
                "}";
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a required account id, so any instance built from this builder has the key.
         */
        public Builder(long accountId) {
            this.arguments.put("accountId", accountId);
        }

        public Builder(@NonNull TransactionsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public TransactionsFragmentArgs build() {
            // Each call makes a new instance with its own copy of the map, so one builder can
            // produce several independent instances.
            TransactionsFragmentArgs result = new TransactionsFragmentArgs(arguments);
            return result;
        }

        @NonNull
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
