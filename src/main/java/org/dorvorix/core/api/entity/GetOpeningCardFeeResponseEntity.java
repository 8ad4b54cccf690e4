package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Gson response with the card ordering fee and the monthly fee. Each amount has its own currency
 * id; nothing here checks that they match or converts between them.
 */
public class GetOpeningCardFeeResponseEntity {

    /**
     *  Валюта стоимости заказа
     */
    @Expose
    @SerializedName("orderingFeeCurrencyId")
    private Long orderingFeeCurrencyId;
    /**
     * Стоимость заказа карты
     */
    @Expose
    @SerializedName("orderingFeeAmount")
    private Long orderingFeeAmount;
    /**
     * Признак, достаточно ли средств на счете (была выбрана карта, за котоую нужно
     * снимать деньги)
     */
    @Expose
    @SerializedName("orderingFeeEnoughFunds")
    private Boolean orderingFeeEnoughFunds;
    /**
     * Валюта ежемесячной комиссии
     */
    @Expose
    @SerializedName("monthlyFeeCurrencyId")
    private Long monthlyFeeCurrencyId;
    /**
     * Ежемесячная комиссия
     */
    @Expose
    @SerializedName("monthlyFeeAmount")
    private Long monthlyFeeAmount;

    /**
     *  Валюта стоимости заказа
     *
     * @return
     *              The orderingFeeCurrencyId
     */
    public Long getOrderingFeeCurrencyId() {
        return orderingFeeCurrencyId;
    }

    /**
     * Валюта стоимости заказа
     *
     * @param pOrderingFeeCurrencyId
     *              The orderingFeeCurrencyId
     */
    public void setOrderingFeeCurrencyId(final Long pOrderingFeeCurrencyId) {
        this.orderingFeeCurrencyId = pOrderingFeeCurrencyId;
    }

    /**
     * Стоимость заказа карты
     *
     * @return
     *          The orderingFeeAmount
     */
    public Long getOrderingFeeAmount() {
        // Whole-number amount read together with orderingFeeCurrencyId; null if the response omits
        // it.
        return orderingFeeAmount;
    }

    /**
     * Стоимость заказа карты
     *
     * @param pOrderingFeeAmount
     *            The orderingFeeAmount
     */
    public void setOrderingFeeAmount(final Long pOrderingFeeAmount) {
        this.orderingFeeAmount = pOrderingFeeAmount;
    }

    /**
     * Признак, достаточно ли средств на счете (была выбрана карта, за котоую нужно
     * снимать деньги)
     *
     * @return
     *      The orderingFeeEnoughFunds
     */
    public Boolean getOrderingFeeEnoughFunds() {
        // Three-state flag: true, false, or null when the key is absent. Unboxing a null into
        // boolean throws NullPointerException.
        return orderingFeeEnoughFunds;
    }

    /**
     * Признак, достаточно ли средств на счете (была выбрана карта, за котоую нужно
     * снимать деньги)
     *
     * @param pOrderingFeeEnoughFunds
     *      The orderingFeeEnoughFunds
     */
    public void setOrderingFeeEnoughFunds(final Boolean pOrderingFeeEnoughFunds) {
        this.orderingFeeEnoughFunds = pOrderingFeeEnoughFunds;
    }

    /**
     * Валюта ежемесячной комиссии
     *
     * @return
     *          The monthlyFeeCurrencyId
     */
    public Long getMonthlyFeeCurrencyId() {
        return monthlyFeeCurrencyId;
    }

    /**
     * Валюта ежемесячной комиссии
     *
     * @param pMonthlyFeeCurrencyId
     *          The monthlyFeeCurrencyId
     */
    public void setMonthlyFeeCurrencyId(final Long pMonthlyFeeCurrencyId) {
        this.monthlyFeeCurrencyId = pMonthlyFeeCurrencyId;
    }

    /**
     * Ежемесячная комиссия
     *
     * @return
     *          The monthlyFeeAmount
     */
    public Long getMonthlyFeeAmount() {
        return monthlyFeeAmount;
    }

    /**
     * Ежемесячная комиссия
     *
     * @param pMonthlyFeeAmount
     *          The monthlyFeeAmount
     */
    public void setMonthlyFeeAmount(final Long pMonthlyFeeAmount) {
        this.monthlyFeeAmount = pMonthlyFeeAmount;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints all five fields by reflection.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares; keep both lists in step when adding a
        // field.
        return new HashCodeBuilder().append(orderingFeeCurrencyId).append(orderingFeeAmount).
            append(orderingFeeEnoughFunds).append(monthlyFeeCurrencyId).append(monthlyFeeAmount).toHashCode();
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        // Also false for null, since instanceof never matches null.
        if (!(object instanceof GetOpeningCardFeeResponseEntity)) {
            return false;
        }
        final GetOpeningCardFeeResponseEntity rhs = ((GetOpeningCardFeeResponseEntity) object);
        // Field-by-field comparison where two nulls count as equal, so a null flag and false are
        // not equal.
        return new EqualsBuilder().append(orderingFeeCurrencyId, rhs.orderingFeeCurrencyId).append(orderingFeeAmount,
            rhs.orderingFeeAmount).append(orderingFeeEnoughFunds, rhs.orderingFeeEnoughFunds).
            append(monthlyFeeCurrencyId, rhs.monthlyFeeCurrencyId).append(monthlyFeeAmount, rhs.monthlyFeeAmount).
            isEquals();
    }

}
