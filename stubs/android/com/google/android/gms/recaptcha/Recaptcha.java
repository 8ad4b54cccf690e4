/*
 * Stand-in for reCAPTCHA for Android's Recaptcha entry point (com.google.android.gms.recaptcha,
 * play-services-recaptcha is not served by any registry here): hands out the plain verification client below.
 */
package com.google.android.gms.recaptcha;

import android.content.Context;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient();
    }
}
