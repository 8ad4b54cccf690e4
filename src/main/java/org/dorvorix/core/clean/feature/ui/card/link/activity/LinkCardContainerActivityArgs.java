/*
 * Wraps the link card screen's accountId in a private map and converts it to and from a Bundle.
 * Both constructors are private, so the only ways to get an instance are fromBundle and the
 * Builder. equals and hashCode check for the key before reading the value, and toString prints the
 * raw map entry.
 */
package org.dorvorix.core.clean.feature.ui.card.link.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the link card screen; accountId is optional and may be absent after
 * an empty Builder. fromBundle gives a missing one the navigation graph's default, 0.
 */
public class LinkCardContainerActivityArgs implements NavArgs {
    private final HashMap arguments = new HashMap();
    private LinkCardContainerActivityArgs() {
    }

    private LinkCardContainerActivityArgs(HashMap argumentsMap) {
        // Entries are copied, so later setAccountId calls on the Builder do not change args it
        // already built.
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LinkCardContainerActivityArgs fromBundle(@NonNull Bundle bundle) {
        LinkCardContainerActivityArgs __result = new LinkCardContainerActivityArgs();
        // The bundle is given this class's loader before any value is read, so anything it
        // unparcels resolves against that loader.
        bundle.setClassLoader(LinkCardContainerActivityArgs.class.getClassLoader());
        // No exception when the key is missing; it takes the navigation graph's default, 0.
        if (bundle.containsKey("accountId")) {
            long accountId;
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
        // An absent key writes nothing, and fromBundle then restores it as 0, so a round trip
        // turns absent into 0.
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
        LinkCardContainerActivityArgs that = (LinkCardContainerActivityArgs) object;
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
        // An absent key adds 0, which gives 31. A present id folds its two 32-bit halves together.
        // For example, 4294967296 has high word 1 and low word 0, so the fold is 1 and the hash is
        // 32.
        result = 31 * result + (arguments.containsKey("accountId") ? (int)(getAccountId() ^ (getAccountId() >>> 32)) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Uses the map entry rather than getAccountId, so an absent id prints as null instead of
        // throwing.
        return "LinkCardContainerActivityArgs{"
                + "accountId=" + arguments.get("accountId")
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts with no accountId, which leaves the key absent in the built args until
         * setAccountId is called.
         */
        public Builder() {
        }

        public Builder(@NonNull LinkCardContainerActivityArgs original) {
            // Copies the original's entries, so changes made through setAccountId leave the
            // original unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public LinkCardContainerActivityArgs build() {
            LinkCardContainerActivityArgs result = new LinkCardContainerActivityArgs(arguments);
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
