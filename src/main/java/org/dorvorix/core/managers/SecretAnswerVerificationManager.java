/*
 * Makes sure the user has answered their secret question before an action goes ahead, then passes
 * the answer to a listener. When the feature is off in the app config, the listener gets null,
 * optionally after a confirm popup. Otherwise a recently accepted answer is rechecked on the
 * server and reused, or a popup asks for it and the server's attempt counters decide between
 * acceptance, a retry message and a forced return to login. The accepted answer and its time are
 * static, so every instance shares them and other managers read them through
 * getSecretAnswerInBase64.
 */
package org.dorvorix.core.managers;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.entity.CheckSecretAnswerAttemptsRequestEntity;
import org.dorvorix.core.api.entity.CheckSecretAnswerAttemptsResponseEntity;
import org.dorvorix.core.clean.base.extension.ApplicationWrapperKt;
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.helper.Callback;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.core.views.popup.SecretAnswerVerificationPopup;
import org.dorvorix.ui.listener.ClickListenerWrapper;

import retrofit2.Response;

public class SecretAnswerVerificationManager {
    public interface SecretAnswerVerificationListener {
        void onVerificationSuccess(String secretAnswer);
    }

    /**
     * One minute in debug builds and five otherwise, e.g. 1000 * 60 * 5 = 300000 ms. It is read
     * once when the class is initialised, so ApplicationWrapper must be ready by then.
     */
    private static final long SECRET_ANSWER_EXPIRATION_TIMEOUT = 1000L * 60 * (ApplicationWrapper.getApp().getAppBuildConfig().getDebug() ? 1 : 5);
    /**
     * Measured with SystemClock.elapsedRealtime, which counts from boot and is not moved by
     * wall-clock changes. Starts at 0.
     */
    private static long lastSuccessTimestamp;
    /**
     * Last accepted answer: null before any success and empty after a reset.
     */
    private static String secretAnswerText;

    /**
     * A string resource ID, or -1 when the String constructor is used.
     */
    private final int popupBodyText;
    private final String popupBodyTextStr;
    private final int popupBodyTryAgainText = R.string.secret_answer_try_again_popup_body_text;
    private final String secretQuestionText;
    private SecretAnswerVerificationPopup popup;

    /**
     * With the secret question disabled, the given body text is replaced by the confirm question.
     * popupBodyTextStr is empty, so the popups show the resource ID.
     */
    public SecretAnswerVerificationManager(String secretQuestion, int popupBodyText) {
        this.secretQuestionText = secretQuestion;

        if (!ApplicationWrapper.getApp().getAppConfig().isSecretQuestionEnabled()) {
            this.popupBodyText = R.string.windows_question;
        } else {
            this.popupBodyText = popupBodyText;
        }

        popupBodyTextStr = "";
    }

    /**
     * Uses literal body text, and -1 marks the resource ID as unused. If this text is empty, the
     * confirm popup falls back to R.string.windows_question and the answer popup to
     * R.string.empty.
     */
    public SecretAnswerVerificationManager(String secretQuestion, String popupBodyTextStr) {
        this.secretQuestionText = secretQuestion;

        this.popupBodyText = -1;

        this.popupBodyTextStr = popupBodyTextStr;
    }

    public SecretAnswerVerificationManager(String secretQuestion) {
        this(secretQuestion, R.string.secret_answer_popup_body_text);
    }

    /**
     * Start secret answer verification process.
     * Check, if secret answer
     * is incorrect
     * or expired
     * or it's needed to forcePrompt the secret question
     * and notify SecretAnswerVerificationListener about
     * successfully verified secret answer.
     *
     * @param listener If secret question is disabled - notifies, listener gets secretAnswer == null
     *                 (after confirmation if forcePrompt == true);
     *                 otherwise - gets secret answer entered by user.
     */
    public void startSecretAnswerVerification(SecretAnswerVerificationListener listener,
                                              boolean forcePrompt) {
        // 0 keeps the default cancel caption, and null means cancelling runs nothing extra.
        startSecretAnswerVerification(listener, forcePrompt, 0, null);
    }

    public void startSecretAnswerVerification(SecretAnswerVerificationListener listener) {
        startSecretAnswerVerification(listener, false);
    }

