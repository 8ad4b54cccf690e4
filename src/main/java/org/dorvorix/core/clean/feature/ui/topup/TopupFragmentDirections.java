/*
 * Builds the three navigation actions that leave the top-up screen. One carries six strings to the
 * TopupThreeDSecureFragment destination, one carries ecardUrl and returnUrl to the
 * QuickPayTopupFragment destination, and one carries nothing to card selection. Each
 * argument-carrying factory passes every required string to a private constructor, which
 * null-checks it and stores it in the action's map, so a returned action always holds all its
 * keys. Setters replace single values under the same null rule, and getArguments copies the map
 * into a new Bundle. equals and hashCode cover both the strings and the action id.
 */
package org.dorvorix.core.clean.feature.ui.topup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import org.dorvorix.core.R;

public class TopupFragmentDirections {
    private TopupFragmentDirections() {
    }

    @NonNull
    public static ActionTopupFragmentToTopupThreeDSecureFragment actionTopupFragmentToTopupThreeDSecureFragment(
            @NonNull String paReq, @NonNull String termUrl, @NonNull String md, @NonNull String acsUrl,
            @NonNull String successUrl, @NonNull String errorUrl) {
        // All six arguments are required. A null in any of them makes the constructor throw
        // IllegalArgumentException, and no action is returned.
        return new ActionTopupFragmentToTopupThreeDSecureFragment(paReq, termUrl, md, acsUrl, successUrl, errorUrl);
    }

    @NonNull
    public static ActionTopupFragmentToQuickPayTopupFragment actionTopupFragmentToQuickPayTopupFragment(
            @NonNull String ecardUrl, @NonNull String returnUrl) {
        // Both URLs are required and null-checked by the constructor, so an action built here
        // cannot exist without them.
        return new ActionTopupFragmentToQuickPayTopupFragment(ecardUrl, returnUrl);
    }

    @NonNull
    public static NavDirections actionTopupFragmentToSelectCardFragment() {
        // Sends only the action id; the resulting arguments Bundle is empty.
        return new ActionOnlyNavDirections(R.id.action_topupFragment_to_selectCardFragment);
    }

