/*
 * Holds the single optional string argument detailsReference for the notifications list screen and
 * moves it between a Bundle and a typed object. fromBundle and toBundle copy the value only when
 * its key is present, so an absent key stays absent across a round trip instead of turning into a
 * stored null. Builder fills its own map, and build copies that map into a new instance. equals
 * and hashCode compare both whether the key is present and what value it holds.
 */
package org.dorvorix.core.clean.feature.ui.notification.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NotificationsFragmentArgs implements NavArgs {
    /**
     * Maps "detailsReference" to a String or null. A key mapped to null counts as present, which
     * is not the same as an absent key.
     */
    private final HashMap arguments = new HashMap();

    private NotificationsFragmentArgs() {
    }

    private NotificationsFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static NotificationsFragmentArgs fromBundle(Bundle bundle) {
        NotificationsFragmentArgs __result = new NotificationsFragmentArgs();
        // This call dereferences the bundle before anything else, so a null bundle throws
        // NullPointerException here.
        bundle.setClassLoader(NotificationsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("detailsReference")) {
            String detailsReference;
            detailsReference = bundle.getString("detailsReference");
            __result.arguments.put("detailsReference", detailsReference);
        }
        return __result;
    }

    public String getDetailsReference() {
        return (String) arguments.get("detailsReference");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("detailsReference")) {
            String detailsReference = (String) arguments.get("detailsReference");
            __result.putString("detailsReference", detailsReference);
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
        NotificationsFragmentArgs that = (NotificationsFragmentArgs) object;
        // Presence is compared before the value. Args holding detailsReference mapped to null
        // differ from args lacking the key, even though both getters return null.
        if (arguments.containsKey("detailsReference") != that.arguments.containsKey("detailsReference")) {
            return false;
        }
        if (getDetailsReference() != null ? !getDetailsReference().equals(that.getDetailsReference()) : that.getDetailsReference() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Absent and null both add 0, so either case hashes to 31. That stays consistent with
        // equals, which only adds the presence test on top.
        result = 31 * result + (getDetailsReference() != null ? getDetailsReference().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotificationsFragmentArgs{"
                + "detailsReference=" + getDetailsReference()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(NotificationsFragmentArgs original) {
            // Copies the original's entries into the builder's own map, so setters here never
            // change the original. build copies again, so reusing the builder after build leaves
            // earlier results unchanged.
            arguments.putAll(original.arguments);
        }

        public NotificationsFragmentArgs build() {
            NotificationsFragmentArgs result = new NotificationsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDetailsReference(String detailsReference) {
            arguments.put("detailsReference", detailsReference);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getDetailsReference() {
            return (String) arguments.get("detailsReference");
        }
    }
}
