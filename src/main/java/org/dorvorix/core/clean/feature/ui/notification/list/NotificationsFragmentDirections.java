/*
 * Builds the navigation actions that leave the notifications list. One goes to the notification
 * details screen with optional typeId, notifyId and detailsReference; the other goes to the e-PIN
 * screen with no arguments. The details action starts empty from its factory and is filled through
 * chained setters, each storing a boxed value in a private map. getArguments then writes only the
 * keys that were set into a fresh Bundle, which is paired with the id from getActionId. equals,
 * hashCode and toString read the same map and check presence before reading the long values.
 */
package org.dorvorix.core.clean.feature.ui.notification.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import org.dorvorix.core.R;

public class NotificationsFragmentDirections {
    private NotificationsFragmentDirections() {
    }

    @NonNull
    public static ActionNotificationsFragmentToNotificationDetailsFragment actionNotificationsFragmentToNotificationDetailsFragment(
            ) {
        return new ActionNotificationsFragmentToNotificationDetailsFragment();
    }

    @NonNull
    public static NavDirections actionNotificationsFragmentToSetEPinFragment() {
        // ActionOnlyNavDirections carries only the action id and an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_notificationsFragment_to_setEPinFragment);
    }

    public static class ActionNotificationsFragmentToNotificationDetailsFragment implements NavDirections {
        /**
         * Holds Long values under "typeId" and "notifyId" and a non-null String under
         * "detailsReference". A key appears only after its setter has run.
         */
        private final HashMap arguments = new HashMap();

        private ActionNotificationsFragmentToNotificationDetailsFragment(
                ) {
        }

        @NonNull
        public ActionNotificationsFragmentToNotificationDetailsFragment setTypeId(long typeId) {
            // The long is autoboxed to Long, which is the type the (Long) and (long) casts in
            // getArguments and the getters expect.
            this.arguments.put("typeId", typeId);
            return this;
        }

        @NonNull
        public ActionNotificationsFragmentToNotificationDetailsFragment setNotifyId(
                long notifyId) {
            this.arguments.put("notifyId", notifyId);
            return this;
        }

        @NonNull
        public ActionNotificationsFragmentToNotificationDetailsFragment setDetailsReference(
                @NonNull String detailsReference) {
            // The @NonNull annotation is not checked at run time, so this test is what keeps a
            // stored detailsReference non-null.
            if (detailsReference == null) {
                throw new IllegalArgumentException("Argument \"detailsReference\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("detailsReference", detailsReference);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a fresh Bundle on each call. Keys that were never set are left out, so the
            // destination finds them missing.
            Bundle __result = new Bundle();
            if (arguments.containsKey("typeId")) {
                long typeId = (Long) arguments.get("typeId");
                __result.putLong("typeId", typeId);
            }
            if (arguments.containsKey("notifyId")) {
                long notifyId = (Long) arguments.get("notifyId");
                __result.putLong("notifyId", notifyId);
            }
            if (arguments.containsKey("detailsReference")) {
                String detailsReference = (String) arguments.get("detailsReference");
                __result.putString("detailsReference", detailsReference);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_notificationsFragment_to_notificationDetailsFragment;
        }

        /**
         * setTypeId must have been called first. An absent key yields null, and the unboxing cast
         * throws NullPointerException. getNotifyId follows the same rule, and equals, hashCode and
         * toString check for both keys before reading them.
         */
        @SuppressWarnings("unchecked")
        public long getTypeId() {
            return (long) arguments.get("typeId");
        }

        @SuppressWarnings("unchecked")
        public long getNotifyId() {
            return (long) arguments.get("notifyId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDetailsReference() {
            return (String) arguments.get("detailsReference");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNotificationsFragmentToNotificationDetailsFragment that = (ActionNotificationsFragmentToNotificationDetailsFragment) object;
            if (arguments.containsKey("typeId") != that.arguments.containsKey("typeId")) {
                return false;
            }
            // The value test runs only when the key is present, because getTypeId would throw on
            // an absent key.
            if (arguments.containsKey("typeId") && getTypeId() != that.getTypeId()) {
                return false;
            }
            if (arguments.containsKey("notifyId") != that.arguments.containsKey("notifyId")) {
                return false;
            }
            if (arguments.containsKey("notifyId") && getNotifyId() != that.getNotifyId()) {
                return false;
            }
            if (arguments.containsKey("detailsReference") != that.arguments.containsKey("detailsReference")) {
                return false;
            }
            if (getDetailsReference() != null ? !getDetailsReference().equals(that.getDetailsReference()) : that.getDetailsReference() != null) {
                return false;
            }
            // Every instance returns the same action id constant, so this test cannot fail once
            // the classes have matched.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A long is folded into an int as (int)(v ^ (v >>> 32)). typeId 5 gives 5, and
            // 4294967296 gives 1 because its high word 1 is XORed into a zero low word. An absent
            // key adds 0.
            result = 31 * result + (arguments.containsKey("typeId") ? (int)(getTypeId() ^ (getTypeId() >>> 32)) : 0);
            result = 31 * result + (arguments.containsKey("notifyId") ? (int)(getNotifyId() ^ (getNotifyId() >>> 32)) : 0);
            result = 31 * result + (getDetailsReference() != null ? getDetailsReference().hashCode() : 0);
            // With only typeId 5 set, the running value goes 36, then 1116, then 34596, and ends
            // at 34596 * 31 plus the action id. It wraps silently on int overflow.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNotificationsFragmentToNotificationDetailsFragment(actionId=" + getActionId() + "){"
                    + "typeId=" + arguments.get("typeId")
                    + ", notifyId=" + arguments.get("notifyId")
                    + ", detailsReference=" + getDetailsReference()
                    + "}";
        }
    }
}
