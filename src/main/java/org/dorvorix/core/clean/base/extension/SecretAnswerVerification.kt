/*
 * Opens a secret-answer check through SecretAnswerVerificationManager, built from the profile's
 * secret question and a prompt message. The verifySecretAnswer functions wrap the caller's lambda
 * in the manager's listener interface and pass the force flag and cancel-button settings straight
 * through. The shorter wrappers fix the message or the force flag.
 */
package org.dorvorix.core.clean.base.extension

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.managers.SecretAnswerVerificationManager

/**
 * Java callers get overloads that drop trailing defaulted parameters; message here is a string
 * resource id.
 */
@JvmOverloads
fun verifySecretAnswer(
    message: Int = R.string.secret_answer_popup_body_text,
    force: Boolean = false,
    cancelButtonTextResId: Int = 0,
    cancelButtonAction: Runnable? = null,
    listener: (secretAnswer: String?) -> Unit = {}
) = SecretAnswerVerificationManager(getSecretQuestion(), message)
    .startSecretAnswerVerification(object : SecretAnswerVerificationManager.SecretAnswerVerificationListener {
        // Only success reaches the caller's lambda; cancelling runs cancelButtonAction instead.
        override fun onVerificationSuccess(secretAnswer: String?) {
            listener.invoke(secretAnswer)
        }
    }, force, cancelButtonTextResId, cancelButtonAction)

/**
 * Takes a literal message and has no Java overloads.
 */
fun verifySecretAnswer(
    message: String,
    force: Boolean = false,
    cancelButtonTextResId: Int = 0,
    cancelButtonAction: Runnable? = null,
    listener: (secretAnswer: String?) -> Unit = {}
) = SecretAnswerVerificationManager(getSecretQuestion(), message)
    .startSecretAnswerVerification(object : SecretAnswerVerificationManager.SecretAnswerVerificationListener {
        override fun onVerificationSuccess(secretAnswer: String?) {
            listener.invoke(secretAnswer)
        }
    }, force, cancelButtonTextResId, cancelButtonAction)

/**
 * Passes force = true and the default resource message.
 */
fun forceVerifySecretAnswer(listener: (secretAnswer: String?) -> Unit = {}) =
    verifySecretAnswer(R.string.secret_answer_popup_body_text, true, listener = listener)

fun defaultVerifySecretAnswer(listener: (secretAnswer: String?) -> Unit = {}) =
    verifySecretAnswer(R.string.secret_answer_popup_body_text, listener = listener)

fun messageVerifySecretAnswer(message : String, listener: (secretAnswer: String?) -> Unit = {}) =
    verifySecretAnswer(message, listener = listener)

/**
 * Read on every call, so the current profile's question is used.
 */
private fun getSecretQuestion() = ApplicationWrapper.getApp().profileInfoModel.secretQuestion
