package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Gson response for crediting dstAmount to dstId, with the accounts listed as suitable for it.
 * suitableAccounts starts as an empty list, so a response without that key leaves it empty rather
 * than null.
 */
public class LoadAccountsForBankTransferResponseEntity {

    /**
     * Сумма зачисления, в валюте счета зачисления
     */
    @Expose
    @SerializedName("dstAmount")
    private Long dstAmount;
    /**
     * Валюта зачисления
     */
    @Expose
    @SerializedName("dstCurrencyId")
    private Long dstCurrencyId;
    /**
     * Идентификатор зачисления
     */
    @Expose
    @SerializedName("dstId")
    private String dstId;
    /**
     * Поле, определяющее, какая сторона фиксированная (S-сумма списания, D-сумма зачисления,
     * так как работаем с Суммой зачисления, всегда D)
     */
    @Expose
    @SerializedName("fxFixedSide")
    private String fxFixedSide;
    /**
     * Массив счетов
     */
    @Expose
    @SerializedName("suitableAccounts")
    private List<SuitableAccount> suitableAccounts = new ArrayList<SuitableAccount>();

    /**
     * Сумма зачисления, в валюте счета зачисления
     *
     * @return
     *       The dstAmount
     */
    public Long getDstAmount() {
        return dstAmount;
    }

    /**
     * Сумма зачисления, в валюте счета зачисления
     *
     * @param pDstAmount
     *              The dstAmount
     */
    public void setDstAmount(final Long pDstAmount) {
        this.dstAmount = pDstAmount;
    }

    /**
     * Валюта зачисления
     *
     * @return
     *          The dstCurrencyId
     */
    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    /**
     * Валюта зачисления
     *
     * @param pDstCurrencyId
     *            The dstCurrencyId
     */
    public void setDstCurrencyId(final Long pDstCurrencyId) {
        this.dstCurrencyId = pDstCurrencyId;
    }

    /**
     * Идентификатор зачисления
     *
     * @return
     *          The dstId
     */
    public String getDstId() {
        return dstId;
    }

    /**
     * Идентификатор зачисления
     *
     * @param pDstId
     *          The dstId
     */
    public void setDstId(final String pDstId) {
        this.dstId = pDstId;
    }

    /**
     * Поле, определяющее, какая сторона фиксированная (S-сумма списания, D-сумма зачисления,
     * так как работаем с Суммой зачисления, всегда D)
     *
     * @return
     *          The fxFixedSide
     */
    public String getFxFixedSide() {
        // Expected to be "D" by its comment, but the value is stored as received and never
        // checked.
        return fxFixedSide;
    }

    /**
     * Поле, определяющее, какая сторона фиксированная (S-сумма списания, D-сумма зачисления,
     * так как работаем с Суммой зачисления, всегда D)
     *
     * @param pFxFixedSide
     *      The fxFixedSide
     */
    public void setFxFixedSide(final String pFxFixedSide) {
        this.fxFixedSide = pFxFixedSide;
    }

    /**
     * Массив счетов
     *
     * @return
     *              The suitableAccounts
     */
    public List<SuitableAccount> getSuitableAccounts() {
        // Returns the list itself, not a copy, so changes made through it change this entity and
        // its hash.
        return suitableAccounts;
    }

    /**
     * Массив счетов
     *
     * @param pSuitableAccounts
     *              The suitableAccounts
     */
    public void setSuitableAccounts(final List<SuitableAccount> pSuitableAccounts) {
        // Stores the given reference. Passing null replaces the default empty list, so later
        // getters return null.
        this.suitableAccounts = pSuitableAccounts;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The list hash is order-sensitive and built from each SuitableAccount's hashCode.
        return new HashCodeBuilder().append(dstAmount).append(dstCurrencyId).append(dstId).
            append(fxFixedSide).append(suitableAccounts).toHashCode();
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
        if (!(object instanceof LoadAccountsForBankTransferResponseEntity)) {
            return false;
        }
        final LoadAccountsForBankTransferResponseEntity rhs = ((LoadAccountsForBankTransferResponseEntity) object);
        // Lists compare element by element in order, so the same accounts in another order are not
        // equal.
        return new EqualsBuilder().append(dstAmount, rhs.dstAmount).append(dstCurrencyId, rhs.dstCurrencyId).
            append(dstId, rhs.dstId).append(fxFixedSide, rhs.fxFixedSide).append(suitableAccounts,
            rhs.suitableAccounts).isEquals();
    }
}
