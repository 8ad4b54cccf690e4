/*
 * Sets up the shared camera fragment for taking a new profile avatar. It starts on the back
 * camera, allows flipping, and turns the flashlight off. It returns -1 for both the hint view id
 * and the hint text id. Once a photo is confirmed, the upload runs inside verifySecretAnswer. Only
 * a successful update returns RESULT_OK to the caller and closes the activity. Only the second
 * element of the captured pair is sent, and the bitmap is ignored here.
 */
package org.dorvorix.core.activity.profile.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera

import org.dorvorix.core.R
import org.dorvorix.core.activity.base.CameraBaseFragment
import org.dorvorix.core.activity.profile.UpdateAvatarActivity
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.managers.ProfileInfoManager
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.core.model.enums.EmptyEnum

class UpdateAvatarFragment : CameraBaseFragment<UpdateAvatarActivity, EmptyEnum>() {
    override fun getCapturedImageLayout() = R.layout.selfie_captured_image

    override fun getCaptureButtonText(): Int {
        return R.string.take_picture
    }

    override fun getTakeAgainButtonText() = R.string.button_take_again

    override fun getDefaultFacingCamera(): Int {
        return Camera.CameraInfo.CAMERA_FACING_BACK
    }

    override fun getCaptureHintViewId(): Int {
        return -1
    }

    override fun getStepName(): Int {
        return R.string.avatar_update_caption
    }

    override fun getControllerActivity(): UpdateAvatarActivity {
        return activity as UpdateAvatarActivity
    }

    override fun getStepId(): EmptyEnum {
        return EmptyEnum.EMPTY
    }

    override fun isFlashlightAvailable(): Boolean {
        return false
    }

    override fun confirmImage(capturedPhoto: Pair<Bitmap, String>?) {
        // If capturedPhoto is null, null is passed as the avatar data and the request is still
        // made.
        verifySecretAnswer {
            ProfileInfoManager.updateAvatar(
                capturedPhoto?.second,
                object : RxDefaultCallback<ProfileInfoModel>() {
                    // Only the success path is overridden here. Any other outcome goes to
                    // RxDefaultCallback's own handling, and the activity stays open.
                    override fun success(result: ProfileInfoModel) {
                        controllerActivity.setResult(Activity.RESULT_OK)
                        controllerActivity.finish()
                    }
                })
        }
    }

    override fun getCameraHintResId(): Int {
        return -1
    }

    override fun isFlipCameraAvailable(): Boolean {
        return true
    }
}
