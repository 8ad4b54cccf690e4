/*
 * Runs a two-shot selfie capture on the shared camera fragment. The first confirmed photo is
 * stored as the straight face, and the camera reopens for a smiling one. The second confirmation
 * uploads both photos in one request. faceMode tracks which shot comes next, and selfiesMap holds
 * the captured strings until the upload. After the server accepts the upload, a notification popup
 * appears, and its action comes from getPostAction, which subclasses override to choose the next
 * screen.
 */
package org.dorvorix.core.activity.profile.fragment

import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.view.View

import retrofit2.Response

import org.dorvorix.core.R
import org.dorvorix.core.activity.base.CameraBaseFragment
import org.dorvorix.core.activity.profile.UpdateSelfieActivity
import org.dorvorix.core.api.Api
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.api.entity.UploadTwoSelfieImageRequestEntity
import org.dorvorix.core.model.enums.EmptyEnum
import org.dorvorix.core.model.enums.FaceMode
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager

open class UpdateSelfieFragment : CameraBaseFragment<UpdateSelfieActivity, EmptyEnum>() {
    override fun getCaptureHintViewId() = R.id.selfie_mode

    override fun getCapturedImageLayout() = R.layout.selfie_captured_image

    override fun getCaptureButtonText() = R.string.button_take_selfie

    override fun getDefaultFacingCamera(): Int = Camera.CameraInfo.CAMERA_FACING_BACK

    override fun getTakeAgainButtonText() = R.string.button_take_again

    override fun getStepName(): Int = R.string.selfie_step_name

    override fun getControllerActivity(): UpdateSelfieActivity {
        return activity as UpdateSelfieActivity
    }

    override fun getStepId(): EmptyEnum {
        return EmptyEnum.EMPTY
    }

    /**
     * Holds the second element of each confirmed capture, keyed by mode. A value is null if
     * confirmImage received no photo.
     */
    private val selfiesMap = HashMap<FaceMode, String?>()

    /**
     * Starts at STRAIGHT and switches to SMILING after the first confirmation. Nothing here sets
     * it back, so every later confirmation takes the upload branch.
     */
    private var faceMode: FaceMode = FaceMode.STRAIGHT

    override fun getCameraHintResId(): Int {
        // Derives the hint text from faceMode, so after the switch the camera can show the smiling
        // prompt.
        return if (faceMode == FaceMode.SMILING) R.string.smiling_selfie else R.string.straight_selfie
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        capturePhotoHintTextView?.setText(if (faceMode == FaceMode.SMILING) R.string.smiling_selfie else R.string.straight_selfie)
    }

    override fun isFlashlightAvailable(): Boolean {
        return false
    }

    // The straight selfie is taken first, then the smiling one; both are uploaded together.
    override fun confirmImage(capturedPhoto: Pair<Bitmap, String>?) {
        capturePhotoHintTextView?.setText(if (faceMode == FaceMode.SMILING) R.string.smiling_selfie else R.string.straight_selfie)
        if (faceMode == FaceMode.STRAIGHT) {
            faceMode = FaceMode.SMILING
            selfiesMap.put(FaceMode.STRAIGHT, capturedPhoto?.second)
            // Reopens the camera for the second shot instead of uploading.
            switchToCameraMode()
        } else {
            selfiesMap.put(FaceMode.SMILING, capturedPhoto?.second)
            saveImage()
        }
    }

    private fun saveImage() {
        val entity = UploadTwoSelfieImageRequestEntity()
        entity.base64Selfie1 = selfiesMap[FaceMode.STRAIGHT]
        entity.base64Selfie2 = selfiesMap[FaceMode.SMILING]
        // The request is enqueued and runs asynchronously. Only the success path is handled here,
        // and the popup appears only after that success.
        Api.get().uploadTwoSelfieImages(entity).enqueue(object : DefaultCallback<Void>() {
            override fun success(response: Response<Void>) {
                PopupManager.showNotificationPopup(R.string.we_are_verifying_your_selfies, getPostAction())
            }
        })

    }
    /**
     * By default this just closes the activity. CompleteRegistrationSelfieFragment overrides it to
     * move on to the documents step.
     */
    protected open fun getPostAction(): Callback{
        return object : Callback{
            override fun onActionPerformed() {
                controllerActivity.finish()
            }
        }
    }

    override fun isFlipCameraAvailable(): Boolean {
        return true
    }
}
