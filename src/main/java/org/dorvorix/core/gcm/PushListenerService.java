/*
 * Receives Firebase Cloud Messaging pushes, publishes each payload to observers, and turns it into
 * local broadcasts, system notifications or background data refreshes depending on its "type" and
 * "DetailsRef" fields. onMessageReceived reads the payload and publishes a PushMessage through a
 * static LiveData and StateFlow. It drops payment pushes meant for another phone, then either
 * opens a details deep link or dispatches by type to the send and update helpers. Most helpers
 * branch on whether the app is active: an active app gets LocalBroadcastManager intents, an
 * inactive one gets notifications whose PendingIntent opens a chosen activity. The notification
 * manager field is recreated at the start of each message, and every helper that posts a
 * notification relies on it.
 */
package org.dorvorix.core.gcm;

import static org.dorvorix.core.gcm.util.UtilsKt.addFlags;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.dorvorix.base.domain.report.CrashReporter;
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.ICoreApplication;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.F2FQrNfcFragmentBase;
import org.dorvorix.core.activity.base.RequestF2FActivityBase;
import org.dorvorix.core.activity.base.RequestF2FQRNFCFragmentBase;
import org.dorvorix.core.activity.base.SendFaceToFaceActivityBase;
import org.dorvorix.core.activity.profile.MyProfileActivity;
import org.dorvorix.core.activity.requestmoney.fragment.RequestF2FQRNFCFragment;
import org.dorvorix.core.activity.sendmoney.SendFaceToFaceActivity;
import org.dorvorix.core.activity.sendmoney.fragment.F2FQrNfcFragment;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.IBackgroundCallback;
import org.dorvorix.core.background.IBackgroundTask;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.login.data.LoginRepository;
import org.dorvorix.core.clean.feature.sdk.notification.domain.util.NotificationsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.session.extension.ClientSessionKt;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.clean.feature.ui.splash.SplashActivity;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.gcm.model.PushMessage;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.utils.PreferenceUtil;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.either.Either;
import org.koin.java.KoinJavaComponent;

public class PushListenerService extends FirebaseMessagingService {
    public static final String TAG = "PushNotification";

    /**
     * Set to true only on the video-call broadcast sent while the app is active; the inactive path
     * hands the call data over through preferences instead.
     */
    public static final String KEY_VIDEO_CALL_APP_ACTIVE = "key.videocall.activeapp";


    // events
    public static final String BROADCAST_F2F_EVENT = "event.f2f.request";
    public static final String BROADCAST_TRANSACTION_NOTIFICATION_EVENT = "event.transaction_notification.request";
    /**
     * Despite its name, this action carries every local broadcast sent here except the
     * face-to-face ones: video calls, profile image refreshes, plain messages and the home
     * refresh. Receivers tell them apart by their extras.
     */
    public static final String BROADCAST_VIDEO_CALL_EVENT = "event.videocall.request";

    // push message payload identifiers
    public static final String PUSH_ALERT = "alert";
    /**
     * Read from the payload to choose the handling, and reused as the extra key that names the
     * push type in outgoing broadcasts.
     */
    public static final String PUSH_TYPE = "type";

    /**
     * For f2fconfirm and trnconfirm pushes this value must equal the normalised last login, or the
     * push is dropped.
     */
    public static final String PUSH_RECEIVER_PHONE = "mainPhone";

    public static final String PUSH_VERIFY_CODE = "verifyCode";

    public static final String NOTIFICATION_DETAILS_REF = "DetailsRef";
    public static final String PUSH_MESSAGE_ID = "pushMessageId";

    // video call keys
    public static final String WEB_RTC_ENDPOINT = "webRtcEndPointLocal";
    /**
     * Its payload value is forwarded under "BACK_OFFICER_NAME_KEY", as a broadcast extra or as a
     * preference.
     */
    public static final String VIDEO_CALL_BO_NAME = "ticketId";
    public static final String PUSH_EVENT_ID = "eventId";

