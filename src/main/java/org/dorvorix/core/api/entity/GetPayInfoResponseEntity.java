package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Gson response with payee name, amount, currency, note and the raw qrCode string. Wrapper types
 * leave absent keys as null.
 */
public class GetPayInfoResponseEntity {
    /**
     * Наименование получателя платежа
     */
    @Expose
    @SerializedName("destName")
    private String destName;
    /**
     * Сумма платежа
     */
    @Expose
    @SerializedName("dstAmount")
    private Long dstAmount;
    /**
     * Валюта платежа
     */
    @Expose
    @SerializedName("dstCurrencyId")
    private Long dstCurrencyId;
    /**
     * Исходный код штрих кода
     */
    @Expose
    @SerializedName("qrCode")
    private String qrCode;
    /**
     * Описание платежа
     */
    @Expose
    @SerializedName("note")
    private String note;

    /**
     * Наименование получателя платежа
     *
     * @return
     *          The destName
     */
    public String getDestName() {
        return destName;
    }

    /**
     * Наименование получателя платежа
     *
     * @param destName
     *          The destName
     */
    public void setDestName(final String destName) {
        this.destName = destName;
    }

    /**
     * Сумма платежа
     *
     * @return
     *          The dstAmount
     */
    public Long getDstAmount() {
        // Whole-number amount in the currency given by dstCurrencyId; no scaling happens here.
        return dstAmount;
    }

    /**
     * Сумма платежа
     *
     * @param dstAmount
     *          The dstAmount
     */
    public void setDstAmount(final Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    /**
     * Валюта платежа
     *
     * @return
     *          The dstCurrencyId
     */
    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    /**
     * Валюта платежа
     *
     * @param dstCurrencyId
     *          The dstCurrencyId
     */
    public void setDstCurrencyId(final Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    /**
     * Исходный код штрих кода
     *
     * @return
     *          The qrCode
     */
    public String getQrCode() {
        // Raw code string as returned; not parsed or validated here.
        return qrCode;
    }

    /**
     * Исходный код штрих кода
     *
     * @param qrCode
     *          The qrCode
     */
    public void setQrCode(final String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Описание платежа
     *
     * @return
     *          The note
     */
    public String getNote() {
        return note;
    }

    /**
     * Описание платежа
     *
     * @param note
     *          The note
     */
    public void setNote(final String note) {
        this.note = note;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Includes qrCode and note in full, via reflection.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal instances hash alike; add new fields to
        // both methods.
        return new HashCodeBuilder().
            append(destName).
            append(dstAmount).
            append(dstCurrencyId).
            append(qrCode).
            append(note).
            toHashCode();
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
        // instanceof also rejects null.
        if (!(object instanceof GetPayInfoResponseEntity)) {
            return false;
        }
        final GetPayInfoResponseEntity rhs = ((GetPayInfoResponseEntity) object);
        // Null-safe field-by-field comparison: two null amounts are equal, but null and 0 are not.
        return new EqualsBuilder().
            append(destName, rhs.destName).
            append(dstAmount, rhs.dstAmount).
            append(dstCurrencyId, rhs.dstCurrencyId).
            append(qrCode, rhs.qrCode).
            append(note, rhs.note).
            isEquals();
    }
}
