/*
 * Adds a username, a password and a baseAuth flag to the header-parameter base class, and reports
 * its type as BASE_AUTH. It routes the device UUID and the client session id into header
 * parameters.
 */
package org.dorvorix.core.api.entity;

public abstract class BaseAuthEntity extends HeaderParamEntity implements IApiEntity {

    private String baseAuthUsername;
    private String password;
    /**
     * baseAuth starts false, so isBaseAuth returns false until setBaseAuth(true) is called.
     */
    private boolean baseAuth = false;

    @Override
    public EntityType getType() {
        return EntityType.BASE_AUTH;
    }

    public String getBaseAuthUsername() {
        return baseAuthUsername;
    }

    public void setBaseAuthUsername(String baseAuthUsername) {
        this.baseAuthUsername = baseAuthUsername;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean isBaseAuth() {
        return baseAuth;
    }

    public void setBaseAuth(boolean baseAuth) {
        this.baseAuth = baseAuth;
    }

    @Override
    public void setHeaderDeviceUUID(String deviceUUID) {
        // The header key is "deviceUUID" here and "cliSessionID" for the session id below, not the
        // method names.
        addHeaderParameter("deviceUUID", deviceUUID);
    }

    @Override
    public void setClientSessionID(String clientSessionID) {
        addHeaderParameter("cliSessionID", clientSessionID);
    }

}
