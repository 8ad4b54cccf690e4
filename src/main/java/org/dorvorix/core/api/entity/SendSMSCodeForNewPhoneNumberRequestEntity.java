/*
 * Query entity whose only data is the phoneNumber parameter; setting it again overwrites the
 * earlier value in the inherited map.
 */
package org.dorvorix.core.api.entity;

public class SendSMSCodeForNewPhoneNumberRequestEntity extends QueryEntityBase {

    public SendSMSCodeForNewPhoneNumberRequestEntity() {
    }

    public void setPhoneNumber(String phoneNumber){
        addParameter("phoneNumber", phoneNumber);
    }
}
