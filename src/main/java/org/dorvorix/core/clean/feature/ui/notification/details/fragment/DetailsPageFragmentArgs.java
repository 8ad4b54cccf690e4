/*
 * Carries thirteen named values for a details screen in one map and moves them to and from an
 * Android Bundle. fromBundle reads and checks a Bundle into a new instance, and toBundle writes an
 * instance back out under the same keys and types. The nested Builder stages values in its own
 * map, either from thirteen arguments or copied from an existing instance, and build copies that
 * map into a new instance. Both ways in require every key and reject null Strings, so every
 * instance holds all thirteen entries. equals, hashCode and toString all read through the same
 * getters.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Implements the androidx Navigation NavArgs interface, so navigation code can treat it as a
 * destination's argument holder. Its map is filled once, by fromBundle or by the private copy
 * constructor, and nothing in this class writes to it afterwards. Values can change only by going
 * through a Builder and building a new instance.
 */
public class DetailsPageFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to a boxed value: Long for the four ids, Boolean for isRead and
     * String for the other eight. Each getter casts its entry back to the declared type, so a key
     * must always be stored with the matching boxed type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle, which fills every key before it returns the instance or throws
     * partway through.
     */
    private DetailsPageFragmentArgs() {
    }

    /**
     * Copies the entries with putAll instead of keeping the caller's map. An instance made by
     * Builder.build therefore keeps its values when the same Builder is changed later. The values
     * themselves are immutable boxes and Strings.
     */
    private DetailsPageFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }


    /**
     * Rebuilds the arguments from a Bundle and fails fast with IllegalArgumentException, rather
     * than returning an incomplete instance. The keys are checked in a fixed order, so the message
     * names the first missing or null key in that order. For example, a Bundle that lacks both
     * notifyId and eventDate reports notifyId.
     */
    public static DetailsPageFragmentArgs fromBundle(Bundle bundle) {
        DetailsPageFragmentArgs detailsPageFragmentArgs = new DetailsPageFragmentArgs();
        // Sets the loader before any value is read, so that unparcelling the Bundle's contents
        // uses this class's loader instead of a default that may not see app classes.
        bundle.setClassLoader(DetailsPageFragmentArgs.class.getClassLoader());
        // A missing key is an error because none of these arguments has a fallback value. Only
        // presence is tested here, not the stored type.
        if (!bundle.containsKey("typeId")) {
            throw new IllegalArgumentException("Required argument \"typeId\" is missing and does not have an android:defaultValue");
        } else {
            // The primitive read is stored boxed as a Long. getTypeId and toBundle later unbox it
            // with a cast.
            long typeId = bundle.getLong("typeId");
            detailsPageFragmentArgs.arguments.put("typeId", typeId);
        }
        if (!bundle.containsKey("notifyId")) {
            throw new IllegalArgumentException("Required argument \"notifyId\" is missing and does not have an android:defaultValue");
        } else {
            long notifyId = bundle.getLong("notifyId");
            detailsPageFragmentArgs.arguments.put("notifyId", notifyId);
        }
        if (!bundle.containsKey("detailsReference")) {
            throw new IllegalArgumentException("Required argument \"detailsReference\" is missing and does not have an android:defaultValue");
        } else {
            // A String key can be present but mapped to null, so it takes a second check after
            // containsKey. This keeps the rule that every String getter returns non-null.
            String detailsReference =  bundle.getString("detailsReference");
            if (detailsReference == null) {
                throw new IllegalArgumentException("Argument \"detailsReference\" is marked as non-null but was passed a null value.");
            }
            detailsPageFragmentArgs.arguments.put("detailsReference", detailsReference);
        }
        if (!bundle.containsKey("isRead")) {
            throw new IllegalArgumentException("Required argument \"isRead\" is missing and does not have an android:defaultValue");
        } else {
            // Stored as a Boolean, and later unboxed by getIsRead, equals and hashCode.
            boolean isRead = bundle.getBoolean("isRead");
            detailsPageFragmentArgs.arguments.put("isRead", isRead);
        }
        if (!bundle.containsKey("merchantName")) {
            throw new IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue");
        } else {
            String merchantName = bundle.getString("merchantName");
            if (merchantName == null) {
                throw new IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value.");
            }
            detailsPageFragmentArgs.arguments.put("merchantName", merchantName);
        }
        if (!bundle.containsKey("eventDate")) {
            throw new IllegalArgumentException("Required argument \"eventDate\" is missing and does not have an android:defaultValue");
        } else {
            String eventDate = bundle.getString("eventDate");
            if (eventDate == null) {
                throw new IllegalArgumentException("Argument \"eventDate\" is marked as non-null but was passed a null value.");
            }
            detailsPageFragmentArgs.arguments.put("eventDate", eventDate);
        }
        if (!bundle.containsKey("transactionType")) {
            throw new IllegalArgumentException("Required argument \"transactionType\" is missing and does not have an android:defaultValue");
        } else {
            String transactionType = bundle.getString("transactionType");
            if (transactionType == null) {
                throw new IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.");
            }
            detailsPageFragmentArgs.arguments.put("transactionType", transactionType);
        }
        if (!bundle.containsKey("sentAmount")) {
            throw new IllegalArgumentException("Required argument \"sentAmount\" is missing and does not have an android:defaultValue");
        } else {
            String sentAmount = bundle.getString("sentAmount");
            if (sentAmount == null) {
                throw new IllegalArgumentException("Argument \"sentAmount\" is marked as non-null but was passed a null value.");
            }
            detailsPageFragmentArgs.arguments.put("sentAmount", sentAmount);
        }
        if (!bundle.containsKey("financialType")) {
            throw new IllegalArgumentException("Required argument \"financialType\" is missing and does not have an android:defaultValue");
        } else {
            String financialType =  bundle.getString("financialType");
            if (financialType == null) {
                throw new IllegalArgumentException("Argument \"financialType\" is marked as non-null but was passed a null value.");
            }

            detailsPageFragmentArgs.arguments.put("financialType", financialType);
        }

        if (!bundle.containsKey("transactionTypeId")) {
            throw new IllegalArgumentException("Required argument \"transactionTypeId\" is missing and does not have an android:defaultValue");
        } else {
            // Read the same way as the other ids. It is unrelated to the String under
            // transactionType, and the two are kept under separate keys.
            long transactionTypeId = bundle.getLong("transactionTypeId");
            detailsPageFragmentArgs.arguments.put("transactionTypeId", transactionTypeId);
        }

        if (!bundle.containsKey("transactionTypeName")) {
            throw new IllegalArgumentException("Required argument \"transactionTypeName\" is missing and does not have an android:defaultValue");
        } else {
            String transactionTypeName = bundle.getString("transactionTypeName");
            if (transactionTypeName == null) {
                throw new IllegalArgumentException("Argument \"transactionTypeName\" is marked as non-null but was passed a null value.");
            }
            detailsPageFragmentArgs.arguments.put("transactionTypeName", transactionTypeName);
        }

        if (!bundle.containsKey("currencyId")) {
            throw new IllegalArgumentException("Required argument \"currencyId\" is missing and does not have an android:defaultValue");
        } else {
            long currencyId = bundle.getLong("currencyId");
            detailsPageFragmentArgs.arguments.put("currencyId", currencyId);
        }

        if (!bundle.containsKey("actionType")) {
            throw new IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue");
        } else {
            String actionType = bundle.getString("actionType");
            if (actionType == null) {
                throw new IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.");
            }
            detailsPageFragmentArgs.arguments.put("actionType", actionType);
        }
        // Reaching this line means all thirteen keys passed, so every getter on the result has a
        // value to unbox.
        return detailsPageFragmentArgs;
    }


    /**
     * The cast to long unboxes the stored Long. It succeeds for every instance, because each way
     * in stores this key.
     */
    public long getTypeId() {
        return (long) this.arguments.get("typeId");
    }

    public long getNotifyId() {
        return (long) this.arguments.get("notifyId");
    }


    /**
     * Never returns null for an instance, since fromBundle and the Builder both reject null for
     * this key.
     */
    public String getDetailsReference() {
        return (String) this.arguments.get("detailsReference");
    }


    /**
     * Unboxes the stored Boolean. Callers get the same primitive that was read from the Bundle or
     * passed to the Builder.
     */
    public boolean getIsRead() {
        return (boolean) this.arguments.get("isRead");
    }


    public String getMerchantName() {
        return (String) this.arguments.get("merchantName");
    }


    public String getEventDate() {
        return (String) this.arguments.get("eventDate");
    }


    public String getTransactionType() {
        return (String) this.arguments.get("transactionType");
    }


    public String getSentAmount() {
        return (String) this.arguments.get("sentAmount");
    }

    public String getFinancialType() {
        return (String) this.arguments.get("financialType");
    }


    public long getTransactionTypeId() {
        return (long) this.arguments.get("transactionTypeId");
    }


    public String getTransactionTypeName() {
        return (String) this.arguments.get("transactionTypeName");
    }

    public long getCurrencyId() {
        return (long) this.arguments.get("currencyId");
    }


    public String getActionType() {
        return (String) this.arguments.get("actionType");
    }


    /**
     * Produces a fresh Bundle that fromBundle can read back into an equal instance. Each value is
     * written with the put method for its type (putLong, putBoolean or putString), which matches
     * the get method fromBundle uses for that key.
     */
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Each key is written only if present. Every instance holds all thirteen, so in practice
        // the Bundle gets all of them.
        if (this.arguments.containsKey("typeId")) {
            long typeId = (long) this.arguments.get("typeId");
            __result.putLong("typeId", typeId);
        }
        if (this.arguments.containsKey("notifyId")) {
            long notifyId = (long) this.arguments.get("notifyId");
            __result.putLong("notifyId", notifyId);
        }
        if (this.arguments.containsKey("detailsReference")) {
            String detailsReference = (String) this.arguments.get("detailsReference");
            // Strings go in as-is. They are non-null here, so fromBundle's null check will pass on
            // the round trip.
            __result.putString("detailsReference", detailsReference);
        }
        if (this.arguments.containsKey("isRead")) {
            boolean isRead = (boolean) this.arguments.get("isRead");
            __result.putBoolean("isRead", isRead);
        }
        if (this.arguments.containsKey("merchantName")) {
            String merchantName = (String) this.arguments.get("merchantName");
            __result.putString("merchantName", merchantName);
        }
        if (this.arguments.containsKey("eventDate")) {
            String eventDate = (String) this.arguments.get("eventDate");
            __result.putString("eventDate", eventDate);
        }
        if (this.arguments.containsKey("transactionType")) {
            String transactionType = (String) this.arguments.get("transactionType");
            __result.putString("transactionType", transactionType);
        }
        if (this.arguments.containsKey("sentAmount")) {
            String sentAmount = (String) this.arguments.get("sentAmount");
            __result.putString("sentAmount", sentAmount);
        }
        if (this.arguments.containsKey("financialType")) {
            String financialType = (String) this.arguments.get("financialType");
            __result.putString("financialType", financialType);
        }

        if (this.arguments.containsKey("transactionTypeId")) {
            long transactionTypeId = (long) this.arguments.get("transactionTypeId");
            __result.putLong("transactionTypeId", transactionTypeId);
        }
        if (this.arguments.containsKey("transactionTypeName")) {
            String transactionTypeName = (String) this.arguments.get("transactionTypeName");
            __result.putString("transactionTypeName", transactionTypeName);
        }
        if (this.arguments.containsKey("currencyId")) {
            long currencyId = (long) this.arguments.get("currencyId");
            __result.putLong("currencyId", currencyId);
        }
        if (this.arguments.containsKey("actionType")) {
            String actionType = (String) this.arguments.get("actionType");
            __result.putString("actionType", actionType);
        }
        // The returned Bundle is new on each call, so changing it leaves this instance untouched.
        return __result;
    }

    /**
     * Compares each key in a fixed order and returns false at the first difference. For each key
     * it first compares presence, then value.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // getClass equality instead of instanceof means an instance of a subclass never equals an
        // instance of this class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DetailsPageFragmentArgs that = (DetailsPageFragmentArgs) object;
        // Checks that both sides either hold the key or lack it before comparing values. A side
        // that lacks it reads as null and is treated as different.
        if (this.arguments.containsKey("typeId") != that.arguments.containsKey("typeId")) {
            return false;
        }
        // Compares unboxed primitives, so two separate Long objects with the same number count as
        // equal.
        if (getTypeId() != that.getTypeId()) {
            return false;
        }
        if (this.arguments.containsKey("notifyId") != that.arguments.containsKey("notifyId")) {
            return false;
        }
        if (getNotifyId() != that.getNotifyId()) {
            return false;
        }
        if (this.arguments.containsKey("detailsReference") != that.arguments.containsKey("detailsReference")) {
            return false;
        }
        // A null-safe String comparison: equals is used when this side is non-null, otherwise the
        // other side must also be null. Given the non-null rule, the equals branch is the one
        // taken.
        if (getDetailsReference() != null ? !getDetailsReference().equals(that.getDetailsReference()) : that.getDetailsReference() != null) {
            return false;
        }

        if (this.arguments.containsKey("isRead") != that.arguments.containsKey("isRead")) {
            return false;
        }
        // Booleans are compared after unboxing, just like the ids.
        if (getIsRead() != that.getIsRead()) {
            return false;
        }
        if (this.arguments.containsKey("merchantName") != that.arguments.containsKey("merchantName")) {
            return false;
        }
        if (getMerchantName() != null ? !getMerchantName().equals(that.getMerchantName()) : that.getMerchantName() != null) {
            return false;
        }

        if (this.arguments.containsKey("eventDate") != that.arguments.containsKey("eventDate")) {
            return false;
        }

        if (getEventDate() != null ? !getEventDate().equals(that.getEventDate()) : that.getEventDate() != null) {
            return false;
        }
        if (this.arguments.containsKey("transactionType") != that.arguments.containsKey("transactionType")) {
            return false;
        }

        if (getTransactionType() != null ? !getTransactionType().equals(that.getTransactionType()) : that.getTransactionType() != null) {
            return false;
        }
        if (this.arguments.containsKey("sentAmount") != that.arguments.containsKey("sentAmount")) {
            return false;
        }

        if (getSentAmount() != null ? !getSentAmount().equals(that.getSentAmount()) : that.getSentAmount() != null) {
            return false;
        }

        if (this.arguments.containsKey("financialType") != that.arguments.containsKey("financialType")) {
            return false;
        }

        if (getFinancialType() != null ? !getFinancialType().equals(that.getFinancialType()) : that.getFinancialType() != null) {
            return false;
        }

        if (this.arguments.containsKey("transactionTypeId") != that.arguments.containsKey("transactionTypeId")) {
            return false;
        }

        // Compared numerically like the other ids. It has to match independently of the
        // transactionType String.
        if (getTransactionTypeId() != that.getTransactionTypeId()) {
            return false;
        }

        if (this.arguments.containsKey("transactionTypeName") != that.arguments.containsKey("transactionTypeName")) {
            return false;
        }

        if (getTransactionTypeName() != null ? !getTransactionTypeName().equals(that.getTransactionTypeName()) : that.getTransactionTypeName() != null) {
            return false;
        }

        if (this.arguments.containsKey("currencyId") != that.arguments.containsKey("currencyId")) {
            return false;
        }

        if (getCurrencyId() != that.getCurrencyId()) {
            return false;
        }

        if (this.arguments.containsKey("actionType") != that.arguments.containsKey("actionType")) {
            return false;
        }

        if (getActionType() != null ? !getActionType().equals(that.getActionType()) : that.getActionType() != null) {
            return false;
        }

        // Reached only when all thirteen keys agree in presence and value.
        return true;
    }

    /**
     * Combines all thirteen values with the usual 31-multiplier chain, in the same order the
     * fields are listed, so instances that are equal under equals get the same hash. Changing the
     * order changes every hash but keeps the two methods consistent.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Folds a long into an int by XORing its high half into its low half before the cast. For
        // example, typeId 5 gives 5 ^ 0 = 5, so result becomes 31 * 1 + 5 = 36.
        result = 31 * result + (int) (getTypeId() ^ (getTypeId() >>> 32));
        result = 31 * result + (int) (getNotifyId() ^ (getNotifyId() >>> 32));
        result = 31 * result + (getDetailsReference() != null ? getDetailsReference().hashCode() : 0);
        // A boolean adds 1 when true and 0 when false, so a true isRead raises the running result
        // by exactly 1 at this step.
        result = 31 * result + (getIsRead() ? 1 : 0);
        // The null branch adds 0. It keeps the expression total even though every instance holds a
        // non-null String here.
        result = 31 * result + (getMerchantName() != null ? getMerchantName().hashCode() : 0);
        result = 31 * result + (getEventDate() != null ? getEventDate().hashCode() : 0);
        result = 31 * result + (getTransactionType() != null ? getTransactionType().hashCode() : 0);
        result = 31 * result + (getSentAmount() != null ? getSentAmount().hashCode() : 0);
        result = 31 * result + (getFinancialType() != null ? getFinancialType().hashCode() : 0);
        result = 31 * result + (int) (getTransactionTypeId() ^ (getTransactionTypeId() >>> 32));
        result = 31 * result + (getTransactionTypeName() != null ? getTransactionTypeName().hashCode() : 0);
        result = 31 * result + (int) (getCurrencyId() ^ (getCurrencyId() >>> 32));
        result = 31 * result + (getActionType() != null ? getActionType().hashCode() : 0);
        return result;
    }

    /**
     * Lists every value in a fixed order through the getters. Strings appear unquoted, so an empty
     * String shows as nothing after its equals sign.
     */
    @Override
    public String toString() {
        return "DetailsPageFragmentArgs{"
                + "typeId=" + getTypeId()
                + ", notifyId=" + getNotifyId()
                + ", detailsReference=" + getDetailsReference()
                + ", isRead=" + getIsRead()
                + ", merchantName=" + getMerchantName()
                + ", eventDate=" + getEventDate()
                + ", transactionType=" + getTransactionType()
                + ", sentAmount=" + getSentAmount()
                + ", financialType=" + getFinancialType()
                + ", transactionTypeId=" + getTransactionTypeId()
                + ", transactionTypeName=" + getTransactionTypeName()
                + ", currencyId=" + getCurrencyId()
                + ", actionType=" + getActionType()
                + "}";
    }

    /**
     * Stages argument values in a mutable map and turns them into an instance with build. It can
     * start from thirteen explicit values or from a copy of an existing instance. The setters
     * return this, so calls can be chained before build.
     */
    public static class Builder {
        /**
         * Holds the same keys and boxed types as the outer class's map. This map is separate, and
         * build copies it rather than sharing it.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Takes every argument at once, so a Builder never exists without all thirteen keys.
         * Primitives are boxed and stored directly. Each String is checked for null just before it
         * is stored.
         */
        public Builder( long typeId,  long notifyId,  String detailsReference,  boolean isRead,  String merchantName,  String eventDate,  String transactionType,  String sentAmount,  String financialType, long transactionTypeId, String transactionTypeName, long currencyId, String actionType) {
            this.arguments.put("typeId", typeId);
            this.arguments.put("notifyId", notifyId);
            // Throwing from inside the constructor means no Builder is returned, so the partly
            // filled map is never reachable.
            if (detailsReference == null) {
                throw new IllegalArgumentException("Argument \"detailsReference\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("detailsReference", detailsReference);
            this.arguments.put("isRead", isRead);

            if (merchantName == null) {
                throw new IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("merchantName", merchantName);

            if (eventDate == null) {
                throw new IllegalArgumentException("Argument \"eventDate\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("eventDate", eventDate);

            if (transactionType == null) {
                throw new IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("transactionType", transactionType);

            if (sentAmount == null) {
                throw new IllegalArgumentException("Argument \"sentAmount\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sentAmount", sentAmount);

            if (financialType == null) {
                throw new IllegalArgumentException("Argument \"financialType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("financialType", financialType);

            // Ids and the boolean need no null check, since primitives cannot be null.
            this.arguments.put("transactionTypeId", transactionTypeId);

            if (transactionTypeName == null) {
                throw new IllegalArgumentException("Argument \"transactionTypeName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("transactionTypeName", transactionTypeName);

            this.arguments.put("currencyId", currencyId);

            if (actionType == null) {
                throw new IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("actionType", actionType);
        }

        /**
         * Copies the instance's entries into this Builder's own map. Later setter calls change
         * only the Builder, not the instance it came from.
         */
        public Builder(DetailsPageFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }


        /**
         * Each call makes a new instance that takes a snapshot of the current map through the
         * copying constructor. For example, build, then setIsRead(true), then build again yields
         * two instances that differ only in isRead.
         */
        public DetailsPageFragmentArgs build() {
            DetailsPageFragmentArgs result = new DetailsPageFragmentArgs(arguments);
            return result;
        }

        /**
         * Overwrites the staged id and returns this so calls can be chained, for example
         * setTypeId(3).setNotifyId(7).build().
         */
        public Builder setTypeId( long typeId) {
            this.arguments.put("typeId", typeId);
            return this;
        }


        public Builder setNotifyId( long notifyId) {
            this.arguments.put("notifyId", notifyId);
            return this;
        }


        /**
         * Rejects null the same way as the constructor, so a null can never be staged and reach
         * build.
         */
        public Builder setDetailsReference( String detailsReference) {
            if (detailsReference == null) {
                throw new IllegalArgumentException("Argument \"detailsReference\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("detailsReference", detailsReference);
            return this;
        }


        /**
         * Replaces the staged Boolean. There is nothing to validate for a primitive.
         */
        public Builder setIsRead( boolean isRead) {
            this.arguments.put("isRead", isRead);
            return this;
        }


        public Builder setMerchantName( String merchantName) {
            if (merchantName == null) {
                throw new IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("merchantName", merchantName);
            return this;
        }


        public Builder setEventDate( String eventDate) {
            if (eventDate == null) {
                throw new IllegalArgumentException("Argument \"eventDate\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("eventDate", eventDate);
            return this;
        }


        public Builder setTransactionType( String transactionType) {
            if (transactionType == null) {
                throw new IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("transactionType", transactionType);
            return this;
        }


        public Builder setSentAmount( String sentAmount) {
            if (sentAmount == null) {
                throw new IllegalArgumentException("Argument \"sentAmount\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sentAmount", sentAmount);
            return this;
        }


        public Builder setFinancialType( String financialType) {
            if (financialType == null) {
                throw new IllegalArgumentException("Argument \"financialType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("financialType", financialType);
            return this;
        }

        public Builder setTransactionTypeId(long transactionTypeId) {
            this.arguments.put("transactionTypeId", transactionTypeId);
            return this;
        }

        public Builder setTransactionTypeName( String transactionTypeName) {
            if (transactionTypeName == null) {
                throw new IllegalArgumentException("Argument \"transactionTypeName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("transactionTypeName", transactionTypeName);
            return this;
        }

        /**
         * Overwrites the staged currency id. Like the other id setters, it takes any long value
         * without checking its range.
         */
        public Builder setCurrencyId(long currencyId) {
            this.arguments.put("currencyId", currencyId);
            return this;
        }

        /**
         * The last of the String setters. Each one throws IllegalArgumentException on null before
         * changing the map, so a failed call leaves the earlier staged value in place.
         */
        public Builder setActionType( String actionType) {
            if (actionType == null) {
                throw new IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("actionType", actionType);
            return this;
        }


        /**
         * Reads the currently staged value, which reflects any setter called since the Builder was
         * created. The unboxing cast always finds a value because both constructors fill every
         * key.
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
        
        public String getDetailsReference() {
            return (String) arguments.get("detailsReference");
        }

        @SuppressWarnings("unchecked")
        
        public boolean getIsRead() {
            // Unboxes the staged Boolean. It returns the value from the latest setIsRead call, or
            // the initial one.
            return (boolean) arguments.get("isRead");
        }

        @SuppressWarnings("unchecked")
        
        public String getMerchantName() {
            return (String) arguments.get("merchantName");
        }

        @SuppressWarnings("unchecked")
        
        public String getEventDate() {
            return (String) arguments.get("eventDate");
        }

        @SuppressWarnings("unchecked")
        
        public String getTransactionType() {
            return (String) arguments.get("transactionType");
        }

        @SuppressWarnings("unchecked")
        
        public String getSentAmount() {
            return (String) arguments.get("sentAmount");
        }

        @SuppressWarnings("unchecked")
        
        public String getFinancialType() {
            return (String) arguments.get("financialType");
        }

        @SuppressWarnings("unchecked")
        
        public long getTransactionTypeId() {
            return (long) arguments.get("transactionTypeId");
        }

        @SuppressWarnings("unchecked")
        public String getTransactionTypeName() {
            return (String) arguments.get("transactionTypeName");
        }


        @SuppressWarnings("unchecked")
        public long getCurrencyId() {
            return (long) arguments.get("currencyId");
        }

        @SuppressWarnings("unchecked")
        public String getActionType() {
            return (String) arguments.get("actionType");
        }
    }
}
