/*
 * Declares a suspending contract for the reCAPTCHA lifecycle: init yields a handle task, execute
 * runs an action with that handle, and close releases it.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.data

import android.content.Context

import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.Task

interface ReCaptchaApi {

    suspend fun init(context: Context): Task<RecaptchaHandle>

    suspend fun execute(handle: RecaptchaHandle?, action: RecaptchaAction): Task<RecaptchaResultData>

    suspend fun close(handle: RecaptchaHandle?): Task<Boolean>
}
