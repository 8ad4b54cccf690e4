/*
 * Handles an incoming video call. It shows an accept popup, and on acceptance fetches the video
 * call server address and asks for the video call permissions. It then opens the call screen with
 * the endpoint and officer name. A single eagerly created instance is shared, and getInstance
 * refreshes its permission failure handler from Koin on every call. Each step reads the
 * application's current activity at the moment it runs instead of keeping one.
 */
package org.dorvorix.core.videocall;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver;
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.BaseVideoCallActivity;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.activity.videocall.VideoCallActivity;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.entity.GetVideoCallServerResponseEntity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.feature.ui.login.extension.ActivityKt;
import org.dorvorix.core.clean.feature.ui.login.viewmodel.LoginViewModel;
import org.dorvorix.core.managers.RingtoneManager;
import org.dorvorix.core.videocall.webrtc.KurentoWebSocketClient;
import org.dorvorix.core.views.popup.Popup;
import org.dorvorix.core.views.popup.PopupManager;

import retrofit2.Response;

public class KurentoManager {

    private static KurentoManager instance = new KurentoManager();

    private PermissionRequestFailureHandler failureHandler = null;

    private KurentoManager() {
    }

    public static KurentoManager getInstance() {
        instance.failureHandler = KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);
        return instance;
    }

    public void showCallAcceptPopup(final String webRtcEndPointLocal, final String boName) {
        // While a video call screen is already running, no popup is shown and the call is not
        // announced.
        if (!BaseVideoCallActivity.isVideoCallActivityRunning) {
            // Any authentication in progress is cancelled, and the top popup is hidden, before the
            // call popup appears.
            notifyIncomingCall();
            Popup topPopup = PopupManager.getTopPopup();
            if (topPopup != null) {
                topPopup.hide();
            }
            PopupManager.showReceivedIncomingVideoCallPopup(R.string.received_incoming_video_call, () -> {
                RingtoneManager.getInstance().stopRingtone();
                // The intent is built against the activity current at acceptance, and the server
                // request is sent only after the user accepts.
                final Intent displayIntent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), VideoCallActivity.class);
                final DefaultCallback<GetVideoCallServerResponseEntity> callback = new DefaultCallback<GetVideoCallServerResponseEntity>() {
                    @Override
                    public void success(Response<GetVideoCallServerResponseEntity> result) {
                        // The current activity is read when the response arrives, not when the
                        // popup was accepted. It must be a DorvoRixBaseActivity.
                        DorvoRixBaseActivity activity = (DorvoRixBaseActivity) ApplicationWrapper.getApp().getCurrentActivity();
                        PermissionRequestLifecycleObserver observer = activity.getPermissionLifecycleObservers()
                                .get(AppPermissionRequestType.VIDEO_CALL);
                        // If that activity has no observer registered for VIDEO_CALL, the response
                        // is dropped and no call screen opens.
                        if (observer != null) {
                            // On success the call screen opens. On failure the throwable goes to
                            // the handler set by the latest getInstance call, with a continuation
                            // that does nothing.
                            AdvancedPermissionsHelper.launchPermissionRequest(
                                    activity,
                                    observer.getLauncher(),
                                    () -> {
                                        switchToCallActivity(result, displayIntent, webRtcEndPointLocal, boName);
                                    },
                                    throwable -> failureHandler.handle(throwable, () -> Unit.INSTANCE));
                        }
                    }
                };

                Api.get().getVideoCallServer().enqueue(callback);

            }).setTag("popupVideoCallTag");
        }
    }

    private void switchToCallActivity(Response<GetVideoCallServerResponseEntity> result, Intent intent, String webRtcEndPointLocal, String boName) {
        if (result.body() != null) {
            // The server address is stored in a static field on KurentoWebSocketClient before the
            // activity starts. A null body leaves the earlier address in place.
            KurentoWebSocketClient.kurentoWebSocketAdress = result.body().getValue();
        }
        intent.putExtra("webRtcEndPointLocal", webRtcEndPointLocal);
        intent.putExtra("BACK_OFFICER_NAME_KEY", boName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
    }

    private void notifyIncomingCall() {
        // The current activity must be a FragmentActivity for this cast. With no login view model
        // there is nothing to cancel.
        LoginViewModel loginViewModel = ActivityKt.loginViewModel((FragmentActivity) ApplicationWrapper.getApp().getCurrentActivity());
        if (loginViewModel == null) return;
        loginViewModel.cancelAuthentication();
    }
}
