/*
 * Gson request body of four device strings, each under a JSON key equal to its field name, with a
 * getter and a setter per field. Fields start null and stay null until their setter is called.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device data sent with a video call request.
 */
public class VideoCallLoginRequestEntity {

    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    /**
     * Free text: nothing here limits the device type to a set of values.
     */
    @SerializedName("devType")
    @Expose
    private String devType;
    @SerializedName("devToken")
    @Expose
    private String devToken;
    /**
     * Plain String; no UUID format is checked here.
     */
    @SerializedName("deviceUUID")
    @Expose
    private String deviceUUID;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }
}
