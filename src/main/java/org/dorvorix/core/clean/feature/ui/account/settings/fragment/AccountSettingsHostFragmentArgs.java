/*
 * Carries the account settings host screen's optional long accountId between a Bundle and a typed
 * object through a private map. fromBundle always stores a value, but a Builder may leave the key
 * out. For that reason toBundle, equals and hashCode each check that the key is present before
 * reading the value.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AccountSettingsHostFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();
    private AccountSettingsHostFragmentArgs() {
    }

    /**
     * Entries are copied, so the built args do not share the Builder's map or see its later
     * changes.
     */
    private AccountSettingsHostFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AccountSettingsHostFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountSettingsHostFragmentArgs __result = new AccountSettingsHostFragmentArgs();
        bundle.setClassLoader(AccountSettingsHostFragmentArgs.class.getClassLoader());
        // A missing key takes the navigation graph's default, 0, instead of throwing.
        if (bundle.containsKey("accountId")) {
            long accountId;
            // The long is boxed to a Long when put into the map, and getAccountId unboxes it back.
            accountId = bundle.getLong("accountId");
            __result.arguments.put("accountId", accountId);
        } else {
            __result.arguments.put("accountId", 0L);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
        // Needs the key to be present. On args from an empty Builder the map returns null, and
        // unboxing that null throws NullPointerException.
        return (long) arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An absent key leaves the bundle empty, and fromBundle then reads it back as 0, so a
        // round trip turns absent into 0.
        if (arguments.containsKey("accountId")) {
            long accountId = (long) arguments.get("accountId");
            __result.putLong("accountId", accountId);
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
        AccountSettingsHostFragmentArgs that = (AccountSettingsHostFragmentArgs) object;
        // One side absent and the other present counts as unequal, even when the present value is
        // 0. Both absent counts as equal.
        if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
            return false;
        }
        if (arguments.containsKey("accountId") && getAccountId() != that.getAccountId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        if (arguments.containsKey("accountId")) {
            // Folds the 64-bit id into an int as Long.hashCode does. For example, accountId 5
            // gives 31 + 5 = 36, while an absent key leaves the result at 1.
            result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
        }
        return result;
    }

    @Override
    public String toString() {
        // Reads the map directly rather than through getAccountId, so an absent id prints as null
        // instead of throwing.
        return "AccountSettingsHostFragmentArgs{"
                + "accountId=" + arguments.get("accountId")
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts with no accountId. Call setAccountId before build if anything will read the
         * value.
         */
        public Builder() {
        }

        public Builder(@NonNull AccountSettingsHostFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AccountSettingsHostFragmentArgs build() {
            AccountSettingsHostFragmentArgs result = new AccountSettingsHostFragmentArgs(arguments);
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
