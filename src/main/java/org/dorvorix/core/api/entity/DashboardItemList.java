/*
 * A read-only item that Gson fills by reflection, with each field exposed through a getter. The
 * amount and the fee each come with their own currency id and symbol, so they can be in different
 * currencies.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dashboard transaction. itemDateISO carries a zone offset and wins over itemDate.
 */
public class DashboardItemList {

    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * Long, so Gson accepts only whole numbers here and fails on one with a fractional part.
     */
    @SerializedName("amount")
    @Expose
    private Long amount;
    @SerializedName("ccyId")
    @Expose
    private Long ccyId;
    @SerializedName("ccySymbol")
    @Expose
    private String ccySymbol;
    /**
     * Null when the reply sends no fee.
     */
    @SerializedName("feeAmount")
    @Expose
    private Long feeAmount;
    @SerializedName("feeCcyId")
    @Expose
    private Long feeCcyId;
    @SerializedName("feeCcySymbol")
    @Expose
    private String feeCcySymbol;
    /**
     * Plain text, stored as received.
     */
    @SerializedName("finType")
    @Expose
    private String finType;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * Both dates stay raw strings, and this class parses neither.
     */
    @SerializedName("itemDate")
    @Expose
    private String itemDate;
    @SerializedName("itemDateISO")
    @Expose
    private String itemDateISO;
    /**
     * State and type are numeric codes; typeName carries text for the type, but there is no text
     * field for the state.
     */
    @SerializedName("stateId")
    @Expose
    private Long stateId;
    @SerializedName("typeId")
    @Expose
    private Long typeId;
    @SerializedName("typeName")
    @Expose
    private String typeName;

    public Long getId() {
        return id;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getCcyId() {
        return ccyId;
    }

    public String getCcySymbol() {
        return ccySymbol;
    }

    public Long getFeeAmount() {
        return feeAmount;
    }

    public Long getFeeCcyId() {
        return feeCcyId;
    }

    public String getFeeCcySymbol() {
        return feeCcySymbol;
    }

    public String getFinType() {
        return finType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getItemDate() {
        return itemDate;
    }

    public String getItemDateISO() {
        return itemDateISO;
    }

    public Long getStateId() {
        return stateId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
