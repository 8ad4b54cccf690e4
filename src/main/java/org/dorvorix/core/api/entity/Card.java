/*
 * Holds one card record that Gson fills from the JSON keys named by @SerializedName, with every
 * field boxed so that a missing key leaves null. Accessors read and write the fields directly,
 * toString reflects over all of them, and equals and hashCode each cover all 16 fields in
 * declaration order.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Card {

    /**
     * accountId and clientId are plain Long numbers; the class holds no Account object, only the
     * id.
     */
    @SerializedName("accountId")
    @Expose
    private Long accountId;
    @SerializedName("canActivate")
    @Expose
    private Boolean canActivate;
    @SerializedName("clientId")
    @Expose
    private Long clientId;
    /**
     * expDate is a Long read from a JSON number, and this class does no date conversion, so
     * callers get the raw number.
     */
    @SerializedName("expDate")
    @Expose
    private Long expDate;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * isSupervised maps the "isSupervised" key, the same key that Account uses for its own
     * isSupervised field.
     */
    @SerializedName("isSupervised")
    @Expose
    private Boolean isSupervised;
    @SerializedName("incontrolCpnId")
    @Expose
    private Long incontrolCpnId;
    @SerializedName("maskedPan")
    @Expose
    private String maskedPan;
    /**
     * noName is a nullable Boolean, so callers that unbox it to test for true must allow for null
     * when the key was absent.
     */
    @SerializedName("noName")
    @Expose
    private Boolean noName;
    /**
     * primaryToken and publicToken are stored as received, and both appear in toString output
     * because reflectionToString prints every field.
     */
    @SerializedName("primaryToken")
    @Expose
    private String primaryToken;
    @SerializedName("publicToken")
    @Expose
    private String publicToken;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * type is a free-form String, so any value under "type" is accepted and compared as text;
     * typeName comes from its own key and is not derived from type.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("typeName")
    @Expose
    private String typeName;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Boolean getCanActivate() {
        return canActivate;
    }

    public void setCanActivate(Boolean canActivate) {
        this.canActivate = canActivate;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getExpDate() {
        return expDate;
    }

    public void setExpDate(Long expDate) {
        this.expDate = expDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Boolean getIsSupervised() {
        return isSupervised;
    }

    public void setIsSupervised(Boolean isSupervised) {
        this.isSupervised = isSupervised;
    }

    public Long getIncontrolCpnId() {
        return incontrolCpnId;
    }

    public void setIncontrolCpnId(Long incontrolCpnId) {
        this.incontrolCpnId = incontrolCpnId;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public Boolean getNoName() {
        return noName;
    }

    public void setNoName(Boolean noName) {
        this.noName = noName;
    }

    public String getPrimaryToken() {
        return primaryToken;
    }

    public void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's 17-and-37 scheme, a Card whose only non-null field is accountId =
        // 3 hashes as 17*37+3 = 632. That result is then multiplied by 37 once for each of the 15
        // later null fields, wrapping in int arithmetic.
        return new HashCodeBuilder()
                .append(accountId)
                .append(canActivate)
                .append(clientId)
                .append(expDate)
                .append(firstName)
                .append(id)
                .append(lastName)
                .append(isSupervised)
                .append(incontrolCpnId)
                .append(maskedPan)
                .append(noName)
                .append(primaryToken)
                .append(publicToken)
                .append(state)
                .append(type)
                .append(typeName)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof rejects both null and non-Card objects in one check.
        if (!(other instanceof Card)) {
            return false;
        }
        Card rhs = ((Card) other);
        // Each pair is compared with equals, so equal Long or String values in different objects
        // match. Null on both sides counts as a match, and null on one side makes the whole result
        // false.
        return new EqualsBuilder().append(accountId, rhs.accountId)
                .append(canActivate, rhs.canActivate)
                .append(clientId, rhs.clientId)
                .append(expDate, rhs.expDate)
                .append(firstName, rhs.firstName)
                .append(id, rhs.id)
                .append(lastName, rhs.lastName)
                .append(isSupervised, rhs.isSupervised)
                .append(incontrolCpnId, rhs.incontrolCpnId)
                .append(maskedPan, rhs.maskedPan)
                .append(noName, rhs.noName)
                .append(primaryToken, rhs.primaryToken)
                .append(publicToken, rhs.publicToken)
                .append(state, rhs.state)
                .append(type, rhs.type)
                .append(typeName, rhs.typeName)
                .isEquals();
    }

}