    // push types
    public static final String PUSH_TYPE_F2F = "f2fconfirm";
    public static final String PUSH_TYPE_F2F_PAY = "f2fpay";
    public static final String PUSH_TYPE_F2F_GET = "f2fget";
    public static final String PUSH_TYPE_VIDEOCALL = "videocall";
    public static final String PUSH_TYPE_DIPTRANSFER = "trnconfirm";
    public static final String PUSH_TYPE_NOTIF_DETAILS_REF = "appverifytrn";
    public static final String PUSH_TYPE_DIPTRANSFER_REJECT = "trnrejected";
    public static final String PUSH_TYPE_REQUESTED_DIPTRANSFER = "requestdip";
    public static final String PUSH_TYPE_REG_VERIFY = "regverifycode";
    public static final String PUSH_TYPE_EMAIL_VERIFIED = "emailconfirmed";
    public static final String PUSH_TYPE_ASK_FOR_SDD_DOCUMENT = "sddiddocrequest";
    public static final String PUSH_TYPE_ASK_FOR_DOCUMENT = "askfordocument";
    public static final String PUSH_TYPE_FDDOK = "fddok";
    public static final String PUSH_TYPE_DOC_SCAN_OK = "docscanok";
    public static final String PUSH_TYPE_REG_SELFIE_OK = "regselfieok";
    public static final String PUSH_TYPE_SELFIE_OK = "selfieok";
    public static final String PUSH_TYPE_SELFIE_REJECT = "selfiereject";
    /**
     * Used in two roles: as the PUSH_TYPE value of the home refresh broadcast, and as the extra
     * key under which the message text is sent. A push whose type equals this value reaches the
     * default branch of the dispatch switch.
     */
    public static final String PUSH_TYPE_OTHER = "MessageToShow";
    public static final String PUSH_TYPE_ASK_FOR_RESCAN_DOCUMENT = "fddrescanrequest";

    public static final String PUSH_TYPE_CARDHOLDER_NAME_OK = "cardholdernameok";
    public static final String PUSH_TYPE_CARDHOLDER_NAME_REJECT = "cardholdernamereject";

    // create shared account
    public static final String PUSH_TYPE_INVITE_SHAREDACCOUNT = "invitesharedaccount";

    // cancel shared account
    public static final String PUSH_TYPE_CANCEL_SHAREDACCOUNT = "cancelsharedaccount";

    // other
    public static final String PUSH_TYPE_CUSTOM_MESSAGE = "custommsg";


    // events
    public static final String PUSH_TYPE_EVENT_INVITE = "eventinvite";
    public static final String PUSH_TYPE_EVENT_CANCEL = "eventcancel";

    // supervision push notifications
    public static final String PUSH_TYPE_SV_INVITATION = "supervisioninvitation";
    public static final String PUSH_TYPE_SV_INVITATION_CANCEL = "superinvitationcancel";
    public static final String PUSH_TYPE_SV_SUPERVISION_CANCEL = "supervisioncancel";
    public static final String PUSH_TYPE_SV_SUPERVISEE_REJECT = "superviseereject";
    public static final String PUSH_TYPE_SV_SUPERVISOR_REJECT = "supervisorreject";

    public static final String PUSH_TYPE_SV_SUPERVISEE_REJECT_NOT_EEA = "superviseerejectnoteea";
    public static final String PUSH_TYPE_SV_SUPERVISOR_REJECT_NOT_EEA = "supervisorrejectnoteea";




    public static final String PUSH_TYPE_SV_KIDS_DOC = "kidsdoc";

    public static final String PUSH_TYPE_SV_NOT_KID_ANYMORE = "notkidanymore";

    public static final String PUSH_TYPE_SV_INVITATION_DECLINE = "superinvitationdecline";
    public static final String PUSH_TYPE_SV_SUPERVISION_OK = "supervisionok";
    public static final String PUSH_TYPE_SV_SUPERVISOR_OK = "supervisorok";


    /**
     * Private push types that only the dispatch switch in onMessageReceived recognises.
     */
    private static final String DOC_RESCAN_REQUEST = "docrescanrequest";
    private static final String DOC_REJECT = "docreject";
    private static final String NEW_SELFIE = "newselfie";

    /**
     * Replaced with a new instance at the start of every onMessageReceived. Background callbacks
     * that post notifications later use whichever instance is current at that moment.
     */
    private DorvoRixNotificationManager notificationManager;

