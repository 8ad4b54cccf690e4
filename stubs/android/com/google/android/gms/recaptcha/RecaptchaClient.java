/*
 * Stand-in for reCAPTCHA for Android's RecaptchaClient (com.google.android.gms.recaptcha, not served by any
 * registry here): a plain verification service. init gives a handle for the site key, execute gives a fresh
 * token "recaptcha-" + a random UUID for an action (the back-end stand-in accepts any non-empty token it is
 * sent), close ends the handle.
 */
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class RecaptchaClient {

    public Task<RecaptchaHandle> init(String siteKey) {
        return Tasks.forResult(new RecaptchaHandle(siteKey));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return Tasks.forResult(new RecaptchaResultData("recaptcha-" + UUID.randomUUID()));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(true);
    }
}