    public static class ActionTopupFragmentToTopupThreeDSecureFragment implements NavDirections {
        /**
         * Maps each of paReq, termUrl, md, acsUrl, successUrl and errorUrl to a non-null String.
         * The constructor sets all six and no method removes any, so every key is always present.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The constructor is private, so actionTopupFragmentToTopupThreeDSecureFragment is the
         * only way to create an instance.
         */
        private ActionTopupFragmentToTopupThreeDSecureFragment(
                @NonNull String paReq, @NonNull String termUrl, @NonNull String md, @NonNull String acsUrl,
                @NonNull String successUrl, @NonNull String errorUrl) {
            // @NonNull carries no run-time check, so each argument is tested here in order. The
            // first null throws, and the keys already put are lost along with the unfinished
            // object.
            if (paReq == null) {
                throw new IllegalArgumentException("Argument \"paReq\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("paReq", paReq);
            if (termUrl == null) {
                throw new IllegalArgumentException("Argument \"termUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("termUrl", termUrl);
            if (md == null) {
                throw new IllegalArgumentException("Argument \"md\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("md", md);
            if (acsUrl == null) {
                throw new IllegalArgumentException("Argument \"acsUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("acsUrl", acsUrl);
            if (successUrl == null) {
                throw new IllegalArgumentException("Argument \"successUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("successUrl", successUrl);
            if (errorUrl == null) {
                throw new IllegalArgumentException("Argument \"errorUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("errorUrl", errorUrl);
        }

        @NonNull
        public ActionTopupFragmentToTopupThreeDSecureFragment setPaReq(@NonNull String paReq) {
            // Setters keep the constructor's rule. A null throws before the put, so the previous
            // value stays in place.
            if (paReq == null) {
                throw new IllegalArgumentException("Argument \"paReq\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("paReq", paReq);
            // Returns this so that calls chain on the same action.
            return this;
        }

        @NonNull
        public ActionTopupFragmentToTopupThreeDSecureFragment setTermUrl(
                @NonNull String termUrl) {
            if (termUrl == null) {
                throw new IllegalArgumentException("Argument \"termUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("termUrl", termUrl);
            return this;
        }

        @NonNull
        public ActionTopupFragmentToTopupThreeDSecureFragment setMd(@NonNull String md) {
            if (md == null) {
                throw new IllegalArgumentException("Argument \"md\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("md", md);
            return this;
        }

        @NonNull
        public ActionTopupFragmentToTopupThreeDSecureFragment setAcsUrl(
                @NonNull String acsUrl) {
            if (acsUrl == null) {
                throw new IllegalArgumentException("Argument \"acsUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("acsUrl", acsUrl);
            return this;
        }

        @NonNull
        public ActionTopupFragmentToTopupThreeDSecureFragment setSuccessUrl(
                @NonNull String successUrl) {
            if (successUrl == null) {
                throw new IllegalArgumentException("Argument \"successUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("successUrl", successUrl);
            return this;
        }

        @NonNull
        public ActionTopupFragmentToTopupThreeDSecureFragment setErrorUrl(
                @NonNull String errorUrl) {
            if (errorUrl == null) {
                throw new IllegalArgumentException("Argument \"errorUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("errorUrl", errorUrl);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // All six keys are always present, so every bundle built here holds all six strings.
            // Each call builds a new Bundle, so changing it does not affect this action.
            Bundle __result = new Bundle();
            if (arguments.containsKey("paReq")) {
                String paReq = (String) arguments.get("paReq");
                __result.putString("paReq", paReq);
            }
            if (arguments.containsKey("termUrl")) {
                String termUrl = (String) arguments.get("termUrl");
                __result.putString("termUrl", termUrl);
            }
            if (arguments.containsKey("md")) {
                String md = (String) arguments.get("md");
                __result.putString("md", md);
            }
            if (arguments.containsKey("acsUrl")) {
                String acsUrl = (String) arguments.get("acsUrl");
                __result.putString("acsUrl", acsUrl);
            }
            if (arguments.containsKey("successUrl")) {
                String successUrl = (String) arguments.get("successUrl");
                __result.putString("successUrl", successUrl);
            }
            // errorUrl is written last, but key order in a Bundle carries no meaning; only the key
            // strings matter to whoever reads the bundle.
            if (arguments.containsKey("errorUrl")) {
                String errorUrl = (String) arguments.get("errorUrl");
                __result.putString("errorUrl", errorUrl);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // A constant taken from R. Navigation pairs this id with the bundle from getArguments
            // when the action is followed.
            return R.id.action_topupFragment_to_topupThreeDSecureFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPaReq() {
            // Never null for an instance of this class, because the constructor and setPaReq are
            // the only writers and both reject null.
            return (String) arguments.get("paReq");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTermUrl() {
            return (String) arguments.get("termUrl");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMd() {
            return (String) arguments.get("md");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAcsUrl() {
            return (String) arguments.get("acsUrl");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSuccessUrl() {
            return (String) arguments.get("successUrl");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getErrorUrl() {
            return (String) arguments.get("errorUrl");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTopupFragmentToTopupThreeDSecureFragment that = (ActionTopupFragmentToTopupThreeDSecureFragment) object;
            // Every instance holds all six keys, so these presence tests always agree and the
            // outcome rests on the string comparisons.
            if (arguments.containsKey("paReq") != that.arguments.containsKey("paReq")) {
                return false;
            }
            // String.equals compares content, so two actions built from equal but distinct strings
            // are equal.
            if (getPaReq() != null ? !getPaReq().equals(that.getPaReq()) : that.getPaReq() != null) {
                return false;
            }
            if (arguments.containsKey("termUrl") != that.arguments.containsKey("termUrl")) {
                return false;
            }
            if (getTermUrl() != null ? !getTermUrl().equals(that.getTermUrl()) : that.getTermUrl() != null) {
                return false;
            }
            if (arguments.containsKey("md") != that.arguments.containsKey("md")) {
                return false;
            }
            if (getMd() != null ? !getMd().equals(that.getMd()) : that.getMd() != null) {
                return false;
            }
            if (arguments.containsKey("acsUrl") != that.arguments.containsKey("acsUrl")) {
                return false;
            }
            if (getAcsUrl() != null ? !getAcsUrl().equals(that.getAcsUrl()) : that.getAcsUrl() != null) {
                return false;
            }
            if (arguments.containsKey("successUrl") != that.arguments.containsKey("successUrl")) {
                return false;
            }
            if (getSuccessUrl() != null ? !getSuccessUrl().equals(that.getSuccessUrl()) : that.getSuccessUrl() != null) {
                return false;
            }
            if (arguments.containsKey("errorUrl") != that.arguments.containsKey("errorUrl")) {
                return false;
            }
            if (getErrorUrl() != null ? !getErrorUrl().equals(that.getErrorUrl()) : that.getErrorUrl() != null) {
                return false;
            }
            // The action id is a single constant for this class, so this test passes whenever the
            // classes have matched.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Each string's hashCode is folded in as 31 * result + h, so the order of these lines
            // matters. Reordering them changes every hash, but equal actions still hash alike.
            result = 31 * result + (getPaReq() != null ? getPaReq().hashCode() : 0);
            result = 31 * result + (getTermUrl() != null ? getTermUrl().hashCode() : 0);
            result = 31 * result + (getMd() != null ? getMd().hashCode() : 0);
            result = 31 * result + (getAcsUrl() != null ? getAcsUrl().hashCode() : 0);
            result = 31 * result + (getSuccessUrl() != null ? getSuccessUrl().hashCode() : 0);
            result = 31 * result + (getErrorUrl() != null ? getErrorUrl().hashCode() : 0);
            // The int arithmetic overflows and wraps with long strings, which changes only the
            // value and never throws.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Reads through the getters, which cannot throw here because each value is a String
            // read without unboxing.
            return "ActionTopupFragmentToTopupThreeDSecureFragment(actionId=" + getActionId() + "){"
                    + "paReq=" + getPaReq()
                    + ", termUrl=" + getTermUrl()
                    + ", md=" + getMd()
                    + ", acsUrl=" + getAcsUrl()
                    + ", successUrl=" + getSuccessUrl()
                    + ", errorUrl=" + getErrorUrl()
                    + "}";
        }
    }

    public static class ActionTopupFragmentToQuickPayTopupFragment implements
            NavDirections {
        /**
         * Holds "ecardUrl" and "returnUrl" as non-null strings; both are set by the constructor
         * and never removed.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The constructor is private, so actionTopupFragmentToQuickPayTopupFragment is the only
         * way to create an instance.
         */
        private ActionTopupFragmentToQuickPayTopupFragment(
                @NonNull String ecardUrl, @NonNull String returnUrl) {
            // ecardUrl is checked and stored before returnUrl, so a call with both null reports
            // ecardUrl.
            if (ecardUrl == null) {
                throw new IllegalArgumentException("Argument \"ecardUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ecardUrl", ecardUrl);
            if (returnUrl == null) {
                throw new IllegalArgumentException("Argument \"returnUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("returnUrl", returnUrl);
        }

        @NonNull
        public ActionTopupFragmentToQuickPayTopupFragment setEcardUrl(
                @NonNull String ecardUrl) {
            // Null is rejected before the put, so a failed call leaves the earlier URL in place.
            if (ecardUrl == null) {
                throw new IllegalArgumentException("Argument \"ecardUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ecardUrl", ecardUrl);
            return this;
        }

        @NonNull
        public ActionTopupFragmentToQuickPayTopupFragment setReturnUrl(
                @NonNull String returnUrl) {
            if (returnUrl == null) {
                throw new IllegalArgumentException("Argument \"returnUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("returnUrl", returnUrl);
            // Returns this so that calls chain, for example setEcardUrl(a).setReturnUrl(b) on the
            // same action.
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always present, so the bundle always carries the two URLs.
            if (arguments.containsKey("ecardUrl")) {
                String ecardUrl = (String) arguments.get("ecardUrl");
                __result.putString("ecardUrl", ecardUrl);
            }
            if (arguments.containsKey("returnUrl")) {
                String returnUrl = (String) arguments.get("returnUrl");
                __result.putString("returnUrl", returnUrl);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Used by equals and hashCode as well as by navigation.
            return R.id.action_topupFragment_to_quickPayTopupFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getEcardUrl() {
            // Non-null for every instance, because only the constructor and setEcardUrl store this
            // key and both reject null.
            return (String) arguments.get("ecardUrl");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getReturnUrl() {
            return (String) arguments.get("returnUrl");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTopupFragmentToQuickPayTopupFragment that = (ActionTopupFragmentToQuickPayTopupFragment) object;
            // As in the other action, the presence tests always agree here, so the result depends
            // on the two string values.
            if (arguments.containsKey("ecardUrl") != that.arguments.containsKey("ecardUrl")) {
                return false;
            }
            if (getEcardUrl() != null ? !getEcardUrl().equals(that.getEcardUrl()) : that.getEcardUrl() != null) {
                return false;
            }
            if (arguments.containsKey("returnUrl") != that.arguments.containsKey("returnUrl")) {
                return false;
            }
            if (getReturnUrl() != null ? !getReturnUrl().equals(that.getReturnUrl()) : that.getReturnUrl() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getEcardUrl() != null ? getEcardUrl().hashCode() : 0);
            result = 31 * result + (getReturnUrl() != null ? getReturnUrl().hashCode() : 0);
            // Example: ecardUrl "a" and returnUrl "b" hash to 97 and 98, so the running value goes
            // 128, then 4066, then 126046 plus the action id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action id first, then both URLs read through their getters.
            return "ActionTopupFragmentToQuickPayTopupFragment(actionId=" + getActionId() + "){"
                    + "ecardUrl=" + getEcardUrl()
                    + ", returnUrl=" + getReturnUrl()
                    + "}";
        }
    }
}
