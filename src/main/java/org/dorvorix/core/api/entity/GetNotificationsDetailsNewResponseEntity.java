package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetNotificationsDetailsNewResponseEntity {
    /**
     * URL с изображением для транзакции
     */
    @Expose
    @SerializedName("iconURL")
    private String iconURL;
    /**
     * ФИО клиента
     */
    @Expose
    @SerializedName("fullName")
    private String fullName;
    /**
     * Заголовок группы i
     */
    @Expose
    @SerializedName("dtails")
    private String dtails;
    /**
     * Дата/время события
     */
    @Expose
    @SerializedName("eventDate")
    private String eventDate;
    /**
     * Дата/время события в ISO формате
     */
    @Expose
    @SerializedName("eventDateISO")
    private String eventDateISO;
    /**
     * Статус извещения 1 - извещение создано 2 - извещение прочитано 3 - извещение ожидает подтверждения 4 - извещение
     * удалено
     */
    @Expose
    @SerializedName("stateId")
    private Long stateId;
    /**
     * Дата уведомления
     */
    @Expose
    @SerializedName("notifyDate")
    private String notifyDate;
    /**
     * Дата уведомления в формате ISO
     */
    @Expose
    @SerializedName("notifyDateISO")
    private String notifyDateISO;
    /**
     * Значение параметра "Сумма"
     */
    @Expose
    @SerializedName("trnAmount")
    private Long trnAmount;
    /**
     * Валюта "Суммы" (ссылка на currencyId в DIC_CURRENCY)
     */
    @Expose
    @SerializedName("trnCcyId")
    private Long trnCcyId;
    /**
     * Символьный код валюты "Суммы"
     */
    @Expose
    @SerializedName("trnCcySymbol")
    private String trnCcySymbol;
    /**
     * Сумма, в валюте счета
     */
    @Expose
    @SerializedName("accAmount")
    private Long accAmount;
    /**
     * Валюта счета (ссылка на таблицу DIC_VALUES)
     */
    @Expose
    @SerializedName("accCcyId")
    private Long accCcyId;
    /**
     * Символьный код валюты счета
     */
    @Expose
    @SerializedName("accCcySymbol")
    private String accCcySymbol;
    /**
     * Курс конвертации
     */
    @Expose
    @SerializedName("rate")
    private Double rate;
    /**
     * Курс конвертации (обратный множитель)
     */
    @Expose
    @SerializedName("rateRev")
    private Double rateRev;
    /**
     * Комиссия в валюте транзакции
     */
    @Expose
    @SerializedName("trnFeeAmount")
    private Long trnFeeAmount;
    /**
     * Валюта комиссии  транзакции (ссылка на currencyId в DIC_CURRENCY)
     */
    @Expose
    @SerializedName("trnFeeCcyId")
    private Long trnFeeCcyId;
    /**
     * Символьный код валюты комиссии в валюте транзакции
     */
    @Expose
    @SerializedName("trnFeeCcySymbol")
    private String trnFeeCcySymbol;
    /**
     * Поле определяющее, как рассчитана комиссия (B – сверху, S- снизу)
     */
    @Expose
    @SerializedName("trnType")
    private String trnType;
    /**
     * Сумма конвертационной комиссии
     */
    @Expose
    @SerializedName("convFeeAmount")
    private Long convFeeAmount;
    /**
     * Валюта конвертационной комиссии  (ссылка на currencyId в DIC_CURRENCY)
     */
    @Expose
    @SerializedName("convFeeCcyId")
    private Long convFeeCcyId;
    /**
     * Символьный код валюты конвертационной комиссии
     */
    @Expose
    @SerializedName("convFeeCcySymbol")
    private String convFeeCcySymbol;
    /**
     * Наименование типа извещения
     */
    @Expose
    @SerializedName("notifyTypeName")
    private String notifyTypeName;
    /**
     * Отображаемое наименование счета
     */
    @Expose
    @SerializedName("accountName")
    private String accountName;
    /**
     * Маскированный PAN
     */
    @Expose
    @SerializedName("maskedPan")
    private String maskedPan;
    /**
     * Наименование функциональной подсистемы
     */
    @Expose
    @SerializedName("madeBy")
    private String madeBy;
    /**
     * Наименование категории
     */
    @Expose
    @SerializedName("category")
    private String category;
    /**
     * Примечание
     */
    @Expose
    @SerializedName("note")
    private String note;
    /**
     * Тип операции (1-Перевод, 2-Платеж, 3 -Зачисление, 4-Конвертация, 5-Снятие)
     */
    @Expose
    @SerializedName("finType")
    private String finType;
    /**
     * Статус проведения транзакции (Ожидание, Частично завершен, Завершен, Отклонен, Возврат, Неактуальный)
     */
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Время и дата окончания проведения транзакции
     */
    @Expose
    @SerializedName("finishDate")
    private String finishDate;
    /**
     * Предупреждение
     */
    @Expose
    @SerializedName("warning")
    private String warning;

    /**
     * URL с изображением для транзакции
     *
     * @return
     *          The iconURL
     */
    public String getIconURL() {
        // Returned as received; nothing here checks that it is a well-formed URL.
        return iconURL;
    }

    /**
     * URL с изображением для транзакции
     *
     * @param iconURL
     *          The iconURL
     */
    public void setIconURL(final String iconURL) {
        this.iconURL = iconURL;
    }

    /**
     * ФИО клиента
     *
     * @return
     *          The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * ФИО клиента
     *
     * @param fullName
     *          The fullName
     */
    public void setFullName(final String fullName) {
        this.fullName = fullName;
    }

    /**
     * Заголовок группы i
     *
     * @return
     *          The dtails
     */
    public String getDtails() {
        return dtails;
    }

    /**
     * Заголовок группы i
     *
     * @param dtails
     *          The dtails
     */
    public void setDtails(final String dtails) {
        this.dtails = dtails;
    }

    /**
     * Дата/время события
     *
     * @return
     *          The eventDate
     */
    public String getEventDate() {
        // Kept as an unparsed string. eventDate and eventDateISO are set independently, so nothing
        // guarantees they describe the same moment.
        return eventDate;
    }

    /**
     * Дата/время события
     *
     * @param eventDate
     *          The eventDate
     */
    public void setEventDate(final String eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * Дата/время события в ISO формате
     *
     * @return
     *          The eventDateISO
     */
    public String getEventDateISO() {
        return eventDateISO;
    }

    /**
     * Дата/время события в ISO формате
     *
     * @param eventDateISO
     *          The eventDateISO
     */
    public void setEventDateISO(final String eventDateISO) {
        this.eventDateISO = eventDateISO;
    }

    /**
     * Статус извещения 1 - извещение создано 2 - извещение прочитано 3 - извещение ожидает подтверждения 4 - извещение
     * удалено
     *
     * @return
     *          The stateId
     */
    public Long getStateId() {
        // May be null when the key is absent, and unboxing it into a long then throws
        // NullPointerException. Values outside 1 to 4 are not rejected.
        return stateId;
    }

    /**
     * Статус извещения 1 - извещение создано 2 - извещение прочитано 3 - извещение ожидает подтверждения 4 - извещение
     * удалено
     *
     * @param stateId
     *          The stateId
     */
    public void setStateId(final Long stateId) {
        // Accepts null; that clears the state rather than defaulting it.
        this.stateId = stateId;
    }

    /**
     * Дата уведомления
     *
     * @return
     *          The notifyDate
     */
    public String getNotifyDate() {
        // Like the event dates, notifyDate and notifyDateISO are separate strings and are never
        // checked against each other.
        return notifyDate;
    }

    /**
     * Дата уведомления
     *
     * @param notifyDate
     *          The notifyDate
     */
    public void setNotifyDate(final String notifyDate) {
        this.notifyDate = notifyDate;
    }

    /**
     * Дата уведомления в формате ISO
     *
     * @return
     *          The notifyDateISO
     */
    public String getNotifyDateISO() {
        return notifyDateISO;
    }

    /**
     * Дата уведомления в формате ISO
     *
     * @param notifyDateISO
     *          The notifyDateISO
     */
    public void setNotifyDateISO(final String notifyDateISO) {
        this.notifyDateISO = notifyDateISO;
    }

    /**
     * Значение параметра "Сумма"
     *
     * @return
     *          The trnAmount
     */
    public Long getTrnAmount() {
        // Whole-number amount; no scale, rounding or currency conversion is applied in this class.
        return trnAmount;
    }

    /**
     * Значение параметра "Сумма"
     *
     * @param trnAmount
     *          The trnAmount
     */
    public void setTrnAmount(final Long trnAmount) {
        this.trnAmount = trnAmount;
    }

    /**
     * Валюта "Суммы" (ссылка на currencyId в DIC_CURRENCY)
     *
     * @return
     *          The trnCcyId
     */
    public Long getTrnCcyId() {
        // Each currency arrives as a separate id and symbol. A symbol may be present while its id
        // is null, or the reverse, and nothing here reconciles them.
        return trnCcyId;
    }

    /**
     * Валюта "Суммы" (ссылка на currencyId в DIC_CURRENCY)
     *
     * @param trnCcyId
     *          The trnCcyId
     */
    public void setTrnCcyId(final Long trnCcyId) {
        this.trnCcyId = trnCcyId;
    }

    /**
     * Символьный код валюты "Суммы"
     *
     * @return
     *          The trnCcySymbol
     */
    public String getTrnCcySymbol() {
        return trnCcySymbol;
    }

    /**
     * Символьный код валюты "Суммы"
     *
     * @param trnCcySymbol
     *          The trnCcySymbol
     */
    public void setTrnCcySymbol(final String trnCcySymbol) {
        this.trnCcySymbol = trnCcySymbol;
    }

    /**
     * Сумма, в валюте счета
     *
     * @return
     *          The accAmount
     */
    public Long getAccAmount() {
        // Set independently of trnAmount and rate; this class never derives one from the others.
        return accAmount;
    }

    /**
     * Сумма, в валюте счета
     *
     * @param accAmount
     *          The accAmount
     */
    public void setAccAmount(final Long accAmount) {
        this.accAmount = accAmount;
    }

    /**
     * Валюта счета (ссылка на таблицу DIC_VALUES)
     *
     * @return
     *          The accCcyId
     */
    public Long getAccCcyId() {
        return accCcyId;
    }

    /**
     * Валюта счета (ссылка на таблицу DIC_VALUES)
     *
     * @param accCcyId
     *          The accCcyId
     */
    public void setAccCcyId(final Long accCcyId) {
        this.accCcyId = accCcyId;
    }

    /**
     * Символьный код валюты счета
     *
     * @return
     *          The accCcySymbol
     */
    public String getAccCcySymbol() {
        return accCcySymbol;
    }

    /**
     * Символьный код валюты счета
     *
     * @param accCcySymbol
     *          The accCcySymbol
     */
    public void setAccCcySymbol(final String accCcySymbol) {
        this.accCcySymbol = accCcySymbol;
    }

    /**
     * Курс конвертации
     *
     * @return
     *          The rate
     */
    public Double getRate() {
        // Both rate and rateRev are kept as the response gives them. If rateRev is the reciprocal
        // its comment describes, rate 4.0 pairs with rateRev 0.25, but the setters do not enforce
        // that relation.
        return rate;
    }

    /**
     * Курс конвертации
     *
     * @param rate
     *          The rate
     */
    public void setRate(final Double rate) {
        this.rate = rate;
    }

    /**
     * Курс конвертации (обратный множитель)
     *
     * @return
     *          The rateRev
     */
    public Double getRateRev() {
        return rateRev;
    }

    /**
     * Курс конвертации (обратный множитель)
     *
     * @param rateRev
     *          The rateRev
     */
    public void setRateRev(final Double rateRev) {
        // Stored independently of rate; setting one leaves the other unchanged.
        this.rateRev = rateRev;
    }

    /**
     * Комиссия в валюте транзакции
     *
     * @return
     *          The trnFeeAmount
     */
    public Long getTrnFeeAmount() {
        // Kept apart from trnAmount; this class never adds the fee into any total.
        return trnFeeAmount;
    }

    /**
     * Комиссия в валюте транзакции
     *
     * @param trnFeeAmount
     *          The trnFeeAmount
     */
    public void setTrnFeeAmount(final Long trnFeeAmount) {
        this.trnFeeAmount = trnFeeAmount;
    }

    /**
     * Валюта комиссии  транзакции (ссылка на currencyId в DIC_CURRENCY)
     *
     * @return
     *          The trnFeeCcyId
     */
    public Long getTrnFeeCcyId() {
        return trnFeeCcyId;
    }

    /**
     * Валюта комиссии  транзакции (ссылка на currencyId в DIC_CURRENCY)
     *
     * @param trnFeeCcyId
     *          The trnFeeCcyId
     */
    public void setTrnFeeCcyId(final Long trnFeeCcyId) {
        this.trnFeeCcyId = trnFeeCcyId;
    }

    /**
     * Символьный код валюты комиссии в валюте транзакции
     *
     * @return
     *          The trnFeeCcySymbol
     */
    public String getTrnFeeCcySymbol() {
        return trnFeeCcySymbol;
    }

    /**
     * Символьный код валюты комиссии в валюте транзакции
     *
     * @param trnFeeCcySymbol
     *          The trnFeeCcySymbol
     */
    public void setTrnFeeCcySymbol(final String trnFeeCcySymbol) {
        this.trnFeeCcySymbol = trnFeeCcySymbol;
    }

    /**
     * Поле определяющее, как рассчитана комиссия (B – сверху, S- снизу)
     *
     * @return
     *          The trnType
     */
    public String getTrnType() {
        // Plain string; values other than B or S are kept without complaint.
        return trnType;
    }

    /**
     * Поле определяющее, как рассчитана комиссия (B – сверху, S- снизу)
     *
     * @param trnType
     *          The trnType
     */
    public void setTrnType(final String trnType) {
        this.trnType = trnType;
    }

    /**
     * Сумма конвертационной комиссии
     *
     * @return
     *          The convFeeAmount
     */
    public Long getConvFeeAmount() {
        // Like the other fees, stored as given and never combined with trnAmount or accAmount
        // here.
        return convFeeAmount;
    }

    /**
     * Сумма конвертационной комиссии
     *
     * @param convFeeAmount
     *          The convFeeAmount
     */
    public void setConvFeeAmount(final Long convFeeAmount) {
        this.convFeeAmount = convFeeAmount;
    }

    /**
     * Валюта конвертационной комиссии  (ссылка на currencyId в DIC_CURRENCY)
     *
     * @return
     *          The convFeeCcyId
     */
    public Long getConvFeeCcyId() {
        return convFeeCcyId;
    }

    /**
     * Валюта конвертационной комиссии  (ссылка на currencyId в DIC_CURRENCY)
     *
     * @param convFeeCcyId
     *          The convFeeCcyId
     */
    public void setConvFeeCcyId(final Long convFeeCcyId) {
        this.convFeeCcyId = convFeeCcyId;
    }

    /**
     * Символьный код валюты конвертационной комиссии
     *
     * @return
     *          The convFeeCcySymbol
     */
    public String getConvFeeCcySymbol() {
        return convFeeCcySymbol;
    }

    /**
     * Символьный код валюты конвертационной комиссии
     *
     * @param convFeeCcySymbol
     *          The convFeeCcySymbol
     */
    public void setConvFeeCcySymbol(final String convFeeCcySymbol) {
        this.convFeeCcySymbol = convFeeCcySymbol;
    }

    /**
     * Наименование типа извещения
     *
     * @return
     *          The notifyTypeName
     */
    public String getNotifyTypeName() {
        return notifyTypeName;
    }

    /**
     * Наименование типа извещения
     *
     * @param notifyTypeName
     *          The notifyTypeName
     */
    public void setNotifyTypeName(final String notifyTypeName) {
        this.notifyTypeName = notifyTypeName;
    }

    /**
     * Отображаемое наименование счета
     *
     * @return
     *          The accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Отображаемое наименование счета
     *
     * @param accountName
     *          The accountName
     */
    public void setAccountName(final String accountName) {
        this.accountName = accountName;
    }

    /**
     * Маскированный PAN
     *
     * @return
     *          The maskedPan
     */
    public String getMaskedPan() {
        // Stored exactly as received; no masking is performed here, and toString prints this
        // value.
        return maskedPan;
    }

    /**
     * Маскированный PAN
     *
     * @param maskedPan
     *          The maskedPan
     */
    public void setMaskedPan(final String maskedPan) {
        this.maskedPan = maskedPan;
    }

    /**
     * Наименование функциональной подсистемы
     *
     * @return
     *          The madeBy
     */
    public String getMadeBy() {
        return madeBy;
    }

    /**
     * Наименование функциональной подсистемы
     *
     * @param madeBy
     *          The madeBy
     */
    public void setMadeBy(final String madeBy) {
        this.madeBy = madeBy;
    }

    /**
     * Наименование категории
     *
     * @return
     *          The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Наименование категории
     *
     * @param category
     *          The category
     */
    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * Примечание
     *
     * @return
     *          The note
     */
    public String getNote() {
        return note;
    }

    /**
     * Примечание
     *
     * @param note
     *          The note
     */
    public void setNote(final String note) {
        this.note = note;
    }

    /**
     * Тип операции (1-Перевод, 2-Платеж, 3 -Зачисление, 4-Конвертация, 5-Снятие)
     *
     * @return
     *          The finType
     */
    public String getFinType() {
        // Typed as String although the documented codes are digits, so compare against "1", not 1.
        return finType;
    }

    /**
     * Тип операции (1-Перевод, 2-Платеж, 3 -Зачисление, 4-Конвертация, 5-Снятие)
     *
     * @param finType
     *          The finType
     */
    public void setFinType(final String finType) {
        this.finType = finType;
    }

    /**
     * Статус проведения транзакции (Ожидание, Частично завершен, Завершен, Отклонен, Возврат, Неактуальный)
     *
     * @return
     *          The status
     */
    public String getStatus() {
        // Free text rather than an enum, so matching on it depends on the exact wording and case
        // received.
        return status;
    }

    /**
     * Статус проведения транзакции (Ожидание, Частично завершен, Завершен, Отклонен, Возврат, Неактуальный)
     *
     * @param status
     *          The status
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Время и дата окончания проведения транзакции
     *
     * @return
     *          The finishDate
     */
    public String getFinishDate() {
        // Unparsed string with no ISO counterpart in this class, unlike eventDate and notifyDate.
        return finishDate;
    }

    /**
     * Время и дата окончания проведения транзакции
     *
     * @param finishDate
     *          The finishDate
     */
    public void setFinishDate(final String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Предупреждение
     *
     * @return
     *          The warning
     */
    public String getWarning() {
        return warning;
    }

    /**
     * Предупреждение
     *
     * @param warning
     *          The warning
     */
    public void setWarning(final String warning) {
        this.warning = warning;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection-based, so every field appears in the output, including fullName and
        // maskedPan. New fields show up without edits here.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Must hash the same fields that equals compares, so a field added to the class needs
        // appending in both methods. Null fields contribute a fixed value, so two all-null
        // instances hash alike. rate and rateRev hash through Double.hashCode.
        return new HashCodeBuilder().append(iconURL).append(fullName).append(dtails).append(eventDate)
            .append(eventDateISO).append(stateId).append(notifyDate).append(notifyDateISO).append(trnAmount)
            .append(trnCcyId).append(trnCcySymbol).append(accAmount).append(accCcyId).append(accCcySymbol).append(rate)
            .append(rateRev).append(trnFeeAmount).append(trnFeeCcyId).append(trnFeeCcySymbol).append(trnType)
            .append(convFeeAmount).append(convFeeCcyId).append(convFeeCcySymbol).append(notifyTypeName)
            .append(accountName).append(maskedPan).append(madeBy).append(category).append(note).append(finType)
            .append(status).append(finishDate).append(warning).toHashCode();
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object object) {
        // Shortcut for comparing an instance with itself.
        if (object == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(object instanceof GetNotificationsDetailsNewResponseEntity)) {
            return false;
        }
        // The cast cannot fail because the instanceof check above passed.
        GetNotificationsDetailsNewResponseEntity rhs = ((GetNotificationsDetailsNewResponseEntity) object);
        // Compares all 33 fields, and two nulls count as equal. Doubles go through Double.equals,
        // so NaN equals NaN while 0.0 and -0.0 differ.
        return new EqualsBuilder().append(iconURL, rhs.iconURL).append(fullName, rhs.fullName).append(dtails,
            rhs.dtails).append(eventDate, rhs.eventDate).append(eventDateISO, rhs.eventDateISO).append(stateId,
            rhs.stateId).append(notifyDate, rhs.notifyDate).append(notifyDateISO, rhs.notifyDateISO).append(trnAmount,
            rhs.trnAmount).append(trnCcyId, rhs.trnCcyId).append(trnCcySymbol, rhs.trnCcySymbol).append(accAmount,
            rhs.accAmount).append(accCcyId, rhs.accCcyId).append(accCcySymbol, rhs.accCcySymbol).append(rate, rhs.rate)
            .append(rateRev, rhs.rateRev).append(trnFeeAmount, rhs.trnFeeAmount).append(trnFeeCcyId, rhs.trnFeeCcyId)
            .append(trnFeeCcySymbol, rhs.trnFeeCcySymbol).append(trnType, rhs.trnType).append(convFeeAmount,
            rhs.convFeeAmount).append(convFeeCcyId, rhs.convFeeCcyId).append(convFeeCcySymbol, rhs.convFeeCcySymbol)
            .append(notifyTypeName, rhs.notifyTypeName).append(accountName, rhs.accountName).append(maskedPan,
            rhs.maskedPan).append(madeBy, rhs.madeBy).append(category, rhs.category).append(note, rhs.note).append(
            finType, rhs.finType).append(status, rhs.status).append(finishDate, rhs.finishDate).append(warning,
            rhs.warning).isEquals();
    }
}
