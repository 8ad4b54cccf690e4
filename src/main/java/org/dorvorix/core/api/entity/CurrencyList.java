/*
 * Holds one entry of six nullable values, not a collection despite the class name: ccy, ccyId,
 * name, symbol and two Boolean flags, all mapped by Gson through their @SerializedName keys.
 * equals and hashCode compare all six through Apache Commons Lang builders, and toString prints
 * them by reflection.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CurrencyList {

    /**
     * The canOpen flags are Boolean, so a key left out of the JSON reads as null, and unboxing it
     * without a null check throws NullPointerException.
     */
    @SerializedName("canOpenPlastic")
    @Expose
    private Boolean canOpenPlastic;
    @SerializedName("canOpenVirtual")
    @Expose
    private Boolean canOpenVirtual;
    @SerializedName("ccy")
    @Expose
    private String ccy;
    /**
     * The JSON key here is ccyId with a lower-case d; the two account response classes use ccyID,
     * and Gson matches keys case-sensitively.
     */
    @SerializedName("ccyId")
    @Expose
    private Long ccyId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    /**
     * ccy getter
     */
    public String getCcy() {
        return ccy;
    }

    /**
     * ccy setter
     */
    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    /**
     * ccyId getter
     */
    public Long getCcyId() {
        return ccyId;
    }

    /**
     * ccyId setter
     */
    public void setCcyId(Long ccyId) {
        this.ccyId = ccyId;
    }

    /**
     * name getter
     */
    public String getName() {
        return name;
    }

    /**
     * name setter
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * symbol getter
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * symbol setter
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * canOpenPlastic getter
     */
    public Boolean getCanOpenPlastic() {
        return canOpenPlastic;
    }

    /**
     * canOpenPlastic setter
     */
    public void setCanOpenPlastic(Boolean canOpenPlastic) {
        this.canOpenPlastic = canOpenPlastic;
    }

    /**
     * canOpenVirtual getter
     */
    public Boolean getCanOpenVirtual() {
        return canOpenVirtual;
    }

    /**
     * canOpenVirtual setter
     */
    public void setCanOpenVirtual(Boolean canOpenVirtual) {
        this.canOpenVirtual = canOpenVirtual;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // With every field null, each of the six steps only multiplies by 37, giving 17 times 37
        // to the sixth, 43,617,348,953, which wraps in int arithmetic to 667,675,993.
        return new HashCodeBuilder().append(ccy).append(ccyId).append(name).append(symbol).append(canOpenPlastic).append(canOpenVirtual).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CurrencyList)) {
            return false;
        }
        CurrencyList rhs = ((CurrencyList) o);
        // The comparison order matches hashCode, and a null on one side against a value on the
        // other makes the objects unequal.
        return new EqualsBuilder().append(ccy, rhs.ccy).append(ccyId, rhs.ccyId).append(name, rhs.name).append(symbol, rhs.symbol).append(canOpenPlastic, rhs.canOpenPlastic).append(canOpenVirtual, rhs.canOpenVirtual).isEquals();
    }

}
