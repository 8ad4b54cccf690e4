/*
 * Stand-in for reCAPTCHA for Android's RecaptchaResultData (com.google.android.gms.recaptcha, not served by any
 * registry here): the token an execute call gives, which the app sends to its back end.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaResultData {

    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
