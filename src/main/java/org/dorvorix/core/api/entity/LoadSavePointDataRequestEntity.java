/*
 * Hands the device identifier to the inherited addParameter under the key devUUID.
 */
package org.dorvorix.core.api.entity;

public class LoadSavePointDataRequestEntity extends QueryEntityBase {

    public void setDevUUID(String devUUID) {
        addParameter("devUUID", devUUID);
    }
}
