/*
 * Request builder whose two setters pass phone number and language id to addParameter under fixed
 * keys.
 */
package org.dorvorix.core.api.entity;

public class SendSMSCodeForPhoneRequestEntity extends QueryEntityBase {

    public void setPhoneNum(String phoneNum) {
        addParameter("phoneNum", phoneNum);
    }

    public void setLangId(String langId) {
        addParameter("langId", langId);
    }

}