    /**
     * Shared by all instances of the service. postValue lets onMessageReceived publish from its
     * worker thread; if several values are posted before the main thread dispatches, observers see
     * only the last one.
     */
    private static final MutableLiveData<PushMessage> pushMessage = new MutableLiveData<>();

    /**
     * Starts as null, so collectors receive null before any push arrives. As a StateFlow it keeps
     * only the newest message, so a slow collector can miss intermediate ones.
     */
    private static final MutableStateFlow<PushMessage> pushMessagesFlow = StateFlowKt.MutableStateFlow(null);

    /**
     * Read-only view over the shared LiveData; only this service posts to it.
     */
    public static LiveData<PushMessage> getPushMessage() {
        return pushMessage;
    }

    /**
     * Exposes the StateFlow as a plain Flow, so callers cannot emit into it.
     */
    public static Flow<PushMessage> getPushMessagesFlow() {
        return pushMessagesFlow;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d("PushNotification", token);

        // The token is only stored locally under "DeviceGCMToken"; it is also written to the debug
        // log.
        PreferenceUtil.putString("DeviceGCMToken", token);
    }


    @Override
    public void onMessageReceived(@NonNull final RemoteMessage remoteMessage) {
        // Must come first, because every notification path below dereferences this field,
        // including those run later from background callbacks.
        notificationManager = new DorvoRixNotificationManager(this);

        final Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "data = " + data.toString());

        final String notificationDetailsRef = data.get(NOTIFICATION_DETAILS_REF);
        final String type = data.get(PUSH_TYPE);
        final String mainPhone = data.get(PUSH_RECEIVER_PHONE);

        final String lastLogin = getLastLogin();
        String message = data.get(PUSH_ALERT);
        String pendingNotifMessage = data.get(PUSH_VERIFY_CODE);

        String pushMessageId = data.get(PUSH_MESSAGE_ID);

        // Every push is published to both observers before any filtering, even one without a type
        // or one the phone check drops later.
        PushMessage pushMessageModel = new PushMessage(pushMessageId, notificationDetailsRef, type, mainPhone, lastLogin, message, pendingNotifMessage);
        pushMessage.postValue(pushMessageModel);
        // tryEmit on a MutableStateFlow always succeeds, so no suspension is needed on this
        // thread.
        pushMessagesFlow.tryEmit(pushMessageModel);

        // Must stay before the switch, because switching on a null String throws
        // NullPointerException.
        if (type == null) {
            return;
        }

        boolean isF2FPayment = PUSH_TYPE_F2F.equals(type) || PUSH_TYPE_DIPTRANSFER.equals(type);

        // payment pushes addressed to another phone than the last login are ignored
        if (isF2FPayment && mainPhone != null) {
            // The last login is passed through StringUtils.removeNonDecimals and trimmed, then
            // compared exactly with mainPhone. An empty or null last login drops the push,
            // including when getLastLogin failed. Payment pushes without mainPhone pass unchecked.
            if (TextUtils.isEmpty(lastLogin)
                    || !StringUtils.removeNonDecimals(lastLogin).trim().equals(mainPhone)) {
                return;
            }
        }

        // Runs before routing and without a login check, unlike the update helpers. When the user
        // is logged in, the trnconfirm case below marks the same data again through those helpers.
        if (PUSH_TYPE_DIPTRANSFER.equals(type)) {
            AccountsRepositoryKotlinHelperKt.markAccountsAsIrrelevant();

            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant();
            NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();
            ClientEngaging.submitUserAction();

        }

