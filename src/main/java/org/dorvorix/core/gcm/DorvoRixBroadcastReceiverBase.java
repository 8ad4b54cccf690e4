/*
 * Handles incoming push intents by reading the "type" and "mainPhone" extras and dropping some
 * transfer and face-to-face confirmations meant for another user. It then dispatches by type to a
 * video-call popup, a repository refresh, a face-to-face step completion or a profile image
 * refresh. A push without a type becomes a system notification that opens the home or login
 * screen. Each handler reads the current activity from ApplicationWrapper, so its effect depends
 * on which screen is in front when the push arrives. Subclasses supply the notification manager
 * and the concrete activity and fragment classes these handlers look for.
 */
package org.dorvorix.core.gcm;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.activity.base.F2FQrNfcFragmentBase;
import org.dorvorix.core.activity.base.RequestF2FActivityBase;
import org.dorvorix.core.activity.base.RequestF2FQRNFCFragmentBase;
import org.dorvorix.core.activity.base.SendFaceToFaceActivityBase;
import org.dorvorix.core.activity.profile.MyProfileActivity;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.notification.domain.util.NotificationsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.session.extension.ClientSessionKt;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.gcm.util.UtilsKt;
import org.dorvorix.core.managers.NotificationManagerBase;
import org.dorvorix.core.managers.RingtoneManager;
import org.dorvorix.core.videocall.KurentoManager;

