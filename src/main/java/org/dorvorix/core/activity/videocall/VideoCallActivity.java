package org.dorvorix.core.activity.videocall;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.BaseVideoCallActivity;
import org.dorvorix.core.utils.Constants;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.videocall.webrtc.PeerConnectionParameters;
import org.dorvorix.core.videocall.webrtc.WebRtcClientNew;
import org.dorvorix.core.views.popup.PopupManager;
import org.webrtc.MediaStream;

/**
 * Call with a back officer, started by KurentoManager once the call was accepted: the local camera
 * and microphone go to the back officer's WebRTC endpoint through the Kurento server. The call
 * ends by hanging up or when the server ends it.
 */
public class VideoCallActivity extends BaseVideoCallActivity {

    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;
    private static final int VIDEO_FPS = 30;

    private WebRtcClientNew webRtcClient;
    private AudioManager audioManager;
    private int previousAudioMode;
    private SensorManager sensorManager;
    private Sensor proximitySensor;

    private View backofficerPreviewImage;
    private View backofficerPreviewProgress;
    private View videoSurfaceView;
    private View enableVideoCallButton;
    private View turnOffCameraButton;
    private View speakerphoneButton;

    /**
     * The speaker choice of the client; the proximity sensor only overrides it while the phone is
     * held to the ear.
     */
    private boolean isSpeakerphoneOn = true;
    private boolean isCameraOn = true;
    private boolean isCallFinished = false;

    @Override
    public int getActivityLabel() {
        return R.string.video_call_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVideoCallActivityRunning = true;
        setContentView(R.layout.activity_video_call);

        TextView backofficerName = findViewById(R.id.backofficerName);
        backofficerName.setText(getIntent().getStringExtra(Constants.BACK_OFFICER_NAME_KEY));

        backofficerPreviewImage = findViewById(R.id.backofficerPreviewImage);
        backofficerPreviewProgress = findViewById(R.id.backofficerPreviewProgress);
        videoSurfaceView = findViewById(R.id.videoSurfaceView);
        enableVideoCallButton = findViewById(R.id.enableVideoCallButton);
        turnOffCameraButton = findViewById(R.id.turnOffCameraButton);
        speakerphoneButton = findViewById(R.id.speakerphoneButton);

        // Until the back officer's stream arrives the preview with a progress is shown.
        ViewUtils.setViewVisibility(true, backofficerPreviewImage, backofficerPreviewProgress);
        ViewUtils.setViewVisibility(videoSurfaceView, false);
        ViewUtils.setViewVisibility(enableVideoCallButton, false);

        findViewById(R.id.hangUpButton).setOnClickListener(v -> hangUp());
        speakerphoneButton.setOnClickListener(v -> {
            isSpeakerphoneOn = !isSpeakerphoneOn;
            setSpeakerphoneOn(isSpeakerphoneOn);
        });
        turnOffCameraButton.setOnClickListener(v -> setCameraOn(false));
        enableVideoCallButton.setOnClickListener(v -> setCameraOn(true));

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        previousAudioMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        setSpeakerphoneOn(isSpeakerphoneOn);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        String webRtcEndpoint = getIntent().getStringExtra(Constants.WEB_RTC_ENDPOINT);
        webRtcClient = new WebRtcClientNew(this,
                new PeerConnectionParameters(true, VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS),
                this,
                webRtcEndpoint);
    }

    /**
     * A call can be offered on the login screen, before any client is logged in.
     */
    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (webRtcClient != null && isCameraOn) {
            webRtcClient.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (proximitySensor != null) {
            sensorManager.unregisterListener(this);
        }
        if (webRtcClient != null) {
            webRtcClient.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCall();
        isVideoCallActivityRunning = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    // region RtcListenerNew: called from the WebRTC and WebSocket threads

    @Override
    public void onLocalStream(MediaStream localStream) {
        // The local stream goes to the peer connection; nothing of it is shown here.
    }

    @Override
    public void onAddRemoteStream(MediaStream remoteStream) {
        runOnUiThread(() -> {
            ViewUtils.setViewVisibility(false, backofficerPreviewImage, backofficerPreviewProgress);
            ViewUtils.setViewVisibility(videoSurfaceView, true);
        });
    }

    @Override
    public void onStatusChanged(String newStatus) {
        // CONNECTED comes with the remote stream and DISCONNECTED with onDisconnectedByServer, which
        // handle the screen.
    }

    @Override
    public void onErrorOccured(String error) {
        runOnUiThread(() -> {
            if (!isCallFinished) {
                releaseCall();
                PopupManager.showErrorMessagePopup(error, this::finish);
            }
        });
    }

    @Override
    public void onDisconnectedByServer() {
        runOnUiThread(this::finishCall);
    }

    @Override
    public void onDisconnectedByClient() {
        runOnUiThread(this::finishCall);
    }

    // endregion

    // region SensorEventListener

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Held to the ear, the call goes to the earpiece; away from it, back to the client's
        // choice.
        if (isCallFinished) {
            return;
        }
        boolean isNear = event.values[0] < event.sensor.getMaximumRange();
        setSpeakerphoneOn(!isNear && isSpeakerphoneOn);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // endregion

    /**
     * Asks the server to end the call and leaves at once, without waiting for its answer.
     */
    private void hangUp() {
        if (webRtcClient != null) {
            webRtcClient.hangUp();
        }
        finishCall();
    }

    private void finishCall() {
        if (!isCallFinished) {
            releaseCall();
            finish();
        }
    }

    private void releaseCall() {
        if (isCallFinished) {
            return;
        }
        isCallFinished = true;
        if (webRtcClient != null) {
            webRtcClient.releaseResources();
            webRtcClient = null;
        }
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(previousAudioMode);
    }

    private void setSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
        speakerphoneButton.setActivated(isSpeakerphoneOn);
    }

    /**
     * Turning the camera off stops the capture, so the back officer gets no picture; turning it on
     * restarts it.
     */
    private void setCameraOn(boolean on) {
        isCameraOn = on;
        if (webRtcClient != null) {
            if (on) {
                webRtcClient.onResume();
            } else {
                webRtcClient.onPause();
            }
        }
        ViewUtils.setViewVisibility(turnOffCameraButton, on);
        ViewUtils.setViewVisibility(enableVideoCallButton, !on);
    }
}
