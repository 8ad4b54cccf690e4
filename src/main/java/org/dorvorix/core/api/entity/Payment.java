package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Payment {

    /**
     * Gets the value of the countryEditable property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("countryEditable")
    private Boolean countryEditable;
    /**
     * Gets the value of the currencyEditable property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("currencyEditable")
    private Boolean currencyEditable;
    /**
     * Gets the value of the defaultCcy property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("defaultCcy")
    private String defaultCcy;
    /**
     * Gets the value of the defaultCcyId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("defaultCcyId")
    private Long defaultCcyId;
    /**
     * Gets the value of the name property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("name")
    private String name;
    /**
     * Gets the value of the type property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("type")
    private String type;
    /**
     * Gets the value of the defaultCountry property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("defaultCountry")
    private String defaultCountry;
    /**
     * Gets the value of the defaultCountryId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("defaultCountryId")
    private Long defaultCountryId;


    /**
     * Gets the value of the countryEditable property.
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getCountryEditable() {
        // May return null. Unboxing it in a condition throws NullPointerException.
        // Boolean.TRUE.equals(...) reads null as false.
        return countryEditable;
    }

    /**
     * Sets the value of the countryEditable property.
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setCountryEditable(Boolean value) {
        this.countryEditable = value;
    }

    /**
     * Gets the value of the currencyEditable property.
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getCurrencyEditable() {
        // Same null rule as getCountryEditable.
        return currencyEditable;
    }

    /**
     * Sets the value of the currencyEditable property.
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setCurrencyEditable(Boolean value) {
        this.currencyEditable = value;
    }

    /**
     * Gets the value of the defaultCcy property.
     * @return possible object is
     * {@link String }
     */
    public String getDefaultCcy() {
        return defaultCcy;
    }

    /**
     * Sets the value of the defaultCcy property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setDefaultCcy(String value) {
        // defaultCcy and defaultCcyId are stored separately, and nothing in this class keeps them
        // matched. Setting one leaves the other as it was, so change both together.
        this.defaultCcy = value;
    }

    /**
     * Gets the value of the defaultCcyId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getDefaultCcyId() {
        return defaultCcyId;
    }

    /**
     * Sets the value of the defaultCcyId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setDefaultCcyId(Long value) {
        this.defaultCcyId = value;
    }

    /**
     * Gets the value of the name property.
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the defaultCountry property.
     * @return possible object is
     * {@link String }
     */
    public String getDefaultCountry() {
        return defaultCountry;
    }

    /**
     * Sets the value of the defaultCountry property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setDefaultCountry(String value) {
        // defaultCountry and defaultCountryId are independent fields. Updating one does not touch
        // the other.
        this.defaultCountry = value;
    }

    /**
     * Gets the value of the defaultCountryId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getDefaultCountryId() {
        return defaultCountryId;
    }

    /**
     * Sets the value of the defaultCountryId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setDefaultCountryId(Long value) {
        this.defaultCountryId = value;
    }

    @Override
    public String toString() {
        // Reflection lists every field, so fields added later appear here without edits.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Must append the same eight fields as equals. Leaving one out here while comparing it
        // there would let equal objects hash differently.
        return new HashCodeBuilder().append(countryEditable).append(currencyEditable).append(defaultCcy).append(defaultCcyId).append(name).append(type).append(defaultCountry).append(defaultCountryId).toHashCode();
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        // Uses instanceof, not getClass, so a subclass with equal fields compares equal. Null
        // fails the test.
        if (!(rhs instanceof Payment)) {
            return false;
        }
        Payment rhsP = (Payment) rhs;
        // Two nulls are equal, but null and a value are not, so a null flag differs from false.
        return new EqualsBuilder().append(countryEditable, rhsP.countryEditable).append(currencyEditable, rhsP.currencyEditable).append(defaultCcy, rhsP.defaultCcy).append(defaultCcyId, rhsP.defaultCcyId).append(name, rhsP.name).append(type, rhsP.type).append(defaultCountry, rhsP.defaultCountry).append(defaultCountryId, rhsP.defaultCountryId).isEquals();
    }

}
