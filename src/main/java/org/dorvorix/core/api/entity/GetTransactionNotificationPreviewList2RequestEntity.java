/*
 * Request entity that passes a device UUID and a transaction count to the inherited addParameter.
 */
package org.dorvorix.core.api.entity;

public class GetTransactionNotificationPreviewList2RequestEntity extends QueryEntityBase {

    public void  setDeviceUUID(final String deviceUUID) {
        addParameter("deviceUUID", deviceUUID);
    }

    /**
     * The count is taken as a string and is not parsed or checked here.
     */
    public void  setTranCount(final String tranCount) {
        addParameter("tranCount", tranCount);
    }
}
