/*
 * Holds two required int navigation arguments, destinationId and limitType, in a private map and
 * converts them to and from a Bundle. fromBundle reads destinationId first and then limitType,
 * throwing on the first absent key; the Builder sets both in its constructor or copies them from
 * an existing instance, and build hands a copy of its map to a new instance. toBundle writes each
 * present entry back with putInt under the same key, so passing its result to fromBundle gives an
 * equal object.
 */
package org.dorvorix.core.clean.feature.ui.limit.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LimitsFragmentArgs implements NavArgs {
    /**
     * Holds boxed Integers; the int casts in the getters unbox them and throw NullPointerException
     * if a key is absent.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private LimitsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
private LimitsFragmentArgs(HashMap argumentsMap) {
        // Copies rather than shares the builder's map, so later Builder setters leave this
        // instance unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LimitsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LimitsFragmentArgs __result = new LimitsFragmentArgs();
        bundle.setClassLoader(LimitsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("destinationId")) {
            int destinationId;
            // getInt returns 0 when the key maps to null or to a non-int value, so only a wholly
            // absent key is rejected.
            destinationId = bundle.getInt("destinationId");
            __result.arguments.put("destinationId", destinationId);
        } else {
            throw new IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("limitType")) {
            int limitType;
            limitType = bundle.getInt("limitType");
            __result.arguments.put("limitType", limitType);
        } else {
            throw new IllegalArgumentException("Required argument \"limitType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getDestinationId() {
        return (int) arguments.get("destinationId");
    }

    @SuppressWarnings("unchecked")
    public int getLimitType() {
        return (int) arguments.get("limitType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("destinationId")) {
            int destinationId = (int) arguments.get("destinationId");
            __result.putInt("destinationId", destinationId);
        }
        if (arguments.containsKey("limitType")) {
            int limitType = (int) arguments.get("limitType");
            __result.putInt("limitType", limitType);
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
        LimitsFragmentArgs that = (LimitsFragmentArgs) object;
        // Each argument is compared on presence first and then on value; when only one side lacks
        // the key, equals returns false before the getter unboxes it.
        if (arguments.containsKey("destinationId") != that.arguments.containsKey("destinationId")) {
            return false;
        }
        if (getDestinationId() != that.getDestinationId()) {
            return false;
        }
        if (arguments.containsKey("limitType") != that.arguments.containsKey("limitType")) {
            return false;
        }
        if (getLimitType() != that.getLimitType()) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Accumulates with multiplier 31 in argument order; for destinationId 2 and limitType 3
        // this gives 31 * 1 + 2 = 33, then 33 * 31 + 3 = 1026, while the swapped pair gives 1056.
        result = 31 * result + getDestinationId();
        result = 31 * result + getLimitType();
        return result;
    }

    @Override
    public String toString() {
        return "LimitsFragmentArgs{"
            + "destinationId=" + getDestinationId()
            + ", limitType=" + getLimitType()
            + "}";
    }

    public static class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(int destinationId, int limitType) {
            arguments.put("destinationId", destinationId);
            arguments.put("limitType", limitType);
        }

        public Builder(@NonNull LimitsFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        @NonNull
        public LimitsFragmentArgs build() {
            LimitsFragmentArgs result = new LimitsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setDestinationId(int destinationId) {
            // Overwrites the previous value and returns this, so setter calls can be chained
            // before build.
            this.arguments.put("destinationId", destinationId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setLimitType(int limitType) {
            this.arguments.put("limitType", limitType);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getDestinationId() {
            return (int) arguments.get("destinationId");
        }

        @SuppressWarnings("unchecked")
        public int getLimitType() {
            return (int) arguments.get("limitType");
        }
    }
}
