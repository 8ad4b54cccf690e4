/*
 * Stand-in for reCAPTCHA for Android's RecaptchaHandle (com.google.android.gms.recaptcha, not served by any
 * registry here): what init returns for a site key and execute and close take.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {

    private final String siteKey;

    public RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }
}