        // A DetailsRef overrides the type: such pushes skip both the switch and the home refresh.
        if (notificationDetailsRef != null) {
            sendNotificationDetailsPush(message, notificationDetailsRef);
        } else {
            switch (type) {
                case PUSH_TYPE_F2F:
                    sendChargeF2FRequest(mainPhone);
                    break;
                case PUSH_TYPE_F2F_PAY:
                    sendPayF2FRequest(message);
                    break;
                case PUSH_TYPE_F2F_GET:
                    sendGetF2FRequest(message);
                    break;
                case PUSH_TYPE_VIDEOCALL:
                    sendVideoCallRequest(data.get(WEB_RTC_ENDPOINT), data.get(VIDEO_CALL_BO_NAME));
                    break;
                // Falls through, so a confirmed transfer also gets the notification and account
                // refresh that a rejected one gets.
                case PUSH_TYPE_DIPTRANSFER:
                    updateTransactionsData();
                    // fall through
                case PUSH_TYPE_DIPTRANSFER_REJECT:
                    initiateSendNotification(message);
                    updateAccountsData();

                    break;
                case PUSH_TYPE_INVITE_SHAREDACCOUNT:
                case PUSH_TYPE_REQUESTED_DIPTRANSFER:
                case PUSH_TYPE_CUSTOM_MESSAGE:
                case PUSH_TYPE_EVENT_CANCEL:
                    updateNotificationsData();
                    initiateSendNotification(message);
                    break;
                // Shows the message through sendPushMessage and refreshes accounts, then falls
                // into eventinvite and also calls initiateSendNotification. When the app is
                // inactive, both calls post a notification.
                case PUSH_TYPE_CANCEL_SHAREDACCOUNT:
                    sendPushMessage(message);
                    updateAccountsData();
                    // fall through
                case PUSH_TYPE_EVENT_INVITE:
                    initiateSendNotification(message);

                    break;

                // The notification opens the notification list. The profile status task runs with
                // a null activity, so it shows nothing more.
                case DOC_RESCAN_REQUEST:
                case PUSH_TYPE_ASK_FOR_DOCUMENT:
                case PUSH_TYPE_ASK_FOR_RESCAN_DOCUMENT:
                case PUSH_TYPE_ASK_FOR_SDD_DOCUMENT:
                case NEW_SELFIE:
                    initiateSendNotification(message);
                    updateProfileInfoDDStatus(message, null);

                    break;
                // Reloads the profile, then notifies with a link to MyProfileActivity; when logged
                // out, it links to SplashActivity without loading.
                case PUSH_TYPE_CARDHOLDER_NAME_OK:
                case PUSH_TYPE_CARDHOLDER_NAME_REJECT:
                    updateProfile(message, MyProfileActivity.class);
                    break;
                // When logged in, a background task first broadcasts a profile refresh without
                // image update, and then the message is shown; when logged out, the message is
                // shown at once.
                case DOC_REJECT:
                case PUSH_TYPE_SELFIE_REJECT:
                    updateProfileModel(message);
                    break;

                // Refreshes the DD and image status, then shows the message with MyProfileActivity
                // as the notification target.
                case PUSH_TYPE_DOC_SCAN_OK:
                case PUSH_TYPE_FDDOK:
                case PUSH_TYPE_SELFIE_OK:
                    updateProfileInfoDDStatus(message, MyProfileActivity.class);
                    break;
                // Refreshes only the image status; no message is shown.
                case PUSH_TYPE_REG_SELFIE_OK:
                    updateImageStatusInBackground();
                    break;

                // With a null activity class, the profile reload is followed by sendPushMessage to
                // the last-used activity.
                case PUSH_TYPE_EMAIL_VERIFIED:
                    updateProfile(message, null);
                    break;
                // Refreshes the profile status and accounts, then falls through to share the
                // supervision message handling.
                case PUSH_TYPE_SV_SUPERVISION_OK:
                    updateProfileInfoDDStatus(message);
                    updateAccountsData();
                    // fall through
                case PUSH_TYPE_SV_INVITATION:
                case PUSH_TYPE_SV_KIDS_DOC:
                case PUSH_TYPE_SV_INVITATION_CANCEL:
                case PUSH_TYPE_SV_INVITATION_DECLINE:
                case PUSH_TYPE_SV_SUPERVISION_CANCEL:
                case PUSH_TYPE_SV_SUPERVISOR_OK:
                case PUSH_TYPE_SV_SUPERVISOR_REJECT:
                case PUSH_TYPE_SV_SUPERVISEE_REJECT:
                case PUSH_TYPE_SV_SUPERVISOR_REJECT_NOT_EEA:
                case PUSH_TYPE_SV_SUPERVISEE_REJECT_NOT_EEA:

                case PUSH_TYPE_SV_NOT_KID_ANYMORE:
                    sendPushMessageWithPendingNotifications(message);
                    break;

                // Shows nothing, but still reaches the home refresh after the switch.
                case PUSH_TYPE_REG_VERIFY:
                    break;
                // Any unlisted type, including "MessageToShow", shows the message and refreshes
                // the image status when logged in.
                default:
                    sendPushMessage(message);
                    updateImageStatusInBackground();
                    break;
            }

            // Runs for every typed push without a DetailsRef, including regverifycode; it
            // broadcasts only while the app is active.
            updateHomeScreenAndCommunicationTileData();
        }
    }


    /**
     * Each of the three data helpers does nothing for a logged-out session. Only the accounts
     * refresh also calls ClientEngaging.submitUserAction().
     */
    private void updateAccountsData() {
        if (!ClientSessionKt.isLoggedIn()) {
            return;
        }
        AccountsRepositoryKotlinHelperKt.markAccountsAsIrrelevant();
        ClientEngaging.submitUserAction();
    }

    /**
     * Transactions and notifications are always marked together here.
     */
    private void updateTransactionsData() {
        if (!ClientSessionKt.isLoggedIn()) {
            return;
        }
        TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant();
        NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();
    }
    private void updateNotificationsData() {
        if (!ClientSessionKt.isLoggedIn()) {
            return;
        }
        NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();
    }

    /**
     * Sends the generic PUSH_TYPE_OTHER broadcast that tells active screens a push arrived.
     * Nothing is sent while the app is inactive.
     */
    private void updateHomeScreenAndCommunicationTileData() {
        final ICoreApplication app = ApplicationWrapper.getApp();

        if (!app.isAppActive()) {
            return;
        }

        Intent intent = new Intent(BROADCAST_VIDEO_CALL_EVENT);
        intent.putExtra(PUSH_TYPE, PUSH_TYPE_OTHER);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Takes the notification target from getActivityToStart, which never returns null, so the
     * message is always shown once the task succeeds or when logged out.
     */
    private void updateProfileInfoDDStatus(final String message) {
        updateProfileInfoDDStatus(message, getActivityToStart());
    }

    /**
     * The background task only broadcasts UPDATE_PROFILE_IMAGES as false; the message follows
     * through updateProfileInfo.
     */
    private void updateProfileModel(final String message) {
        updateProfileInfo(message, getActivityToStart(),
                () -> {
                    refreshImageMyProfile(false);
                    return null;
                });
    }

    /**
     * When logged in, runs backgroundTask through BackgroundManager and shows the message only on
     * success; a failing task is only logged. When logged out, the task is skipped and the message
     * is shown at once. A null activityToStart means no message either way.
     */
    private void updateProfileInfo(final String message, final Class<?> activityToStart,
                                   final IBackgroundTask<Void> backgroundTask) {
        if (ClientSessionKt.isLoggedIn()) {
            BackgroundManager.getInstance().doBackgroundTask(
                    backgroundTask, new IBackgroundCallback<Void>() {
                        @Override
                        public void doOnSuccess(Void result) {
                            if (activityToStart != null) {
                                sendPushMessage(message, activityToStart);
                            }
                        }

                        @Override
                        public void doOnError(DorvoRixBackgroundException exception) {
                            Log.e("Background Manager", "Exception in background task", exception);
                        }
                    });
        } else if (activityToStart != null) {
            sendPushMessage(message, activityToStart);
        }
    }

    /**
     * The task refreshes the profile DD status and then the image status, ending with an image
     * refresh broadcast. The raw Class parameter accepts any caller's class.
     */
    private void updateProfileInfoDDStatus(final String message, final Class activityToStart) {
        updateProfileInfo(message, activityToStart,
                () -> {
                    ProfileInfoManager.updateProfileInfoDDStatus();
                    updateImageStatus();
                    return null;
                });
    }


    /**
     * A logged-out session skips the refresh entirely, and a successful one needs no follow-up.
     */
    private void updateImageStatusInBackground() {
        if (ClientSessionKt.isLoggedIn()) {
            BackgroundManager.getInstance().doBackgroundTask(
                    () -> {
                        updateImageStatus();
                        return null;
                    }, new IBackgroundCallback<Void>() {
                        @Override
                        public void doOnSuccess(Void result) {
                        }

                        @Override
                        public void doOnError(DorvoRixBackgroundException exception) {
                            Log.e("Background Manager", "Exception in background task", exception);
                        }
                    });
        }
    }

    /**
     * Usually runs on the BackgroundManager thread; LocalBroadcastManager accepts broadcasts from
     * any thread.
     */
    private void updateImageStatus() {
        ProfileInfoManager.updateProfileImageStatus();
        refreshImageMyProfile(true);
    }

    /**
     * Reuses the BROADCAST_VIDEO_CALL_EVENT action; receivers recognise this case by the
     * UPDATE_PROFILE_IMAGES extra. It is true after an image status update and false from
     * updateProfileModel.
     */
    private void refreshImageMyProfile(boolean updateImages) {
        Intent intent = new Intent(BROADCAST_VIDEO_CALL_EVENT);
        intent.putExtra("UPDATE_PROFILE_IMAGES", updateImages);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * A null message posts nothing. Whatever the push type, the notification opens MainActivity
     * with the notifications deep link.
     */
    private void initiateSendNotification(String message) {
        if (message != null) {
            Intent intent = new Intent(this, MainActivity.class);

            intent.putExtra("deepLink", getString(R.string.deep_link_notifications));

            // Every PendingIntent here uses request code 0. Android treats two as the same one
            // when request code and intent filter match, and FLAG_UPDATE_CURRENT then replaces the
            // stored extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));

            notificationManager.sendNotification(message, pendingIntent, false);
        }
    }

    /**
     * When logged in, reloads the profile and only then shows the message: through the last-used
     * activity if activityClass is null, otherwise as a notification that opens activityClass.
     * When logged out, notifies with SplashActivity without loading.
     */
    private void updateProfile(final String message, final Class<?> activityClass) {
        if (ClientSessionKt.isLoggedIn()) {
            ProfileInfoManager.loadProfileInfo(new RxCallbackWrapper<ProfileInfoModel>() {
                @Override
                public void success(ProfileInfoModel profileInfoModel) {
                    if (activityClass == null) {
                        sendPushMessage(message);
                    } else {
                        moveToPendingActivity(activityClass, message);
                    }
                }
            });
        } else {
            moveToPendingActivity(SplashActivity.class, message);
        }
    }

    /**
     * Always posts a notification, even when the app is active. CLEAR_TOP makes opening it drop
     * the activities above an existing instance of the target.
     */
    private void moveToPendingActivity(Class activityClass, String message) {
        Intent intent = new Intent(this, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        notificationManager.sendNotification(message, contentIntent, false);
    }

    /**
     * connectionId comes from the webRtcEndPointLocal payload field, and backOfficerName from
     * ticketId.
     */
    private void sendVideoCallRequest(String connectionId, String backOfficerName) {
        final ICoreApplication app = ApplicationWrapper.getApp();

        if (app.isAppActive()) {
            Intent intent = new Intent(BROADCAST_VIDEO_CALL_EVENT);
            intent.putExtra(WEB_RTC_ENDPOINT, connectionId);
            intent.putExtra("BACK_OFFICER_NAME_KEY", backOfficerName);
            intent.putExtra(PUSH_TYPE, PUSH_TYPE_VIDEOCALL);
            intent.putExtra(KEY_VIDEO_CALL_APP_ACTIVE, true);

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            final Class<?> activityToStart = getActivityToStart();
            Intent intent = new Intent(this, activityToStart);
            intent.putExtra(WEB_RTC_ENDPOINT, connectionId);
            // Only the endpoint travels as an extra; the name and the isLaunchedFromService flag
            // are left in preferences for the launched activity to read.
            PreferenceUtil.putString(WEB_RTC_ENDPOINT, connectionId);
            PreferenceUtil.putString("BACK_OFFICER_NAME_KEY", backOfficerName);
            PreferenceUtil.putBoolean("isLaunchedFromService", true);

            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // FLAG_CANCEL_CURRENT discards any earlier matching PendingIntent instead of updating
            // its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_CANCEL_CURRENT));

            // The notification text comes from a string resource, not the payload. This is the
            // only call here that passes true as the third argument.
            notificationManager.sendNotification(R.string.videocall_notification_text, contentIntent, true);
        }
    }

    /**
     * phoneNumber is the mainPhone field, already matched against the last login in
     * onMessageReceived when it is present.
     */
    private void sendChargeF2FRequest(String phoneNumber) {
        final ICoreApplication app = ApplicationWrapper.getApp();

        if (app.isAppActive()) {
            Intent intent = new Intent(BROADCAST_F2F_EVENT);
            intent.putExtra(PUSH_TYPE, PUSH_TYPE_F2F);
            intent.putExtra(PUSH_RECEIVER_PHONE, phoneNumber);

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            // Even while the app counts as inactive, a current activity can still be recorded. If
            // it is a charge screen, the notification reopens that screen instead of the splash.
            final Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
            final boolean isCurrentActivityChargeF2FActivity = currentActivity instanceof RequestF2FActivityBase;

            Intent intent;
            if (isCurrentActivityChargeF2FActivity) {
                intent = new Intent(this, currentActivity.getClass());
                // SINGLE_TOP lets an existing instance on top receive the intent instead of a new
                // one being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(PUSH_RECEIVER_PHONE, phoneNumber);

                // Payment buttons are shown only on a visible request fragment, but the activity
                // is flagged to show the pending popup in every case.
                RequestF2FQRNFCFragmentBase fragment = ((RequestF2FActivityBase) currentActivity).findFragment(RequestF2FQRNFCFragment.class);
                if (fragment != null && fragment.isVisible()) {
                    fragment.setPaymentControlButtonsVisibility(true);
                }

                ((RequestF2FActivityBase) ApplicationWrapper.getApp().getCurrentActivity()).setNeedShowPendingPopup(true);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));

            // Uses a fixed text resource; the payload alert is not shown for this type.
            notificationManager.sendNotification(R.string.incoming_transaction_notification_text, contentIntent, false);
        }
    }

    /**
     * Follows the same steps as sendChargeF2FRequest, but for the pay screen, with the payload
     * alert as the notification text and no phone extra.
     */
    private void sendPayF2FRequest(String message) {
        final ICoreApplication app = ApplicationWrapper.getApp();

        if (app.isAppActive()) {
            Intent intent = new Intent(BROADCAST_F2F_EVENT);
            intent.putExtra(PUSH_TYPE, PUSH_TYPE_F2F_PAY);

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            final Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
            final boolean isCurrentActivityPayF2FActivity = currentActivity instanceof SendFaceToFaceActivityBase;

            Intent intent;
            if (isCurrentActivityPayF2FActivity) {
                intent = new Intent(this, currentActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                F2FQrNfcFragmentBase fragment = ((SendFaceToFaceActivityBase) currentActivity).findFragment(F2FQrNfcFragment.class);
                if (fragment != null && fragment.isVisible()) {
                    fragment.setPaymentControlButtonsVisibility(true);
                }

                ((SendFaceToFaceActivity) ApplicationWrapper.getApp().getCurrentActivity()).setNeedShowPendingPopup(true);
            } else {
                intent = new Intent(this, SplashActivity.class);

            }

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));

            notificationManager.sendNotification(message, contentIntent, false);
        }
    }

    /**
     * Repeats the charge-screen check of sendChargeF2FRequest, but sets no pending popup and
     * passes no phone number.
     */
    private void sendGetF2FRequest(String message) {
        ICoreApplication app = ApplicationWrapper.getApp();

        if (app.isAppActive()) {
            Intent intent = new Intent(BROADCAST_F2F_EVENT);
            intent.putExtra(PUSH_TYPE, PUSH_TYPE_F2F_GET);

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            final Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
            final boolean isCurrentActivityChargeF2FActivity = currentActivity instanceof RequestF2FActivityBase;

            Intent intent;
            if (isCurrentActivityChargeF2FActivity) {
                intent = new Intent(this, currentActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                RequestF2FQRNFCFragmentBase fragment = ((RequestF2FActivityBase) currentActivity).findFragment(RequestF2FQRNFCFragment.class);

                if (fragment != null && fragment.isVisible()) {
                    fragment.setPaymentControlButtonsVisibility(true);
                }
            } else {
                intent = new Intent(this, SplashActivity.class);
            }

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));

            notificationManager.sendNotification(message, contentIntent, false);
        }
    }


    /**
     * A null message shows nothing. An active app gets a broadcast carrying the text under the
     * "MessageToShow" key; an inactive one gets a notification that opens activityClass with the
     * same extra.
     */
    private void sendPushMessage(String message, Class<?> activityClass) {
        if (message == null) {
            return;
        }

        if (ApplicationWrapper.getApp().isAppActive()) {
            Intent broadcastIntent = new Intent(PushListenerService.BROADCAST_VIDEO_CALL_EVENT);
            broadcastIntent.putExtra(PushListenerService.PUSH_TYPE_OTHER, message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
        } else {
            Intent intent = new Intent(this, activityClass);
            intent.putExtra(PUSH_TYPE_OTHER, message);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));

            notificationManager.sendNotification(message, contentIntent, false);
        }
    }

    /**
     * Sends the same broadcast as sendPushMessage while the app is active. When it is inactive,
     * the notification opens the notification list through MainActivity instead of the last-used
     * activity.
     */
    private void sendPushMessageWithPendingNotifications(final String message) {
        if (message == null) {
            return;
        }

        if (ApplicationWrapper.getApp().isAppActive()) {
            Intent broadcastIntent = new Intent(PushListenerService.BROADCAST_VIDEO_CALL_EVENT);
            broadcastIntent.putExtra(PushListenerService.PUSH_TYPE_OTHER, message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
        } else {
            initiateSendNotification(message);
        }
    }


    /**
     * detailsRef is non-null here, because the caller checks it before dispatching.
     */
    private void sendNotificationDetailsPush(final String message, final String detailsRef) {
        final boolean isSessionOpen = ClientSessionKt.isLoggedIn();

        final Intent intent;
        final PendingIntent contentIntent;

        // logged in: open the details through the main screen
        if (isSessionOpen) {
            // Uses the service as the context, so it works with no current activity.
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("deepLink", getDetailsDeepLink(detailsRef));

            contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            // The fourth argument is derived from detailsRef.hashCode(), so the same ref always
            // gives the same value.
            notificationManager.sendNotification(message, contentIntent, false, detailsRef.hashCode());

            // Only the logged-in branch marks notifications irrelevant; the logged-out path skips
            // that refresh.
            updateNotificationsData();

        } else {
            intent = new Intent(this, SplashActivity.class);
            // Unlike the logged-in branch, this one adds NEW_TASK and routes through
            // SplashActivity, carrying the same deep link.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("deepLink", getDetailsDeepLink(detailsRef));

            contentIntent = PendingIntent.getActivity(this, 0, intent, addFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            notificationManager.sendNotification(message, contentIntent, false, detailsRef.hashCode());
        }
    }

    /**
     * Fills the details deep-link format resource with the ref, looked up through the application
     * context.
     */
    private String getDetailsDeepLink(final String detailsRef) {
        return getApplicationContext().getString(R.string.deep_link_notification_details_format, detailsRef);
    }

    private void sendPushMessage(String message) {
        sendPushMessage(message, getActivityToStart());
    }

    /**
     * Never returns null. With no current activity it returns SplashActivity; otherwise it returns
     * the class named in the "lastActivity" preference, falling back to SplashActivity when that
     * is unset or cannot be loaded.
     */
    private Class<?> getActivityToStart() {

        Class targetActivity;
        if (ApplicationWrapper.getApp().getCurrentActivity() == null) {
            targetActivity = SplashActivity.class;
        } else {
            try {
                targetActivity = Class.forName(PreferenceUtil.getString("lastActivity", SplashActivity.class.getName()));
            } catch (ClassNotFoundException e) {
                targetActivity = SplashActivity.class;
            }
        }

        return targetActivity;
    }

    /**
     * Returns the stored last login or null. A Left result, or a Right holding a non-String, fails
     * the cast and yields null silently; any other error is first reported to CrashReporter.
     */
    private String getLastLogin() {
        final LoginRepository repository = KoinJavaUtilsKt.get(LoginRepository.class);

        Either result = repository.getLastLogin();
        try {
            return (String) ((Either.Right) result).getB();
        } catch (ClassCastException ignore) {
            // not a successful result: no last login
        } catch (Throwable exception) {
            KoinJavaComponent.get(CrashReporter.class).reportException(exception);
        }

        return null;
    }
}
