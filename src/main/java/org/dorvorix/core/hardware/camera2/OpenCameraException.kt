package org.dorvorix.core.hardware.camera2

/**
 * The camera asked for could not be opened, for [reason].
 */
class OpenCameraException(val reason: Reason) : Exception("Cannot open the camera: $reason") {

    enum class Reason {
        /** No camera faces the way asked for, or it offers no outputs. */
        NO_CAMERA,
        /** The app may not use the camera. */
        NO_PERMISSION,
        /** Another app, or too many apps, use the camera. */
        CAMERA_IN_USE,
        /** A device policy disables the camera. */
        CAMERA_DISABLED,
        /** The camera device or its service failed. */
        CAMERA_ERROR
    }
}
