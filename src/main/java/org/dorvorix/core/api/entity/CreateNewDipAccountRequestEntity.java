/*
 * Holds six nullable values that Gson reads from and writes to the JSON keys named in each
 * @SerializedName, through getters and setters that store and return without checks. equals and
 * hashCode compare all six values through Apache Commons Lang builders, so two instances parsed
 * from the same JSON are equal and hash alike, and toString prints every field by reflection.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CreateNewDipAccountRequestEntity {

    @SerializedName("accountName")
    @Expose
    private String accountName;
    @SerializedName("attachedCardId")
    @Expose
    private Long attachedCardId;
    @SerializedName("currencyId")
    @Expose
    private Long currencyId;
    /**
     * The three flags are Boolean, not boolean, so each can be null, false or true; a key missing
     * from the JSON leaves null, and equals treats null and false as different values.
     */
    @SerializedName("noNamePlasticCard")
    @Expose
    private Boolean noNamePlasticCard;
    @SerializedName("openPlasticCard")
    @Expose
    private Boolean openPlasticCard;
    @SerializedName("openVirtualCard")
    @Expose
    private Boolean openVirtualCard;

    /**
     * accountName getter
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * accountName setter
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * currencyId getter
     */
    public Long getCurrencyId() {
        return currencyId;
    }

    /**
     * currencyId setter
     */
    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * noNamePlasticCard getter
     */
    public Boolean getNoNamePlasticCard() {
        return noNamePlasticCard;
    }

    /**
     * noNamePlasticCard setter
     */
    public void setNoNamePlasticCard(Boolean noNamePlasticCard) {
        this.noNamePlasticCard = noNamePlasticCard;
    }

    /**
     * openPlasticCard getter
     */
    public Boolean getOpenPlasticCard() {
        return openPlasticCard;
    }

    /**
     * openPlasticCard setter
     */
    public void setOpenPlasticCard(Boolean openPlasticCard) {
        this.openPlasticCard = openPlasticCard;
    }

    /**
     * openVirtualCard getter
     */
    public Boolean getOpenVirtualCard() {
        return openVirtualCard;
    }

    /**
     * openVirtualCard setter
     */
    public void setOpenVirtualCard(Boolean openVirtualCard) {
        this.openVirtualCard = openVirtualCard;
    }

    /**
     * attachedCardId getter
     */
    public Long getAttachedCardId() {
        return attachedCardId;
    }

    /**
     * attachedCardId setter
     */
    public void setAttachedCardId(Long attachedCardId) {
        this.attachedCardId = attachedCardId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each value, multiplies by 37 and adds its hash,
        // with null adding 0; a field added to the class must go both here and into equals so that
        // equal objects keep equal hashes.
        return new HashCodeBuilder().append(accountName).append(currencyId).append(noNamePlasticCard).append(openPlasticCard).append(openVirtualCard).append(attachedCardId).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof CreateNewDipAccountRequestEntity)) {
            return false;
        }
        CreateNewDipAccountRequestEntity rhs = ((CreateNewDipAccountRequestEntity) o);
        return new EqualsBuilder().append(accountName, rhs.accountName).append(currencyId, rhs.currencyId).append(noNamePlasticCard, rhs.noNamePlasticCard).append(openPlasticCard, rhs.openPlasticCard).append(openVirtualCard, rhs.openVirtualCard).append(attachedCardId, rhs.attachedCardId).isEquals();
    }

}
