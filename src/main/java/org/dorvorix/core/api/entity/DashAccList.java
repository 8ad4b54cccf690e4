/*
 * Holds one entry of six nullable values mapped by Gson: accName, accountId, ccyId, a
 * sharedModeType string and a from and till pair of date strings. Nothing is parsed or validated,
 * and equals, hashCode and toString work on the raw values through Apache Commons Lang builders.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DashAccList {

    @SerializedName("accName")
    @Expose
    private String accName;
    @SerializedName("accountId")
    @Expose
    private Long accountId;
    @SerializedName("ccyId")
    @Expose
    private Long ccyId;
    /**
     * The ISO-named dates stay Strings; nothing here parses them or checks that fromDateISO comes
     * before tillDateISO, and the same moment written in two formats compares unequal.
     */
    @SerializedName("fromDateISO")
    @Expose
    private String fromDateISO;
    /**
     * sharedModeType is free text rather than an enum, so any value in the JSON is accepted
     * unchanged.
     */
    @SerializedName("sharedModeType")
    @Expose
    private String sharedModeType;
    @SerializedName("tillDateISO")
    @Expose
    private String tillDateISO;

    /**
     * accName getter
     */
    public String getAccName() {
        return accName;
    }

    /**
     * accName setter
     */
    public void setAccName(String accName) {
        this.accName = accName;
    }

    /**
     * accountId getter
     */
    public Long getAccountId() {
        return accountId;
    }

    /**
     * accountId setter
     */
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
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
     * fromDateISO getter
     */
    public String getFromDateISO() {
        return fromDateISO;
    }

    /**
     * fromDateISO setter
     */
    public void setFromDateISO(String fromDateISO) {
        this.fromDateISO = fromDateISO;
    }

    /**
     * tillDateISO getter
     */
    public String getTillDateISO() {
        return tillDateISO;
    }

    /**
     * tillDateISO setter
     */
    public void setTillDateISO(String tillDateISO) {
        this.tillDateISO = tillDateISO;
    }

    /**
     * sharedModeType getter
     */
    public String getSharedModeType() {
        return sharedModeType;
    }

    /**
     * sharedModeType setter
     */
    public void setSharedModeType(String sharedModeType) {
        this.sharedModeType = sharedModeType;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // hashCode and equals both take the fields in the order accName, accountId, ccyId,
        // fromDateISO, tillDateISO, sharedModeType, which differs from the declaration order; only
        // the set of fields has to match between the two methods.
        return new HashCodeBuilder().append(accName).append(accountId).append(ccyId).append(fromDateISO).append(tillDateISO).append(sharedModeType).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null and true for subclasses, so a subclass instance holding the
        // same six values compares equal.
        if (!(o instanceof DashAccList)) {
            return false;
        }
        DashAccList rhs = ((DashAccList) o);
        return new EqualsBuilder().append(accName, rhs.accName).append(accountId, rhs.accountId).append(ccyId, rhs.ccyId).append(fromDateISO, rhs.fromDateISO).append(tillDateISO, rhs.tillDateISO).append(sharedModeType, rhs.sharedModeType).isEquals();
    }

}
