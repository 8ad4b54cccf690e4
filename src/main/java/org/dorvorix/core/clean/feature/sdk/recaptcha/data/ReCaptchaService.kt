/*
 * Wraps a Google Play services reCAPTCHA client held in a field, and runs init, execute and close
 * one at a time under a single Mutex. init must come first: it stores the client and returns its
 * handle task. execute and close throw UninitializedException when the client or the passed handle
 * is null.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.data

import android.content.Context

import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaClient
import com.google.android.gms.recaptcha.RecaptchaHandle

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.dorvorix.core.clean.feature.sdk.recaptcha.data.exception.UninitializedException

class ReCaptchaService(private val apiKey: String) : ReCaptchaApi {
    private val mutex = Mutex()
    /**
     * Null until init runs, and set back to null once a close task succeeds.
     */
    private var client: RecaptchaClient? = null

    override suspend fun init(context: Context) = mutex.withLock {
        val client = Recaptcha.getClient(context)
        this@ReCaptchaService.client = client
        client.init(apiKey)
    }


    override suspend fun execute(
        handle: RecaptchaHandle?,
        action: RecaptchaAction
    ) = mutex.withLock {
        client?.let { client ->
            handle?.let {
                return@withLock client.execute(handle, action)
            } ?: throw UninitializedException(
                "ReCaptchaHandle is not initialized"
            )
        } ?: throw UninitializedException(
            "ReCaptchaClient is not initialized"
        )
    }

    override suspend fun close(handle: RecaptchaHandle?) = mutex.withLock {
        client?.let { client ->
            handle?.let {
                return@withLock client.close(handle)
                    .addOnSuccessListener {
                        // Runs after the close task succeeds, so later execute or close calls
                        // throw until init runs again.
                        this@ReCaptchaService.client = null
                    }
            } ?: throw UninitializedException(
                "ReCaptchaHandle is not initialized"
            )
        } ?: throw UninitializedException(
            "ReCaptchaClient is not initialized"
        )
    }
}
