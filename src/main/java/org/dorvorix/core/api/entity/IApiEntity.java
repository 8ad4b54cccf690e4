/*
 * Members each API entity exposes: its EntityType, an auth flag, a session ID and a device UUID.
 */
package org.dorvorix.core.api.entity;

public interface IApiEntity {

    EntityType getType();

    boolean isBaseAuth();

    void setClientSessionID(String clientSessionID);

    void setHeaderDeviceUUID(String deviceUUID);
}