    public void startSecretAnswerVerification(SecretAnswerVerificationListener listener,
                                              boolean forcePrompt,
                                              int cancelButtonText,
                                              Runnable cancelButtonAction) {
        if (ApplicationWrapper.getApp().getAppConfig().isSecretQuestionEnabled()) {
            verifySecretAnswer(listener, forcePrompt, cancelButtonText, cancelButtonAction);
        } else {
            omitSecretAnswer(listener, forcePrompt, cancelButtonText, cancelButtonAction);
        }
    }

    private void omitSecretAnswer(SecretAnswerVerificationListener listener,
                                  boolean forcePrompt,
                                  int cancelButtonText,
                                  Runnable cancelButtonAction) {
        // The confirm popup's cancel button does nothing, and cancelButtonAction is not run on
        // this path. Confirming reports success with a null answer.
        if (forcePrompt) {
            Context context = ApplicationWrapper.getApp().getCurrentActivity();
            // Literal text wins over the resource ID, and a non-positive ID falls back to the
            // confirm question.
            String message = TextUtils.isEmpty(popupBodyTextStr) ?
                    context.getString(popupBodyText > 0 ? popupBodyText : R.string.windows_question)
                    : popupBodyTextStr;
            PopupManager.showDoubleButtonPopup(message,
                    cancelButtonText > 0 ? cancelButtonText : R.string.button_cancel,
                    R.string.button_confirm,
                    Callback.EMPTY,
                    () -> listener.onVerificationSuccess(null));
        } else {
            listener.onVerificationSuccess(null);
        }
    }

    private void verifySecretAnswer(SecretAnswerVerificationListener listener,
                                    boolean forcePrompt,
                                    int cancelButtonText,
                                    Runnable cancelButtonAction) {
        // The cached answer is reused only when it was accepted less than the timeout ago, is
        // non-empty and no prompt is forced. The empty check also stops a fresh process, whose
        // timestamp is 0, from matching soon after boot.
        if (SystemClock.elapsedRealtime() - lastSuccessTimestamp < SECRET_ANSWER_EXPIRATION_TIMEOUT
                && !TextUtils.isEmpty(secretAnswerText)
                && !forcePrompt) {
            // The reused answer is still sent to the server. The listener runs only while attempts
            // are left; otherwise nothing happens.
            checkSecretAnswer(secretAnswerText, new DefaultCallback<CheckSecretAnswerAttemptsResponseEntity>() {
                @Override
                public void success(Response<CheckSecretAnswerAttemptsResponseEntity> response) {
                    if (response.body().getAttemptsLeft() > 0) {
                        listener.onVerificationSuccess(secretAnswerText);
                    }
                }
            });
        } else {
            // Without forcePrompt, this branch means the cached answer expired or is empty, so it
            // is dropped. A forced prompt keeps it until the new answer is judged.
            if (!forcePrompt) {
                resetSecretAnswer();
            }

            initVerifyAnswerPopup(listener, cancelButtonText, cancelButtonAction);

            showVerifyAnswerPopup();
        }
    }