public abstract class DorvoRixBroadcastReceiverBase extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String pushType = intent.getStringExtra("type");
        String receiverPhone = intent.getStringExtra("mainPhone");

        // Filtering happens before dispatch, so a rejected push has no side effects at all, not
        // even a notification.
        if (isPushInvalid(pushType, receiverPhone)) return;

        handlePush(intent, pushType);
    }

    /**
     * A missing type means a plain message push, so it is routed to the notification path instead
     * of the type switch.
     */
    private void handlePush(Intent intent, String pushType) {
        if (pushType == null) {
            routeToHome(intent);
        } else {
            handlePushByType(intent, pushType);
        }
    }

    private void handlePushByType(Intent intent, String pushType) {
        switch (pushType) {
            case "videocall":
                videoCall(intent);
                break;
            case "trnconfirm":
                dipTransfer();
                break;
            case "f2fconfirm":
                confirmF2F();
                break;
            case "f2fpay":
                payF2F();
                break;
            case "f2fget":
                getF2F();
                break;
            case "UPDATE_PROFILE_IMAGES":
                updateProfileImages(intent);
                break;
            // Unrecognised types are ignored on purpose, so new server types do nothing until a
            // case is added here.
            default:
                break;
        }
    }

    /**
     * Posts a notification only when a "MessageToShow" extra exists, which means a typeless push
     * with no message is dropped without any effect.
     */
    private void routeToHome(final Intent intent) {
        Bundle extras = intent.getExtras();
        String messageToShow = extras.getString("MessageToShow");
        if (messageToShow != null) {
            getNotificationManager().sendNotification(messageToShow, getHomeOrLoginPendingIntent(), false);
        }
    }

    private PendingIntent getHomeOrLoginPendingIntent() {
        // Request code 0 and FLAG_UPDATE_CURRENT make repeated notifications reuse one
        // PendingIntent for the same target, updating it instead of creating a new one.
        return PendingIntent.getActivity(getCurrentActivity(), 0,
                new Intent(getCurrentActivity(), getNextActivityClass()),
                UtilsKt.addFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The login state is checked when the notification is built, not when it is tapped.
     */
    private Class<?> getNextActivityClass() {
        return isLoggedIn() ? getHomeScreenActivityClass() : getLoginActivityClass();
    }

    private boolean isLoggedIn() {
        return ClientSessionKt.isLoggedIn();
    }

    private Activity getCurrentActivity() {
        return ApplicationWrapper.getApp().getCurrentActivity();
    }

    protected abstract NotificationManagerBase getNotificationManager();

    protected abstract Class<? extends DorvoRixBaseActivity> getLoginActivityClass();

    protected abstract Class<? extends DorvoRixBaseActivity> getHomeScreenActivityClass();

    /**
     * Only "f2fconfirm" and "trnconfirm" pushes can be rejected, and only when "mainPhone" is
     * present. For example, "trnconfirm" with mainPhone "" is rejected, while the same push with
     * no mainPhone extra passes.
     */
    private boolean isPushInvalid(String pushType, String receiverPhone) {
        return isPushF2FOrDipTransfer(pushType) && receiverPhone != null && isReceiverPhoneEmptyOrReceiverLoggedOut(receiverPhone);
    }

    /**
     * Returns true, and so rejects the push, when the phone is empty, no one is logged in, or the
     * phone differs from the logged-in profile's phone. The login check comes before the profile
     * lookup.
     */
    private boolean isReceiverPhoneEmptyOrReceiverLoggedOut(final String receiverPhone) {
        if (TextUtils.isEmpty(receiverPhone)) return true;
        if (!isLoggedIn()) return true;

        return !ApplicationWrapper.getApp().getProfileInfoModel().getPhone().equals(receiverPhone);
    }

    private boolean isPushF2FOrDipTransfer(String pushType) {
        return "f2fconfirm".equals(pushType) || "trnconfirm".equals(pushType);
    }

    private void videoCall(final Intent intent) {
        String webRtcEndPointLocal = intent.getExtras().getString("webRtcEndPointLocal");
        String backOfficerName = intent.getExtras().getString("BACK_OFFICER_NAME_KEY");

        // The ringtone plays only when the sender marks the app as active, but the accept popup is
        // shown in every case.
        boolean activeApp = intent.getExtras().getBoolean("key.videocall.activeapp", false);
        if (activeApp) {
            RingtoneManager.getInstance().playRingtone();
        }

        KurentoManager.getInstance().showCallAcceptPopup(webRtcEndPointLocal, backOfficerName);
    }

    /**
     * Marking the accounts, transactions and notifications as irrelevant presumably makes them
     * reload on next access after a transfer confirmation, and the user action is then reported to
     * ClientEngaging.
     */
    private void dipTransfer() {
        AccountsRepositoryKotlinHelperKt.markAccountsAsIrrelevant();
        TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant();
        NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();
        ClientEngaging.submitUserAction();
    }

    /**
     * Completes the QR/NFC request step only if the front activity is a RequestF2FActivityBase
     * whose fragment of the subclass-given type is found and visible. Otherwise the push has no
     * effect.
     */
    private void confirmF2F() {
        boolean visible = false;
        RequestF2FQRNFCFragmentBase step2 = null;
        if (getCurrentActivity() instanceof RequestF2FActivityBase) {
            step2 = ((RequestF2FActivityBase) getCurrentActivity())
                    .findFragment(getRequestF2FQRNFCFragmentClass());
            if (step2 != null && step2.isVisible()) {
                visible = true;
            }
        }
        if (visible) {
            step2.onStepComplete();
        }
    }

    /**
     * Uses the same visibility rule as confirmF2F, but targets the sending flow's QR/NFC fragment
     * inside SendFaceToFaceActivityBase.
     */
    private void payF2F() {
        boolean visible = false;
        F2FQrNfcFragmentBase step2 = null;
        if (getCurrentActivity() instanceof SendFaceToFaceActivityBase) {
            step2 = ((SendFaceToFaceActivityBase) getCurrentActivity())
                    .findFragment(getF2FQrNfcFragmentClass());
            if (step2 != null && step2.isVisible()) {
                visible = true;
            }
        }
        if (visible) {
            step2.onStepComplete();
        }
    }

    private void getF2F() {
        boolean visible = false;
        RequestF2FQRNFCFragmentBase step2 = null;
        if (getCurrentActivity() instanceof RequestF2FActivityBase) {
            step2 = ((RequestF2FActivityBase) getCurrentActivity()).findFragment(getRequestF2FQRNFCFragmentClass());

            if (step2 != null && step2.isVisible()) {
                visible = true;
            }
        }
        if (visible) {
            step2.onStepComplete();
        }
    }

    /**
     * Refreshes only while the app is active and the profile screen is in front. The
     * "UPDATE_PROFILE_IMAGES" boolean extra defaults to false when absent, and that value is
     * passed to refreshImage.
     */
    private void updateProfileImages(final Intent intent) {
        boolean visibleProfile = getCurrentActivity() instanceof MyProfileActivity;
        if (ApplicationWrapper.getApp().isAppActive() && visibleProfile) {
            MyProfileActivity activity = (MyProfileActivity) getCurrentActivity();

            boolean updatePP = intent.getBooleanExtra("UPDATE_PROFILE_IMAGES", false);
            activity.refreshImage(updatePP);
        }
    }

    protected abstract Class<? extends RequestF2FQRNFCFragmentBase> getRequestF2FQRNFCFragmentClass();

    protected abstract Class<? extends F2FQrNfcFragmentBase> getF2FQrNfcFragmentClass();

}
