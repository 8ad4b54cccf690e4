package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LoadAccountsForDiPTransferResponseEntity {

    /**
     * Gets the value of the dstAmount property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("dstAmount")
    private Long dstAmount;
    /**
     * Gets the value of the dstCurrencyId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("dstCurrencyId")
    private Long dstCurrencyId;
    /**
     * Gets the value of the dstId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("dstId")
    private String dstId;
    /**
     * Gets the value of the fxFixedSide property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("fxFixedSide")
    private String fxFixedSide;
    /**
     * Gets the value of the suitableAccounts property.
     * @return possible object is
     * {@link SuitableAccount }
     * {@link List }
     */
    @Expose @SerializedName("suitableAccounts")
    private List<SuitableAccount> suitableAccounts = new ArrayList<SuitableAccount>();


    /**
     * Gets the value of the dstAmount property.
     * @return possible object is
     * {@link Long }
     */
    public Long getDstAmount() {
        return dstAmount;
    }

    /**
     * Sets the value of the dstAmount property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setDstAmount(Long value) {
        this.dstAmount = value;
    }

    /**
     * Gets the value of the dstCurrencyId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    /**
     * Sets the value of the dstCurrencyId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setDstCurrencyId(Long value) {
        this.dstCurrencyId = value;
    }

    /**
     * Gets the value of the dstId property.
     * @return possible object is
     * {@link String }
     */
    public String getDstId() {
        return dstId;
    }

    /**
     * Sets the value of the dstId property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setDstId(String value) {
        this.dstId = value;
    }

    /**
     * Gets the value of the fxFixedSide property.
     * @return possible object is
     * {@link String }
     */
    public String getFxFixedSide() {
        return fxFixedSide;
    }

    /**
     * Sets the value of the fxFixedSide property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setFxFixedSide(String value) {
        this.fxFixedSide = value;
    }

    /**
     * Gets the value of the suitableAccounts property.
     * This is not a real copy of the list so you can modify
     * it directly.
     * @return possible object is
     * {@link SuitableAccount }
     * {@link List }
     */
    public List<SuitableAccount> getSuitableAccounts() {
        // Returns the held list itself, not a copy. Changing its contents changes equals and
        // hashCode, so don't do that while this object is a HashMap key or in a HashSet.
        return suitableAccounts;
    }

    /**
     * Sets the value of the suitableAccounts property.
     * @param value
     * allowed object is
     * {@link SuitableAccount }
     * {@link List }
     */
    public void setSuitableAccounts(List<SuitableAccount> value) {
        // Keeps the caller's list by reference and accepts null. After setSuitableAccounts(null)
        // the getter returns null instead of the initial empty list.
        this.suitableAccounts = value;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Must append the same fields as equals. If a field is compared there but left out here,
        // equal objects can hash differently.
        return new HashCodeBuilder().append(dstAmount).append(dstCurrencyId).append(dstId).append(fxFixedSide).append(suitableAccounts).toHashCode();
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        // Uses instanceof rather than getClass, so a subclass instance with the same field values
        // compares equal. A null argument fails this test.
        if (!(rhs instanceof LoadAccountsForDiPTransferResponseEntity)) {
            return false;
        }
        LoadAccountsForDiPTransferResponseEntity rhsLAD = (LoadAccountsForDiPTransferResponseEntity) rhs;
        // Two null fields are equal, but null and a value are not. The list is compared with
        // List.equals, element by element in order, so the same accounts in another order are
        // unequal.
        return new EqualsBuilder().append(dstAmount, rhsLAD.dstAmount).append(dstCurrencyId, rhsLAD.dstCurrencyId).append(dstId, rhsLAD.dstId).append(fxFixedSide, rhsLAD.fxFixedSide).
            append(suitableAccounts, rhsLAD.suitableAccounts).isEquals();
    }

}