    /**
     * Builds a new popup on each call and stores it in the field that the submit callback later
     * updates. Literal body text wins over the resource ID.
     */
    protected void initVerifyAnswerPopup(SecretAnswerVerificationListener listener,
                                         int cancelButtonText,
                                         Runnable cancelButtonAction) {
        popup = new SecretAnswerVerificationPopup(ApplicationWrapper.getApp().getCurrentActivity());
        if (!TextUtils.isEmpty(popupBodyTextStr)) {
            popup.setPopupBodyText(popupBodyTextStr);
        } else {
            popup.setPopupBodyText(popupBodyText > 0 ? popupBodyText : R.string.empty);
        }

        popup.setSecretQuestionText(secretQuestionText);

        popup.getButton2().setEnabled(true);
        // Submitting sends the answer for checking and hides the keyboard. The popup stays open
        // until the server accepts the answer.
        popup.getForm().addSubmitButton(popup.getButton2(), () -> {
            checkSecretAnswer(listener, popup.getAnswerText());
            popup.hideKeyboard();
        });

        if (cancelButtonText != 0) {
            popup.setButton1Caption(cancelButtonText);
        }
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                // The caller's action runs before the popup closes.
                if (cancelButtonAction != null) {
                    cancelButtonAction.run();
                }
                popup.hide();
                popup.hideKeyboard();
            }
        });
    }

    /**
     * Sends the answer typed in the popup and lets the server's attempt counters decide the
     * outcome. A zero attempts count counts as acceptance.
     */
    private void checkSecretAnswer(SecretAnswerVerificationListener listener, String secretAnswer) {
        DefaultCallback<CheckSecretAnswerAttemptsResponseEntity> callback =
                new DefaultCallback<CheckSecretAnswerAttemptsResponseEntity>() {
                    @Override
                    public void success(Response<CheckSecretAnswerAttemptsResponseEntity> response) {
                        if (response.body().getAttemptsCount() != 0) {
                            // Rejected: two or more attempts left shows the wrong-answer text and
                            // exactly one shows the try-again text. Both cases mark the field and
                            // clear the cached answer.
                            if (response.body().getAttemptsLeft() >= 2) {
                                popup.setPopupBodyText(R.string.secret_answer_popup_body_text_wrong);
                                popup.setEditTextErrored(true);
                                SecretAnswerVerificationManager.resetSecretAnswer();
                            } else if (response.body().getAttemptsLeft() == 1) {
                                popup.setPopupBodyText(popupBodyTryAgainText);
                                popup.setEditTextErrored(true);
                                SecretAnswerVerificationManager.resetSecretAnswer();
                            } else if (response.body().getAttemptsLeft() == 0) {
                                // No attempts left: the cached answer is cleared, the current
                                // activity is finished and login opens with the block message.
                                // NEW_TASK with CLEAR_TASK starts login in a fresh task, which
                                // clears the back stack.
                                SecretAnswerVerificationManager.resetSecretAnswer();
                                ApplicationWrapper.getApp().getCurrentActivity().finish();
                                Intent intent = LoginContainerActivity.Companion.callingIntent(ApplicationWrapper.getApp().getCurrentActivity(),
                                        null,
                                        "DIP-00423",
                                        getErrorMessage());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
                            }
                        } else {
                            // Accepted: caching the answer and its time lets calls within the
                            // timeout skip the popup.
                            secretAnswerText = secretAnswer;
                            lastSuccessTimestamp = SystemClock.elapsedRealtime();
                            popup.hide();
                            listener.onVerificationSuccess(secretAnswer);
                        }
                        // Debug builds also show the remaining attempts as a toast.
                        if (ApplicationWrapper.getApp().getAppBuildConfig().getDebug()) {
                            Toast.makeText(ApplicationWrapper.getApp().getCurrentActivity(), "Attempts left: " + response.body().getAttemptsLeft(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                };

        checkSecretAnswer(popup.getAnswerText(), callback);
    }

    /**
     * Chooses the block message by the app config's video call flag.
     */
    private String getErrorMessage(){
        return ApplicationWrapper.getApp()
                .getCurrentActivity()
                .getString(ApplicationWrapperKt.getAppConfig().getVideoCall() ? R.string.block_message : R.string.playit_block_message);
    }

    private void checkSecretAnswer(String secretAnswer, DefaultCallback<CheckSecretAnswerAttemptsResponseEntity> callback) {
        CheckSecretAnswerAttemptsRequestEntity requestEntity = new CheckSecretAnswerAttemptsRequestEntity();
        requestEntity.setSecAnswer(secretAnswer);
        Api.get().checkSecretAnswerAttempts(requestEntity).enqueue(callback);
    }

    private void showVerifyAnswerPopup() {
        popup.show();
    }

    public static String getSecretAnswer() {
        // Never null, so callers and the Base64 encoding always get a string.
        return secretAnswerText == null ? "" : secretAnswerText;
    }

    public static String getSecretAnswerInBase64() {
        return StringUtils.encodeStringToBase64String(getSecretAnswer());
    }

    /**
     * Sets an empty string rather than null. The timestamp is kept, but the empty check in
     * verifySecretAnswer still forces a new prompt.
     */
    public static void resetSecretAnswer() {
        secretAnswerText = "";
    }
}
