/*
 * Receives a card's limits as a Gson-mapped bean. It holds the card id, a numeric cardType, a
 * ccySymbol string, annual maximum and available amounts, and nested daily and monthly limit
 * objects. Gson fills the fields by serialized name, and toString, hashCode and equals cover all
 * seven fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetCardLimitsResponseEntity {

    /**
     * The annual amounts are Long values, null when absent. No relation between them is enforced
     * here: an available amount of 700 with a maximum of 500 is stored exactly as given.
     */
    @SerializedName("annualAvailableAmount")
    @Expose
    private Long annualAvailableAmount;
    @SerializedName("annualMaxAmount")
    @Expose
    private Long annualMaxAmount;
    @SerializedName("cardId")
    @Expose
    private Long cardId;
    /**
     * cardType is a Long rather than a String or enum, so any number in the JSON is accepted.
     */
    @SerializedName("cardType")
    @Expose
    private Long cardType;
    @SerializedName("ccySymbol")
    @Expose
    private String ccySymbol;
    /**
     * Both nested limit objects come from nested JSON objects and stay null when their keys are
     * missing.
     */
    @SerializedName("dailyLimit")
    @Expose
    private DailyLimit dailyLimit;
    @SerializedName("monthlyLimit")
    @Expose
    private MonthlyLimit monthlyLimit;

    /**
     * 
     * @return
     *     The cardId
     */
    public Long getCardId() {
        return cardId;
    }

    /**
     * 
     * @param cardId
     *     The cardId
     */
    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    /**
     * 
     * @return
     *     The cardType
     */
    public Long getCardType() {
        return cardType;
    }

    /**
     * 
     * @param cardType
     *     The cardType
     */
    public void setCardType(Long cardType) {
        this.cardType = cardType;
    }

    /**
     * 
     * @return
     *     The ccySymbol
     */
    public String getCcySymbol() {
        return ccySymbol;
    }

    /**
     * 
     * @param ccySymbol
     *     The ccySymbol
     */
    public void setCcySymbol(String ccySymbol) {
        this.ccySymbol = ccySymbol;
    }

    /**
     * 
     * @return
     *     The annualMaxAmount
     */
    public Long getAnnualMaxAmount() {
        return annualMaxAmount;
    }

    /**
     * 
     * @param annualMaxAmount
     *     The annualMaxAmount
     */
    public void setAnnualMaxAmount(Long annualMaxAmount) {
        this.annualMaxAmount = annualMaxAmount;
    }

    /**
     * 
     * @return
     *     The annualAvailableAmount
     */
    public Long getAnnualAvailableAmount() {
        return annualAvailableAmount;
    }

    /**
     * 
     * @param annualAvailableAmount
     *     The annualAvailableAmount
     */
    public void setAnnualAvailableAmount(Long annualAvailableAmount) {
        this.annualAvailableAmount = annualAvailableAmount;
    }

    /**
     * 
     * @return
     *     The dailyLimit
     */
    public DailyLimit getDailyLimit() {
        return dailyLimit;
    }

    /**
     * 
     * @param dailyLimit
     *     The dailyLimit
     */
    public void setDailyLimit(DailyLimit dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * 
     * @return
     *     The monthlyLimit
     */
    public MonthlyLimit getMonthlyLimit() {
        return monthlyLimit;
    }

    /**
     * 
     * @param monthlyLimit
     *     The monthlyLimit
     */
    public void setMonthlyLimit(MonthlyLimit monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    /**
     * reflectionToString includes every field, with the nested limit objects rendered through
     * their own toString.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The field order matches equals rather than the declaration order, which keeps the hash
        // and equality contract aligned.
        return new HashCodeBuilder().append(cardId).append(cardType).append(ccySymbol).append(annualMaxAmount).append(annualAvailableAmount).append(dailyLimit).append(monthlyLimit).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument or an unrelated type returns false here.
        if ((other instanceof GetCardLimitsResponseEntity) == false) {
            return false;
        }
        GetCardLimitsResponseEntity rhs = ((GetCardLimitsResponseEntity) other);
        // The nested limits are compared with their own equals. For example, two responses that
        // are equal except for annualAvailableAmount 300 versus null are unequal.
        return new EqualsBuilder().append(cardId, rhs.cardId).append(cardType, rhs.cardType).append(ccySymbol, rhs.ccySymbol).append(annualMaxAmount, rhs.annualMaxAmount).append(annualAvailableAmount, rhs.annualAvailableAmount).append(dailyLimit, rhs.dailyLimit).append(monthlyLimit, rhs.monthlyLimit).isEquals();
    }

}
