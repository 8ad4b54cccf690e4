/*
 * Gson request body with two Base64 selfie strings; unlike the single-picture bodies it also has
 * getters, so both strings can be read back after being set.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The two selfies: straight first, smiling second, each as Base64 text.
 */
public class UploadTwoSelfieImageRequestEntity {

    /**
     * Order matters: this field takes the first selfie, so swapping the setters sends the pictures
     * in the wrong roles.
     */
    @SerializedName("base64Selfie1")
    @Expose
    private String base64Selfie1;
    @SerializedName("base64Selfie2")
    @Expose
    private String base64Selfie2;

    public String getBase64Selfie1() {
        return base64Selfie1;
    }

    public void setBase64Selfie1(String base64Selfie1) {
        this.base64Selfie1 = base64Selfie1;
    }

    public String getBase64Selfie2() {
        return base64Selfie2;
    }

    public void setBase64Selfie2(String base64Selfie2) {
        this.base64Selfie2 = base64Selfie2;
    }
}
