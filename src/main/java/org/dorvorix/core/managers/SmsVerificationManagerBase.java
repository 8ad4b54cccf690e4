/*
 * Runs a phone SMS verification flow. It checks the model's phone number, builds a confirmation
 * popup, asks the server to send a code, and shows the popup once the server answers with an SMS
 * number. The submit button runs the subclass task from initSendCodeTask and hands its result to
 * the listener. The first button cancels until its countdown ends, then becomes a resend button.
 * Each SMS number is pushed into a subject that an SMS broadcast receiver can subscribe to, and
 * codes that receiver delivers are written into the popup.
 */
package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.registration.sms.SmsBroadcastReceiver;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.SendSMSCodeForPhoneResponseEntity;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.managers.listener.SMSVerificationSuccessListener;
import org.dorvorix.core.model.SMSVerificationModel;
import org.dorvorix.core.views.popup.PopupAnimationAadapter;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.core.views.popup.SMSVerificationPopup;
import org.koin.java.KoinJavaComponent;

public abstract class SmsVerificationManagerBase<T> {

    /**
     * Countdown length in seconds for the first button before it turns into a resend button; its
     * seconds are hidden, so the user sees no timer.
     */
    private static final int ELAPSED_SECONDS_AFTER_REACHES_1ST_SMS = 180;

    protected SMSVerificationModel model;
    /**
     * A new popup is created on every startSMSVerification call, and getCode reads it, so getCode
     * depends on a start having happened first.
     */
    protected SMSVerificationPopup popup;

    /**
     * A BehaviorSubject replays the latest SMS number, so a receiver that subscribes after the
     * server answered still gets it.
     */
    private final Subject<Long> smsNumberSubject = BehaviorSubject.create();
    /**
     * The broadcast receiver's subscription to smsNumberSubject; it is disposed once the popup has
     * finished hiding.
     */
    private Disposable smsNumberDisposable;

    public SmsVerificationManagerBase(SMSVerificationModel sMSVerificationModel) {
        this.model = sMSVerificationModel;
    }

    /**
     * The popup is built before the request so the success callback can show it. With a null or
     * empty phone number, no request is sent and an error popup appears instead. Only success is
     * overridden here.
     */
    public void startSMSVerification(long sId, final SMSVerificationSuccessListener<T> listener) {
        if (model != null && model.getPhoneNum() != null && !model.getPhoneNum().isEmpty()) {
            initConfirmationPopup(sId, listener);

            requestServerToSendSMS(sId, new RxDefaultCallback<Long>() {
                @Override
                public void success(Long smsNumber) {
                    // The number is published before the popup appears, so a subscribed receiver
                    // already has it when the user sees the popup.
                    smsNumberSubject.onNext(smsNumber);
                    showConfirmSMSPopup();

                    AnalyticsFacade analyticsFacade = KoinJavaComponent.get(AnalyticsFacade.class);
                    analyticsFacade.userDidEnterValidPhoneNumber();
                    analyticsFacade.userGotSmsAlert();
                }
            });
        } else {
            PopupManager.showErrorMessagePopup(R.string.invalid_sms_model);
        }
    }

