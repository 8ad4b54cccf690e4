/*
 * Carries the ten arguments of a transaction detail destination, four long values and six strings,
 * between an Android Bundle and a typed holder implementing androidx.navigation's NavArgs.
 * Incoming arguments are read with fromBundle, outgoing ones are assembled through the nested
 * Builder and written back with toBundle; both fill one private map keyed by argument name. Every
 * key is required and every string must be non-null: fromBundle, the full Builder constructor and
 * each string setter throw IllegalArgumentException otherwise, so each instance holds all ten
 * entries and no null string. Instances are compared, hashed and printed over all ten values in
 * one fixed order.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DetailsPageFragmentArgs implements NavArgs {
    /**
     * Values are boxed Long or String depending on the argument, and the getters cast back to
     * those same types, so storing a value of another type under a key would make its getter throw
     * ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    private DetailsPageFragmentArgs() {
    }

    /**
     * Copies the builder's map, so the built instance stays fixed even if the same Builder is
     * changed and built again.
     */
    private DetailsPageFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Checks keys in a fixed order, accountId, transactionId, typeId, typeName, merchantName,
     * eventDate, transactionType, sentAmount, financialType, currencyId, and throws on the first
     * failure, so a bundle lacking both typeId and currencyId is reported as missing typeId. Long
     * values are stored with no range check and strings are stored exactly as read, with no
     * trimming or parsing.
     */
    public static DetailsPageFragmentArgs fromBundle(Bundle bundle) {
        DetailsPageFragmentArgs __result = new DetailsPageFragmentArgs();
        // Set before any read so the Bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(DetailsPageFragmentArgs.class.getClassLoader());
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
        if (bundle.containsKey("typeId")) {
            long typeId;
            typeId = bundle.getLong("typeId");
            __result.arguments.put("typeId", typeId);
        } else {
            throw new IllegalArgumentException("Required argument \"typeId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("typeName")) {
            String typeName;
            typeName = bundle.getString("typeName");
            // containsKey is true for a key that was put with a null value, so presence alone does
            // not prove a usable string; this check turns that case into an
            // IllegalArgumentException with its own message, and each later string argument gets
            // the same check.
            if (typeName == null) {
                throw new IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("typeName", typeName);
        } else {
            throw new IllegalArgumentException("Required argument \"typeName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("merchantName")) {
            String merchantName;
            merchantName = bundle.getString("merchantName");
            if (merchantName == null) {
                throw new IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("merchantName", merchantName);
        } else {
            throw new IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("eventDate")) {
            String eventDate;
            eventDate = bundle.getString("eventDate");
            if (eventDate == null) {
                throw new IllegalArgumentException("Argument \"eventDate\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("eventDate", eventDate);
        } else {
            throw new IllegalArgumentException("Required argument \"eventDate\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("transactionType")) {
            String transactionType;
            transactionType = bundle.getString("transactionType");
            if (transactionType == null) {
                throw new IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("transactionType", transactionType);
        } else {
            throw new IllegalArgumentException("Required argument \"transactionType\" is missing and does not have an android:defaultValue");
        }
        // The amount travels as text and is kept exactly as given; nothing in this class parses it
        // or checks its format.
        if (bundle.containsKey("sentAmount")) {
            String sentAmount;
            sentAmount = bundle.getString("sentAmount");
            if (sentAmount == null) {
                throw new IllegalArgumentException("Argument \"sentAmount\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("sentAmount", sentAmount);
        } else {
            throw new IllegalArgumentException("Required argument \"sentAmount\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("financialType")) {
            String financialType;
            financialType = bundle.getString("financialType");
            if (financialType == null) {
                throw new IllegalArgumentException("Argument \"financialType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("financialType", financialType);
        } else {
            throw new IllegalArgumentException("Required argument \"financialType\" is missing and does not have an android:defaultValue");
        }
        // currencyId is read last, so when its absence is reported every other argument has
        // already passed its checks.
        if (bundle.containsKey("currencyId")) {
            long currencyId;
            currencyId = bundle.getLong("currencyId");
            __result.arguments.put("currencyId", currencyId);
        } else {
            throw new IllegalArgumentException("Required argument \"currencyId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getAccountId() {
        // The long getters unbox the stored Long; every construction path stores all four long
        // keys, so the cast never meets null.
        return (long) arguments.get("accountId");
    }

    public long getTransactionId() {
        return (long) arguments.get("transactionId");
    }

    public long getTypeId() {
        return (long) arguments.get("typeId");
    }

    public String getTypeName() {
        // String getters return the stored reference, which is never null because every path that
        // stores a string rejects null first.
        return (String) arguments.get("typeName");
    }

    public String getMerchantName() {
        return (String) arguments.get("merchantName");
    }

    public String getEventDate() {
        return (String) arguments.get("eventDate");
    }

    public String getTransactionType() {
        return (String) arguments.get("transactionType");
    }

    public String getSentAmount() {
        return (String) arguments.get("sentAmount");
    }

    public String getFinancialType() {
        return (String) arguments.get("financialType");
    }

    public long getCurrencyId() {
        return (long) arguments.get("currencyId");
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
        if (arguments.containsKey("typeId")) {
            long typeId = (long) arguments.get("typeId");
            __result.putLong("typeId", typeId);
        }
        if (arguments.containsKey("typeName")) {
            String typeName = (String) arguments.get("typeName");
            __result.putString("typeName", typeName);
        }
        if (arguments.containsKey("merchantName")) {
            String merchantName = (String) arguments.get("merchantName");
            __result.putString("merchantName", merchantName);
        }
        if (arguments.containsKey("eventDate")) {
            String eventDate = (String) arguments.get("eventDate");
            __result.putString("eventDate", eventDate);
        }
        if (arguments.containsKey("transactionType")) {
            String transactionType = (String) arguments.get("transactionType");
            __result.putString("transactionType", transactionType);
        }
        if (arguments.containsKey("sentAmount")) {
            String sentAmount = (String) arguments.get("sentAmount");
            __result.putString("sentAmount", sentAmount);
        }
        if (arguments.containsKey("financialType")) {
            String financialType = (String) arguments.get("financialType");
            __result.putString("financialType", financialType);
        }
        if (arguments.containsKey("currencyId")) {
            long currencyId = (long) arguments.get("currencyId");
            __result.putLong("currencyId", currencyId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            // The getClass comparison means only another DetailsPageFragmentArgs can be equal, not
            // some other object with the same fields.
            return false;
        }
        DetailsPageFragmentArgs that = (DetailsPageFragmentArgs) object;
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
        if (arguments.containsKey("typeId") != that.arguments.containsKey("typeId")) {
            return false;
        }
        if (getTypeId() != that.getTypeId()) {
            return false;
        }
        if (arguments.containsKey("typeName") != that.arguments.containsKey("typeName")) {
            return false;
        }
        if (getTypeName() != null ? !getTypeName().equals(that.getTypeName()) : that.getTypeName() != null) {
            return false;
        }
        if (arguments.containsKey("merchantName") != that.arguments.containsKey("merchantName")) {
            return false;
        }
        if (getMerchantName() != null ? !getMerchantName().equals(that.getMerchantName()) : that.getMerchantName() != null) {
            return false;
        }
        if (arguments.containsKey("eventDate") != that.arguments.containsKey("eventDate")) {
            return false;
        }
        if (getEventDate() != null ? !getEventDate().equals(that.getEventDate()) : that.getEventDate() != null) {
            return false;
        }
        if (arguments.containsKey("transactionType") != that.arguments.containsKey("transactionType")) {
            return false;
        }
        if (getTransactionType() != null ? !getTransactionType().equals(that.getTransactionType()) : that.getTransactionType() != null) {
            return false;
        }
        if (arguments.containsKey("sentAmount") != that.arguments.containsKey("sentAmount")) {
            return false;
        }
        if (getSentAmount() != null ? !getSentAmount().equals(that.getSentAmount()) : that.getSentAmount() != null) {
            return false;
        }
        if (arguments.containsKey("financialType") != that.arguments.containsKey("financialType")) {
            return false;
        }
        if (getFinancialType() != null ? !getFinancialType().equals(that.getFinancialType()) : that.getFinancialType() != null) {
            return false;
        }
        if (arguments.containsKey("currencyId") != that.arguments.containsKey("currencyId")) {
            return false;
        }
        if (getCurrencyId() != that.getCurrencyId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (int) (getAccountId() ^ (getAccountId() >>> 32));
        result = 31 * result + (int) (getTransactionId() ^ (getTransactionId() >>> 32));
        result = 31 * result + (int) (getTypeId() ^ (getTypeId() >>> 32));
        result = 31 * result + (getTypeName() != null ? getTypeName().hashCode() : 0);
        result = 31 * result + (getMerchantName() != null ? getMerchantName().hashCode() : 0);
        result = 31 * result + (getEventDate() != null ? getEventDate().hashCode() : 0);
        result = 31 * result + (getTransactionType() != null ? getTransactionType().hashCode() : 0);
        result = 31 * result + (getSentAmount() != null ? getSentAmount().hashCode() : 0);
        result = 31 * result + (getFinancialType() != null ? getFinancialType().hashCode() : 0);
        result = 31 * result + (int) (getCurrencyId() ^ (getCurrencyId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "DetailsPageFragmentArgs{"
                + "accountId=" + getAccountId()
                + ", transactionId=" + getTransactionId()
                + ", typeId=" + getTypeId()
                + ", typeName=" + getTypeName()
                + ", merchantName=" + getMerchantName()
                + ", eventDate=" + getEventDate()
                + ", transactionType=" + getTransactionType()
                + ", sentAmount=" + getSentAmount()
                + ", financialType=" + getFinancialType()
                + ", currencyId=" + getCurrencyId()
                + "}";
    }

    /**
     * Mutable collector for outgoing arguments; both constructors leave all ten keys present, so
     * every build call yields a complete instance, and one Builder can be changed and built
     * repeatedly to produce distinct instances.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Stores the three leading ids, then checks the strings in parameter order; the first null
         * string stops construction with an exception naming that argument, so the partly filled
         * builder is never returned. currencyId is stored last with no check.
         */
        public Builder(long accountId, long transactionId, long typeId, String typeName,
                String merchantName, String eventDate, String transactionType, String sentAmount,
                String financialType, long currencyId) {
            this.arguments.put("accountId", accountId);
            this.arguments.put("transactionId", transactionId);
            this.arguments.put("typeId", typeId);
            if (typeName == null) {
                throw new IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("typeName", typeName);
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
            this.arguments.put("currencyId", currencyId);
        }

        /**
         * Copies all ten entries from an existing instance, so a caller can change one or two
         * values through setters and keep the rest.
         */
        public Builder(DetailsPageFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public DetailsPageFragmentArgs build() {
            // Does not validate again; it relies on the constructors and setters having already
            // enforced the non-null and all-keys rules.
            DetailsPageFragmentArgs result = new DetailsPageFragmentArgs(arguments);
            return result;
        }

        /**
         * Each setter replaces one entry and returns this so calls can be chained; the long
         * setters accept any value.
         */
        public Builder setAccountId(long accountId) {
            this.arguments.put("accountId", accountId);
            return this;
        }

        public Builder setTransactionId(long transactionId) {
            this.arguments.put("transactionId", transactionId);
            return this;
        }

        public Builder setTypeId(long typeId) {
            this.arguments.put("typeId", typeId);
            return this;
        }

        /**
         * The string setters repeat the non-null rule of fromBundle and the full constructor, so
         * no path can place a null string into the map.
         */
        public Builder setTypeName(String typeName) {
            if (typeName == null) {
                throw new IllegalArgumentException("Argument \"typeName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("typeName", typeName);
            return this;
        }

        public Builder setMerchantName(String merchantName) {
            if (merchantName == null) {
                throw new IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("merchantName", merchantName);
            return this;
        }

        public Builder setEventDate(String eventDate) {
            if (eventDate == null) {
                throw new IllegalArgumentException("Argument \"eventDate\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("eventDate", eventDate);
            return this;
        }

        public Builder setTransactionType(String transactionType) {
            if (transactionType == null) {
                throw new IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("transactionType", transactionType);
            return this;
        }

        public Builder setSentAmount(String sentAmount) {
            if (sentAmount == null) {
                throw new IllegalArgumentException("Argument \"sentAmount\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sentAmount", sentAmount);
            return this;
        }

        public Builder setFinancialType(String financialType) {
            if (financialType == null) {
                throw new IllegalArgumentException("Argument \"financialType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("financialType", financialType);
            return this;
        }

        public Builder setCurrencyId(long currencyId) {
            this.arguments.put("currencyId", currencyId);
            return this;
        }

        /**
         * Builder getters read the current, possibly changed, entries, so they show what the next
         * build call will hold.
         */
        public long getAccountId() {
            return (long) arguments.get("accountId");
        }

        public long getTransactionId() {
            return (long) arguments.get("transactionId");
        }

        public long getTypeId() {
            return (long) arguments.get("typeId");
        }

        public String getTypeName() {
            return (String) arguments.get("typeName");
        }

        public String getMerchantName() {
            return (String) arguments.get("merchantName");
        }

        public String getEventDate() {
            return (String) arguments.get("eventDate");
        }

        public String getTransactionType() {
            return (String) arguments.get("transactionType");
        }

        public String getSentAmount() {
            return (String) arguments.get("sentAmount");
        }

        public String getFinancialType() {
            return (String) arguments.get("financialType");
        }

        public long getCurrencyId() {
            return (long) arguments.get("currencyId");
        }
    }
}
