/*
 * Holds the details of one dashboard item read from JSON: Gson fills the 33 private fields from
 * the keys named in @SerializedName, and @Expose marks each of them for a Gson instance restricted
 * to exposed fields. The amounts come in groups (trn, acc, trnFee, convFee), each carrying its own
 * currency id and symbol, next to two Double rates and a set of date strings. The class does no
 * arithmetic, conversion or parsing; accessors only read and write fields. equals and hashCode
 * list all 33 fields by hand through commons-lang builders, while toString finds them by
 * reflection.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetDashboardItemDetailsResponseEntity {

    @SerializedName("iconURL")
    @Expose
    private String iconURL;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * The JSON key is exactly "dtails"; the mapping depends on this string, not on the field or
     * accessor names.
     */
    @SerializedName("dtails")
    @Expose
    private String dtails;
    /**
     * Dates are kept as raw strings, each in a plain and an ISO-named variant. Nothing here parses
     * them or checks that the two agree; the same holds for notifyDate and finishDate.
     */
    @SerializedName("eventDate")
    @Expose
    private String eventDate;
    @SerializedName("eventDateISO")
    @Expose
    private String eventDateISO;
    @SerializedName("stateId")
    @Expose
    private Long stateId;
    @SerializedName("notifyDate")
    @Expose
    private String notifyDate;
    @SerializedName("notifyDateISO")
    @Expose
    private String notifyDateISO;

    /**
     * A whole-number Long with no scale applied in this class. It is paired with trnCcyId and
     * trnCcySymbol, and nothing here checks that the id and the symbol match each other or the
     * other amount groups.
     */
    @SerializedName("trnAmount")
    @Expose
    private Long trnAmount;
    @SerializedName("trnCcyId")
    @Expose
    private Long trnCcyId;
    @SerializedName("trnCcySymbol")
    @Expose
    private String trnCcySymbol;

    @SerializedName("accAmount")
    @Expose
    private Long accAmount;
    @SerializedName("accCcyId")
    @Expose
    private Long accCcyId;
    @SerializedName("accCcySymbol")
    @Expose
    private String accCcySymbol;

    /**
     * Double fields are compared with Double.equals, so NaN equals NaN, while 0.0 and -0.0 are
     * unequal. rate and rateRev are stored independently; neither is computed from the other.
     */
    @SerializedName("rate")
    @Expose
    private Double rate;
    @SerializedName("rateRev")
    @Expose
    private Double rateRev;

    @SerializedName("trnFeeAmount")
    @Expose
    private Long trnFeeAmount;
    @SerializedName("trnFeeCcyId")
    @Expose
    private Long trnFeeCcyId;
    @SerializedName("trnFeeCcySymbol")
    @Expose
    private String trnFeeCcySymbol;
    @SerializedName("trnType")
    @Expose
    private String trnType;

    @SerializedName("convFeeAmount")
    @Expose
    private Long convFeeAmount;
    @SerializedName("convFeeCcyId")
    @Expose
    private Long convFeeCcyId;
    @SerializedName("convFeeCcySymbol")
    @Expose
    private String convFeeCcySymbol;
    @SerializedName("notifyTypeName")
    @Expose
    private String notifyTypeName;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    /**
     * Stored exactly as received; this class neither changes nor checks its format.
     */
    @SerializedName("maskedPan")
    @Expose
    private String maskedPan;
    @SerializedName("madeBy")
    @Expose
    private String madeBy;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("finType")
    @Expose
    private String finType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("finishDate")
    @Expose
    private String finishDate;
    @SerializedName("warning")
    @Expose
    private String warning;

    /**
     * Like every accessor below, this one does no validation, and the setters accept null for any
     * field.
     */
    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDtails() {
        return dtails;
    }

    public void setDtails(String dtails) {
        this.dtails = dtails;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventDateISO() {
        return eventDateISO;
    }

    public void setEventDateISO(String eventDateISO) {
        this.eventDateISO = eventDateISO;
    }

    public Long getStateId() {
        return stateId;
    }

    public void setStateId(Long stateId) {
        this.stateId = stateId;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getNotifyDateISO() {
        return notifyDateISO;
    }

    public void setNotifyDateISO(String notifyDateISO) {
        this.notifyDateISO = notifyDateISO;
    }

    public Long getTrnAmount() {
        return trnAmount;
    }

    public void setTrnAmount(Long trnAmount) {
        this.trnAmount = trnAmount;
    }

    public Long getTrnCcyId() {
        return trnCcyId;
    }

    public void setTrnCcyId(Long trnCcyId) {
        this.trnCcyId = trnCcyId;
    }

    public String getTrnCcySymbol() {
        return trnCcySymbol;
    }

    public void setTrnCcySymbol(String trnCcySymbol) {
        this.trnCcySymbol = trnCcySymbol;
    }

    public Long getAccAmount() {
        return accAmount;
    }

    public void setAccAmount(Long accAmount) {
        this.accAmount = accAmount;
    }

    public Long getAccCcyId() {
        return accCcyId;
    }

    public void setAccCcyId(Long accCcyId) {
        this.accCcyId = accCcyId;
    }

    public String getAccCcySymbol() {
        return accCcySymbol;
    }

    public void setAccCcySymbol(String accCcySymbol) {
        this.accCcySymbol = accCcySymbol;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getRateRev() {
        return rateRev;
    }

    public void setRateRev(Double rateRev) {
        this.rateRev = rateRev;
    }

    public Long getTrnFeeAmount() {
        return trnFeeAmount;
    }

    public void setTrnFeeAmount(Long trnFeeAmount) {
        this.trnFeeAmount = trnFeeAmount;
    }

    public Long getTrnFeeCcyId() {
        return trnFeeCcyId;
    }

    public void setTrnFeeCcyId(Long trnFeeCcyId) {
        this.trnFeeCcyId = trnFeeCcyId;
    }

    public String getTrnFeeCcySymbol() {
        return trnFeeCcySymbol;
    }

    public void setTrnFeeCcySymbol(String trnFeeCcySymbol) {
        this.trnFeeCcySymbol = trnFeeCcySymbol;
    }

    public String getTrnType() {
        return trnType;
    }

    public void setTrnType(String trnType) {
        this.trnType = trnType;
    }

    public Long getConvFeeAmount() {
        return convFeeAmount;
    }

    public void setConvFeeAmount(Long convFeeAmount) {
        this.convFeeAmount = convFeeAmount;
    }

    public Long getConvFeeCcyId() {
        return convFeeCcyId;
    }

    public void setConvFeeCcyId(Long convFeeCcyId) {
        this.convFeeCcyId = convFeeCcyId;
    }

    public String getConvFeeCcySymbol() {
        return convFeeCcySymbol;
    }

    public void setConvFeeCcySymbol(String convFeeCcySymbol) {
        this.convFeeCcySymbol = convFeeCcySymbol;
    }

    public String getNotifyTypeName() {
        return notifyTypeName;
    }

    public void setNotifyTypeName(String notifyTypeName) {
        this.notifyTypeName = notifyTypeName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getMadeBy() {
        return madeBy;
    }

    public void setMadeBy(String madeBy) {
        this.madeBy = madeBy;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFinType() {
        return finType;
    }

    public void setFinType(String finType) {
        this.finType = finType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    @Override
    public String toString() {
        // Prints the class name, an identity hash and every field as field=value by reflection,
        // with nulls shown as <null>, so new fields appear without any change here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starting from 17, each value multiplies the running total by 37 and adds its hashCode,
        // with 0 for null. For example, with only iconURL set and 32 null fields after it, the
        // result is (17*37 + iconURL.hashCode()) multiplied by 37 thirty-two times, wrapping on
        // int overflow. The field list and its order must stay the same as in equals, or equal
        // objects could hash differently.
        return new HashCodeBuilder().append(iconURL).append(fullName).append(dtails).append(eventDate).append(eventDateISO).append(stateId).append(notifyDate).append(notifyDateISO).append(trnAmount).append(trnCcyId).append(trnCcySymbol).append(accAmount).append(accCcyId).append(accCcySymbol).append(rate).append(rateRev).append(trnFeeAmount).append(trnFeeCcyId).append(trnFeeCcySymbol).append(trnType).append(convFeeAmount).append(convFeeCcyId).append(convFeeCcySymbol).append(notifyTypeName).append(accountName).append(maskedPan).append(madeBy).append(category).append(note).append(finType).append(status).append(finishDate).append(warning).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut avoids all 33 comparisons when an object is compared with itself.
        if (other == this) {
            return true;
        }
        // null fails instanceof, so equals(null) returns false. Subclass instances pass and are
        // compared only on these fields.
        if ((other instanceof GetDashboardItemDetailsResponseEntity) == false) {
            return false;
        }
        GetDashboardItemDetailsResponseEntity rhs = ((GetDashboardItemDetailsResponseEntity) other);
        // Each pair is compared with equals: two nulls are equal, and one null against a value is
        // unequal. After the first mismatch EqualsBuilder skips the remaining comparisons, and
        // isEquals reports whether all 33 pairs matched.
        return new EqualsBuilder().append(iconURL, rhs.iconURL).append(fullName, rhs.fullName).append(dtails, rhs.dtails).append(eventDate, rhs.eventDate).append(eventDateISO, rhs.eventDateISO).append(stateId, rhs.stateId).append(notifyDate, rhs.notifyDate).append(notifyDateISO, rhs.notifyDateISO).append(trnAmount, rhs.trnAmount).append(trnCcyId, rhs.trnCcyId).append(trnCcySymbol, rhs.trnCcySymbol).append(accAmount, rhs.accAmount).append(accCcyId, rhs.accCcyId).append(accCcySymbol, rhs.accCcySymbol).append(rate, rhs.rate).append(rateRev, rhs.rateRev).append(trnFeeAmount, rhs.trnFeeAmount).append(trnFeeCcyId, rhs.trnFeeCcyId).append(trnFeeCcySymbol, rhs.trnFeeCcySymbol).append(trnType, rhs.trnType).append(convFeeAmount, rhs.convFeeAmount).append(convFeeCcyId, rhs.convFeeCcyId).append(convFeeCcySymbol, rhs.convFeeCcySymbol).append(notifyTypeName, rhs.notifyTypeName).append(accountName, rhs.accountName).append(maskedPan, rhs.maskedPan).append(madeBy, rhs.madeBy).append(category, rhs.category).append(note, rhs.note).append(finType, rhs.finType).append(status, rhs.status).append(finishDate, rhs.finishDate).append(warning, rhs.warning).isEquals();
    }
}
