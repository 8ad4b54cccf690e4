/*
 * Holds the create-account screen's single navigation argument, the currency code string, in a
 * private map and converts it to and from a Bundle. fromBundle and both Builder entry points
 * refuse a missing or null code, so every instance carries a non-null currencyCode. equals,
 * hashCode and toString all read it through getCurrencyCode.
 */
package org.dorvorix.core.clean.feature.ui.account.create;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateAccountFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. Only "currencyCode" is ever stored here, and always as a non-null
     * String.
     */
    private final HashMap arguments = new HashMap();
    private CreateAccountFragmentArgs() {
    }

    private CreateAccountFragmentArgs(HashMap argumentsMap) {
        // Entries are copied, so later changes to a Builder's map do not reach an args object it
        // already built.
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CreateAccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CreateAccountFragmentArgs __result = new CreateAccountFragmentArgs();
        // The bundle is given this class's loader before any value is read, so anything it
        // unparcels resolves against that loader.
        bundle.setClassLoader(CreateAccountFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("currencyCode")) {
            String currencyCode;
            currencyCode = bundle.getString("currencyCode");
            // A key that is present but null is rejected separately from a missing key, and each
            // case throws IllegalArgumentException with its own message.
            if (currencyCode == null) {
                throw new IllegalArgumentException("Argument \"currencyCode\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("currencyCode", currencyCode);
        } else {
            throw new IllegalArgumentException("Required argument \"currencyCode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCurrencyCode() {
        return (String) arguments.get("currencyCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The key is always present here, so the bundle always receives currencyCode, and toBundle
        // followed by fromBundle yields an equal object.
        if (arguments.containsKey("currencyCode")) {
            String currencyCode = (String) arguments.get("currencyCode");
            __result.putString("currencyCode", currencyCode);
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
        CreateAccountFragmentArgs that = (CreateAccountFragmentArgs) object;
        // Both sides always hold the key, so this presence check passes and the null-safe value
        // compare decides the result. For example, "PLN" against "PLN" is equal, while "PLN"
        // against "EUR" is not.
        if (arguments.containsKey("currencyCode") != that.arguments.containsKey("currencyCode")) {
            return false;
        }
        if (getCurrencyCode() != null ? !getCurrencyCode().equals(that.getCurrencyCode()) : that.getCurrencyCode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is 31 times a starting 1 plus the string's hash, so equal codes give equal
        // hashes, as equals requires.
        result = 31 * result + (getCurrencyCode() != null ? getCurrencyCode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateAccountFragmentArgs{"
                + "currencyCode=" + getCurrencyCode()
                + "}";
    }

    /**
     * Collects the argument before build. Because build copies the map, one Builder can produce
     * several independent instances.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull String currencyCode) {
            if (currencyCode == null) {
                throw new IllegalArgumentException("Argument \"currencyCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("currencyCode", currencyCode);
        }

        /**
         * Copies the original's entries, so edits made through setCurrencyCode leave the original
         * unchanged.
         */
        public Builder(@NonNull CreateAccountFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public CreateAccountFragmentArgs build() {
            CreateAccountFragmentArgs result = new CreateAccountFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setCurrencyCode(@NonNull String currencyCode) {
            if (currencyCode == null) {
                throw new IllegalArgumentException("Argument \"currencyCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("currencyCode", currencyCode);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCurrencyCode() {
            return (String) arguments.get("currencyCode");
        }
    }
}
