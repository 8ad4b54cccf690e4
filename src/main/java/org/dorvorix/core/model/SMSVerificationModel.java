/*
 * Carries the phone number and language id used for SMS verification. When it is built from a
 * number alone, langId stays 0.
 */
package org.dorvorix.core.model;

public class SMSVerificationModel {

    private String phoneNum;
    private long langId;

    public SMSVerificationModel(String smsNumber) {
        this.phoneNum = smsNumber;
    }

    public SMSVerificationModel(String smsNumber, long langId) {
        this(smsNumber);
        this.langId = langId;
    }

    public SMSVerificationModel(RegistrationInfoModel registrationModel) {
        this(registrationModel.getPhone());
        // getLanguage() must return a non-null language here, because its id is read directly.
        this.langId = registrationModel.getLanguage().getId();
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public long getLangId() {
        return langId;
    }

    public void setLangId(long langId) {
        this.langId = langId;
    }
}
