/*
 * Carries two long identifiers, accountId and transactionId, between an Android Bundle and a typed
 * holder that implements androidx.navigation's NavArgs. Incoming arguments are read with
 * fromBundle, while outgoing ones are assembled with the nested Builder and written back with
 * toBundle; both paths fill one private map keyed by argument name. Every instance holds both
 * keys, because fromBundle throws when either is absent and every Builder starts from both values
 * or from an existing instance.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DetailsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private DetailsFragmentArgs() {
    }

    /**
     * Copies the builder's map, so later setter calls on that Builder leave an already built
     * instance unchanged.
     */
    private DetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads accountId before transactionId, so when both are absent the exception names accountId;
     * present values are stored as read with no range check, so 0 or a negative id passes.
     */
    public static DetailsFragmentArgs fromBundle(Bundle bundle) {
        DetailsFragmentArgs __result = new DetailsFragmentArgs();
        // Set before any key is read so the Bundle unparcels its contents with this class's
        // loader.
        bundle.setClassLoader(DetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("accountId")) {
            long accountId;
            accountId = bundle.getLong("accountId");
            __result.arguments.put("accountId", accountId);
        } else {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("transactionId")) {
            long transactionId;
            transactionId = bundle.getLong("transactionId");
            __result.arguments.put("transactionId", transactionId);
        } else {
            throw new IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getAccountId() {
        // Unboxes the stored Long; a missing key would make the cast throw NullPointerException,
        // which every construction path prevents.
        return (long) arguments.get("accountId");
    }

    public long getTransactionId() {
        return (long) arguments.get("transactionId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("accountId")) {
            long accountId = (long) arguments.get("accountId");
            __result.putLong("accountId", accountId);
        }
        if (arguments.containsKey("transactionId")) {
            long transactionId = (long) arguments.get("transactionId");
            __result.putLong("transactionId", transactionId);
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
        DetailsFragmentArgs that = (DetailsFragmentArgs) object;
        if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
            return false;
        }
        if (getAccountId() != that.getAccountId()) {
            return false;
        }
        if (arguments.containsKey("transactionId") != that.arguments.containsKey("transactionId")) {
            return false;
        }
        if (getTransactionId() != that.getTransactionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (int) (getAccountId() ^ (getAccountId() >>> 32));
        result = 31 * result + (int) (getTransactionId() ^ (getTransactionId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "DetailsFragmentArgs{"
                + "accountId=" + getAccountId()
                + ", transactionId=" + getTransactionId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(long accountId, long transactionId) {
            this.arguments.put("accountId", accountId);
            this.arguments.put("transactionId", transactionId);
        }

        /**
         * Starts from an existing instance's values, so changing one id through a setter keeps the
         * other.
         */
        public Builder(DetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public DetailsFragmentArgs build() {
            DetailsFragmentArgs result = new DetailsFragmentArgs(arguments);
            return result;
        }

        public Builder setAccountId(long accountId) {
            this.arguments.put("accountId", accountId);
            return this;
        }

        public Builder setTransactionId(long transactionId) {
            this.arguments.put("transactionId", transactionId);
            return this;
        }

        public long getAccountId() {
            return (long) arguments.get("accountId");
        }

        public long getTransactionId() {
            return (long) arguments.get("transactionId");
        }
    }
}
