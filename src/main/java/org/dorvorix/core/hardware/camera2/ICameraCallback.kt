package org.dorvorix.core.hardware.camera2

import android.graphics.Bitmap

/**
 * What a [CameraController] reports, always on the main thread.
 */
interface ICameraCallback {
    /**
     * A photo was asked for; focusing (when the camera can) and the capture follow.
     */
    fun onFocusStarted()

    /**
     * The still capture is done; the photo itself follows through [onPhotoTaken].
     */
    fun onFocusFinished()

    /**
     * The photo, scaled and turned upright, and its JPEG bytes in Base64.
     */
    fun onPhotoTaken(result: Pair<Bitmap, String>)

    fun onCameraAccessException()

    fun onCameraOpenException(reason: OpenCameraException.Reason)

    fun onException(throwable: Throwable)

    /**
     * Text of a QR code found in the preview, when the controller scans for QR codes.
     */
    fun onQrProcessed(result: String) {
    }
}
