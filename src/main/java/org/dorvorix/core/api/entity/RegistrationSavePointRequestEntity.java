/*
 * Gson-mapped registration request with the same contact, identity, address, step and token fields
 * as the new-client request. It has no security question, PIN or list fields, and adds one
 * terms-accepted Boolean. With no list defaults, each of its 20 fields starts as null. The
 * accessors only read and write the fields, and toString, hashCode and equals cover all 20.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RegistrationSavePointRequestEntity {

    @SerializedName("deviceUUID")
    @Expose
    private String deviceUUID;
    @SerializedName("langId")
    @Expose
    private Long langId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mainPhone")
    @Expose
    private String mainPhone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("countryId")
    @Expose
    private Long countryId;
    @SerializedName("currencyId")
    @Expose
    private Long currencyId;
    @SerializedName("birthDate")
    @Expose
    private Long birthDate;
    @SerializedName("residenceCountryId")
    @Expose
    private Long residenceCountryId;
    @SerializedName("citizenship")
    @Expose
    private String citizenship;
    @SerializedName("identifyCode")
    @Expose
    private String identifyCode;
    /**
     * Nested objects are compared and hashed through their own equals and hashCode, so whether two
     * requests match depends on those classes as well.
     */
    @SerializedName("regAddress")
    @Expose
    private RegAddress regAddress;
    @SerializedName("registeredAddrAsmail")
    @Expose
    private Boolean registeredAddrAsmail;
    @SerializedName("address")
    @Expose
    private Address address;
    @SerializedName("smsCode")
    @Expose
    private String smsCode;
    /**
     * Boxed Boolean with three states: true, false, and null when the JSON key is absent.
     */
    @SerializedName("isSkipped")
    @Expose
    private Boolean isSkipped;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Also a boxed Boolean; an unset flag is null, which equals treats as different from false.
     */
    @SerializedName("santanderTermsAccepted")
    @Expose
    private Boolean santanderTermsAccepted;
    @SerializedName("stepNo")
    @Expose
    private Long stepNo;

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public Long getLangId() {
        return langId;
    }

    public void setLangId(Long langId) {
        this.langId = langId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public Long getResidenceCountryId() {
        return residenceCountryId;
    }

    public void setResidenceCountryId(Long residenceCountryId) {
        this.residenceCountryId = residenceCountryId;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public Boolean getRegisteredAddrAsmail() {
        return registeredAddrAsmail;
    }

    public void setRegisteredAddrAsmail(Boolean registeredAddrAsmail) {
        this.registeredAddrAsmail = registeredAddrAsmail;
    }

    public Long getStepNo() {
        return stepNo;
    }

    public void setStepNo(Long stepNo) {
        this.stepNo = stepNo;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public RegAddress getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(RegAddress regAddress) {
        this.regAddress = regAddress;
    }

    public Boolean getIsSkipped() {
        return isSkipped;
    }

    public void setIsSkipped(Boolean isSkipped) {
        this.isSkipped = isSkipped;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getSantanderTermsAccepted() {
        return santanderTermsAccepted;
    }

    public void setSantanderTermsAccepted(Boolean santanderTermsAccepted) {
        this.santanderTermsAccepted = santanderTermsAccepted;
    }

    @Override
    public String toString() {
        // Reflection output lists every field value as currently set, smsCode and token included.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends fields in a different order from their declarations but in the same order as
        // equals. Reordering only changes the resulting number. Both methods must keep covering
        // the same set of fields so that equal objects hash alike.
        return new HashCodeBuilder().append(deviceUUID).append(langId).append(firstName).append(lastName).append(mainPhone).append(email).append(countryId).append(currencyId).append(birthDate).append(residenceCountryId).append(citizenship).append(identifyCode).append(registeredAddrAsmail).append(stepNo).append(address).append(regAddress).append(isSkipped).append(smsCode).append(token).append(santanderTermsAccepted).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal without comparing any fields.
        if (other == this) {
            return true;
        }
        // Also rejects null, because instanceof is false for it.
        if (!(other instanceof RegistrationSavePointRequestEntity)) {
            return false;
        }
        RegistrationSavePointRequestEntity rhs = ((RegistrationSavePointRequestEntity) other);
        // Compares each field with equals, where null matches only null. For example, two requests
        // with identical data except isSkipped null on one side and false on the other compare
        // unequal.
        return new EqualsBuilder().append(deviceUUID, rhs.deviceUUID).append(langId, rhs.langId).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(mainPhone, rhs.mainPhone).append(email, rhs.email).append(countryId, rhs.countryId).append(currencyId, rhs.currencyId).append(birthDate, rhs.birthDate).append(residenceCountryId, rhs.residenceCountryId).append(citizenship, rhs.citizenship).append(identifyCode, rhs.identifyCode).append(registeredAddrAsmail, rhs.registeredAddrAsmail).append(stepNo, rhs.stepNo).append(address, rhs.address).append(regAddress, rhs.regAddress).append(isSkipped, rhs.isSkipped).append(smsCode, rhs.smsCode).append(token, rhs.token).append(santanderTermsAccepted, rhs.santanderTermsAccepted).isEquals();
    }

}