    /**
     * Runs the request on an IO thread and delivers only the response's SMS number to the callback
     * on the main thread. It is protected so a subclass can change the request. The resend path
     * reuses it with the same model.
     */
    protected void requestServerToSendSMS(long sId, RxDefaultCallback<Long> callback) {
        Api.get().sendSmsCodeForPhone(sId, model.getPhoneNum())
                .map(SendSMSCodeForPhoneResponseEntity::getSmsNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * On success the popup is hidden before the listener is notified. Only success is overridden,
     * so nothing here hides the popup on failure.
     */
    private void sendConfirmationCode(final SMSVerificationSuccessListener<T> listener) {
        RxDefaultCallback<T> callback = new RxDefaultCallback<T>() {
            @Override
            public void success(T result) {
                hideConfirmSMSPopup();

                listener.onVerificationSuccess(result);
            }
        };

        Single<T> task = initSendCodeTask();

        task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Called each time submit is pressed, so the task is built at that moment and getCode returns
     * the code typed by then.
     */
    protected abstract Single<T> initSendCodeTask();

    /**
     * Button2 submits the code and button1 cancels. The countdown configured here starts only in
     * showConfirmSMSPopup.
     */
    private void initConfirmationPopup(final long sId, final SMSVerificationSuccessListener<T> listener) {
        popup = new SMSVerificationPopup(ApplicationWrapper.getApp().getCurrentActivity());
        popup.getButton2().setEnabled(true);
        popup.getForm().addSubmitButton(popup.getButton2(), () -> sendConfirmationCode(listener));
        initCancelButton(popup);

        popup.getButton1().setCountdownTime(ELAPSED_SECONDS_AFTER_REACHES_1ST_SMS);
        popup.getButton1().setIsShownCountdownSeconds(false);
        // When the countdown ends, button1 is rewired from cancel to resend.
        popup.getButton1().setCountdownListener(() -> initResendSmsButton(sId, popup));

        popup.setPopupAnimationListener(new PopupAnimationAadapter(){
            @Override
            public void onAfterHidePopup() {
                // The null check covers the case where subscribe was never called, so no receiver
                // subscription exists.
                if (smsNumberDisposable != null && !smsNumberDisposable.isDisposed()) {
                    smsNumberDisposable.dispose();
                }
            }
        });
    }

    private void initCancelButton(final SMSVerificationPopup smsPopup) {
        smsPopup.setButton1Caption(R.string.button_cancel);
        smsPopup.getForm().addCancelButton(smsPopup.getButton1(), this::hideConfirmSMSPopup);
    }

    /**
     * After a successful resend, the body text changes and button1 returns to its cancel action.
     * No countdown is restarted here, so the resend action is not offered again within this popup.
     */
    private void initResendSmsButton(final long sId, final SMSVerificationPopup smsPopup) {
        smsPopup.setButton1Caption(R.string.button_resend_sms);

        smsPopup.getForm().addCancelButton(smsPopup.getButton1(), () -> {
            requestServerToSendSMS(sId, new RxDefaultCallback<Long>() {
                @Override
                public void success(Long smsNumber) {
                    smsNumberSubject.onNext(smsNumber);
                    smsPopup.setVerificationBodyText(smsPopup.getResources().getString(R.string.verification_code_resend_text));
                    initCancelButton(smsPopup);
                    // This must come after initCancelButton, which sets the Cancel caption; it
                    // replaces that caption with Close.
                    smsPopup.setButton1Caption(R.string.button_close);
                }
            });
        });
    }

    protected String getCode() {
        return popup.getCode();
    }

    private void showConfirmSMSPopup() {
        popup.show();
        popup.getButton1().startCountdown();
    }

    private void hideConfirmSMSPopup() {
        popup.hide();
    }

    /**
     * Codes are ignored unless a popup exists and is showing, and the analytics event fires only
     * when a value was actually set.
     */
    public void setSmsCode(String smsCode) {
        if (popup != null && popup.isShown()) {
            popup.getVerificationCodeEditText().setValue(smsCode);
            KoinJavaComponent.get(AnalyticsFacade.class).smsCodeWasEnteredAutomatically();
        }
    }

    /**
     * Makes two subscriptions. The receiver gets SMS numbers through the field, which the popup
     * disposes on hide. The returned Disposable covers the receiver's codes flowing into
     * setSmsCode, and the caller is responsible for disposing it.
     */
    public Disposable subscribe(SmsBroadcastReceiver smsBroadcastReceiver) {
        smsNumberDisposable = smsNumberSubject.subscribe(smsBroadcastReceiver);
        return smsBroadcastReceiver.subscribe(this::setSmsCode);
    }
}
