/*
 * Carries the top-up screen's four arguments, tabFragmentId, amount, note and sourceAccountId,
 * between a Bundle and a typed object. fromBundle fills every missing primitive with a default,
 * while note may stay absent. toBundle writes back only the keys present in the map, and Builder
 * assembles a map that build copies into a new instance. Values sit boxed in one map, so each
 * getter unboxes with a cast that needs the exact boxed type stored by the setters and fromBundle.
 */
package org.dorvorix.core.clean.feature.ui.topup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments read by the top-up screen. All four keys are optional in fromBundle, which gives a
 * missing primitive the navigation graph's default (tabFragmentId -1, amount and sourceAccountId
 * 0); each primitive getter requires its key to be present.
 */
public class TopupFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private TopupFragmentArgs() {
    }

    private TopupFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static TopupFragmentArgs fromBundle(Bundle bundle) {
        TopupFragmentArgs __result = new TopupFragmentArgs();
        // The bundle is dereferenced here, so a null bundle throws NullPointerException before any
        // key is read.
        bundle.setClassLoader(TopupFragmentArgs.class.getClassLoader());
        // A present key is copied. A missing primitive takes the graph's default; a missing note stays
        // absent.
        if (bundle.containsKey("tabFragmentId")) {
            int tabFragmentId;
            tabFragmentId = bundle.getInt("tabFragmentId");
            __result.arguments.put("tabFragmentId", tabFragmentId);
        } else {
            // -1 is boxed as an Integer, which matches the int cast in getTabFragmentId.
            __result.arguments.put("tabFragmentId", -1);
        }
        if (bundle.containsKey("amount")) {
            long amount;
            amount = bundle.getLong("amount");
            __result.arguments.put("amount", amount);
        } else {
            // Written as 0L so the map holds a Long. A plain 0 would box to Integer, and the
            // (long) cast in getAmount would then throw ClassCastException.
            __result.arguments.put("amount", 0L);
        }
        if (bundle.containsKey("note")) {
            String note;
            note = bundle.getString("note");
            // A present note key is stored even when its value is null, so it counts as present in
            // equals and toBundle.
            __result.arguments.put("note", note);
        }
        if (bundle.containsKey("sourceAccountId")) {
            long sourceAccountId;
            sourceAccountId = bundle.getLong("sourceAccountId");
            __result.arguments.put("sourceAccountId", sourceAccountId);
        } else {
            __result.arguments.put("sourceAccountId", 0L);
        }
        return __result;
    }

    /**
     * The key must be present (a builder that never set it leaves it absent). A missing key returns
     * null, and the cast to int throws NullPointerException. getAmount and getSourceAccountId
     * behave the same way.
     */
    public int getTabFragmentId() {
        return (int) arguments.get("tabFragmentId");
    }

    public long getAmount() {
        return (long) arguments.get("amount");
    }

    /**
     * Returns null both when note was never supplied and when it was supplied as null. Only the
     * map's key set tells these two cases apart.
     */
    public String getNote() {
        return (String) arguments.get("note");
    }

    public long getSourceAccountId() {
        return (long) arguments.get("sourceAccountId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        // Round-trip example: an empty bundle passed through fromBundle and then here yields
        // tabFragmentId -1, amount 0 and sourceAccountId 0, with no note key. The defaults appear
        // because fromBundle stored them as present keys.
        Bundle __result = new Bundle();
        if (arguments.containsKey("tabFragmentId")) {
            int tabFragmentId = (int) arguments.get("tabFragmentId");
            __result.putInt("tabFragmentId", tabFragmentId);
        }
        if (arguments.containsKey("amount")) {
            long amount = (long) arguments.get("amount");
            __result.putLong("amount", amount);
        }
        if (arguments.containsKey("note")) {
            String note = (String) arguments.get("note");
            __result.putString("note", note);
        }
        if (arguments.containsKey("sourceAccountId")) {
            long sourceAccountId = (long) arguments.get("sourceAccountId");
            __result.putLong("sourceAccountId", sourceAccountId);
        }
        return __result;
    }

    /**
     * The values of tabFragmentId, amount and sourceAccountId are compared only when both sides
     * hold the key.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TopupFragmentArgs that = (TopupFragmentArgs) object;
        if (arguments.containsKey("tabFragmentId") != that.arguments.containsKey("tabFragmentId")) {
            return false;
        }
        if (arguments.containsKey("tabFragmentId") && getTabFragmentId() != that.getTabFragmentId()) {
            return false;
        }
        if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
            return false;
        }
        if (arguments.containsKey("amount") && getAmount() != that.getAmount()) {
            return false;
        }
        if (arguments.containsKey("note") != that.arguments.containsKey("note")) {
            return false;
        }
        // note uses a null-safe comparison because, unlike the primitives, it can be null while
        // its key is present.
        if (getNote() != null ? !getNote().equals(that.getNote()) : that.getNote() != null) {
            return false;
        }
        if (arguments.containsKey("sourceAccountId") != that.arguments.containsKey("sourceAccountId")) {
            return false;
        }
        if (arguments.containsKey("sourceAccountId") && getSourceAccountId() != that.getSourceAccountId()) {
            return false;
        }
        return true;
    }

    /**
     * An absent tabFragmentId, amount or sourceAccountId adds 0.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // For the defaults from an empty bundle (-1, 0, no note, 0), the running value goes 30,
        // 930, 28830 and finally 893730.
        result = 31 * result + (arguments.containsKey("tabFragmentId") ? getTabFragmentId() : 0);
        // Folds the long into an int by XORing its high 32 bits into the low ones, as
        // Long.hashCode does. For example, amount 4294967297 gives 0.
        result = 31 * result + (arguments.containsKey("amount") ? (int)(getAmount() ^ (getAmount() >>> 32)) : 0);
        result = 31 * result + (getNote() != null ? getNote().hashCode() : 0);
        result = 31 * result + (arguments.containsKey("sourceAccountId") ? (int)(getSourceAccountId() ^ (getSourceAccountId() >>> 32)) : 0);
        return result;
    }

    /**
     * An absent primitive is written as null.
     */
    @Override
    public String toString() {
        return "TopupFragmentArgs{"
                + "tabFragmentId=" + arguments.get("tabFragmentId")
                + ", amount=" + arguments.get("amount")
                + ", note=" + getNote()
                + ", sourceAccountId=" + arguments.get("sourceAccountId")
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(TopupFragmentArgs original) {
            // Copies the original's entries, so setters on this builder leave the original
            // untouched. build copies once more, so later setter calls do not reach an instance
            // that was already built.
            arguments.putAll(original.arguments);
        }

        public TopupFragmentArgs build() {
            TopupFragmentArgs result = new TopupFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setTabFragmentId(int tabFragmentId) {
            arguments.put("tabFragmentId", tabFragmentId);
            return this;
        }

        @NonNull
        public Builder setAmount(long amount) {
            // Stores a Long. The builder's getters throw NullPointerException for any primitive
            // key not yet set, just as the outer getters do.
            arguments.put("amount", amount);
            return this;
        }

        @NonNull
        public Builder setNote(String note) {
            // Accepts null, and a null note still makes the key present.
            arguments.put("note", note);
            return this;
        }

        @NonNull
        public Builder setSourceAccountId(long sourceAccountId) {
            arguments.put("sourceAccountId", sourceAccountId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getTabFragmentId() {
            return (int) arguments.get("tabFragmentId");
        }

        @SuppressWarnings("unchecked")
        public long getAmount() {
            return (long) arguments.get("amount");
        }

        @SuppressWarnings("unchecked")
        public String getNote() {
            return (String) arguments.get("note");
        }

        @SuppressWarnings("unchecked")
        public long getSourceAccountId() {
            return (long) arguments.get("sourceAccountId");
        }
    }
}
