/*
 * Stand-in for reCAPTCHA for Android's RecaptchaAction (com.google.android.gms.recaptcha, not served by any
 * registry here): the name of the user action being verified.
 */
package com.google.android.gms.recaptcha;

public class RecaptchaAction {

    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
