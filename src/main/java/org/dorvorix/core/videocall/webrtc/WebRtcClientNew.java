/*
 * Sets up one WebRTC call: it initialises the WebRTC globals against the current activity and
 * creates a factory. It then builds a local media stream with an optional camera video track and
 * an audio track, hands that stream to the listener, and finally wraps it in a Peer together with
 * the SIP listener and id. After construction, onPause and onResume stop and restart the video
 * source. hangUp forwards to the peer, and releaseResources disposes the peer, video source and
 * factory once, leaving every later lifecycle call a no-op.
 */
package org.dorvorix.core.videocall.webrtc;

import android.os.Build;

import org.dorvorix.core.ApplicationWrapper;
import org.webrtc.AudioSource;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class WebRtcClientNew {

    private MediaStream localMS;
    private VideoSource videoSource;
    private RtcListenerNew rtcListener;
    private Peer peer;
    private PeerConnectionFactory connectionFactory;
    private PeerConnectionParameters pcParams;

    /**
     * rtcListener only receives the local stream, while sipListener and sipId are passed straight
     * to the Peer. Both fields must be assigned before setCamera runs, because it reads pcParams
     * and calls rtcListener.
     */
    public WebRtcClientNew(RtcListenerNew rtcListener, PeerConnectionParameters params, RtcListenerNew sipListener, String sipId) {
        this.rtcListener = rtcListener;
        this.pcParams = params;

        // подготавливаем для работы с WebRTC
        PeerConnectionFactory.initializeAndroidGlobals(ApplicationWrapper.getApp().getCurrentActivity(), true, true, true);
        connectionFactory = new PeerConnectionFactory();

        // устанавливаем соединение с камерой устройства
        setCamera();
        // The Peer is created last so that it gets a localMS that already holds its tracks.
        this.peer = new Peer(connectionFactory, localMS, sipListener, sipId);
    }

    /**
     * Builds localMS and reports it through onLocalStream before the Peer exists. The audio track
     * is added whether or not video is enabled.
     */
    private void setCamera() {

        localMS = connectionFactory.createLocalMediaStream("ARDAMS");
        // включаем передачу видео, если это часть параметров
        if (pcParams.videoCallEnabled) {

            MediaConstraints videoConstraints = new MediaConstraints();

            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxHeight", String.valueOf(pcParams.videoHeight)));
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxWidth", String.valueOf(pcParams.videoWidth)));
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxFrameRate", String.valueOf(pcParams.videoFps)));
            // Setting min and max frame rate to the same videoFps pins the rate; for example,
            // videoFps 30 gives 30..30. Height and width are only upper bounds.
            videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", String.valueOf(pcParams.videoFps)));

            // videoSource is kept in a field because onPause, onResume and releaseResources act on
            // it; it stays null when video is disabled.
            videoSource = connectionFactory.createVideoSource(getVideoCapturer(), videoConstraints);
            VideoTrack localVideoTrack = connectionFactory.createVideoTrack("ARDAMSv0", videoSource);
            localMS.addTrack(localVideoTrack);
        }

        // добавляем аудиодорожку с шумоподавлением и эхоподавлением
        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));

        AudioSource audioSource = connectionFactory.createAudioSource(audioConstraints);
        localMS.addTrack(connectionFactory.createAudioTrack("ARDAMSa0", audioSource));
        rtcListener.onLocalStream(localMS);
    }

    private VideoCapturer getVideoCapturer() {
        String frontCameraDeviceName = CameraEnumerationAndroid.getNameOfFrontFacingDevice();
        String backCameraDeviceName = CameraEnumerationAndroid.getNameOfBackFacingDevice();
        // The front camera is preferred, and the back camera's name is used only when no
        // front-facing device name is found.
        return (frontCameraDeviceName != null) ? VideoCapturerAndroid.create(frontCameraDeviceName) : VideoCapturerAndroid.create(backCameraDeviceName);
    }

    public void releaseResources() {
        // Nothing is released unless peer and factory are both set. With video disabled,
        // videoSource stays null and only the peer and factory are released.
        if (this.peer != null && this.connectionFactory != null) {
            this.peer.releaseResources();
            if (this.videoSource != null) {
                this.videoSource.dispose();
            }
            // Below KitKat the factory is not disposed; its reference is only dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.connectionFactory.dispose();
            }
            // Clearing the fields makes a second releaseResources call, and later hangUp, onPause
            // or onResume calls, do nothing.
            this.peer = null;
            this.videoSource = null;
            this.connectionFactory = null;
        }
    }

    public void hangUp() {
        if (this.peer != null) this.peer.hangUp();
    }

    public void onResume() {
        if (this.videoSource != null) {
            this.videoSource.restart();
        }
    }

    public void onPause() {
        if (this.videoSource != null) {
            this.videoSource.stop();
        }
    }
}
