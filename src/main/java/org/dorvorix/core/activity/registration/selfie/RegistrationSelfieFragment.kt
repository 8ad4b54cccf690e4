/*
 * Runs a two-shot selfie capture inside registration, a straight face and then a smiling one, on
 * top of the camera handling of the base fragment. The steps list fixes the order of the shots.
 * updateUI sets currentFragmentStep and then shows either a selfie already stored in the model or
 * the live camera. confirmImage sends the image through the controller activity and, in the
 * success callback, stores it in the model and moves on. After the last shot it completes the
 * registration step, calling performSavePoint first when the model's stepNo is below 3. The model
 * and the current step are written to the instance state and read back in onViewStateRestored.
 */
package org.dorvorix.core.activity.registration.selfie

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList

import org.dorvorix.base.extension.empty
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.CameraBaseFragment
import org.dorvorix.core.activity.registration.IRegistrationFragment
import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.core.model.converters.ImageModel
import org.dorvorix.core.model.enums.FaceMode
import org.dorvorix.core.model.registration.RegistrationStep
import org.dorvorix.core.utils.BitmapUtils

import retrofit2.Response

class RegistrationSelfieFragment : CameraBaseFragment<RegistrationActivity, RegistrationStep>(), IRegistrationFragment {
    override fun isFlashlightAvailable() = false
    override fun isFlipCameraAvailable() = true
    override fun isLoginRequired() = false
    override fun getDefaultFacingCamera() = 0

    companion object {
        private const val STEP_KEY = "selfieStep"
    }

    override fun getCapturedImageLayout() = R.layout.selfie_captured_image
    override fun getCaptureHintViewId() = R.id.selfie_mode
    override fun getCameraHintResId() =
        if (currentFragmentStep == FaceMode.STRAIGHT)
            R.string.selfie_straight_hint
        else
            R.string.selfie_smile_hint
    override fun getCaptureButtonText() = R.string.button_take_selfie
    override fun getTakeAgainButtonText() = R.string.button_take_again
    override fun getStepName() = R.string.selfie_step_name
    override fun getControllerActivity() = activity as? RegistrationActivity

    private var model: RegistrationInfoModel? = null
    private val disposables = CompositeDisposable()
    override fun getStepId(): RegistrationStep = RegistrationStep.SELFIE_FRAGMENT

    /**
     * Selfie steps in the order they are taken
     */
    private val steps = LinkedList<FaceMode>()
    /**
     * Starts at STRAIGHT, the first entry of steps. onViewStateRestored only replaces it while it
     * is still STRAIGHT.
     */
    private var currentFragmentStep = FaceMode.STRAIGHT

    /**
     * Fills steps in forward order, STRAIGHT then SMILING. Both getNextFragmentStep and
     * getPreviousFragmentStep walk this list, so a change here changes both directions.
     */
    init {
        steps.add(FaceMode.STRAIGHT)
        steps.add(FaceMode.SMILING)
    }

    /**
     * Picks the hint from currentFragmentStep, which can already be SMILING when the view is built
     * after setLastStepAsStart or a restore.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        capturePhotoHintTextView?.setText(if (currentFragmentStep == FaceMode.SMILING)
            R.string.smiling_selfie
        else
            R.string.straight_selfie
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Called when the Fragment is restored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // 1. Attempt to restore the model from the supplied savedInstance
        val savedModel: RegistrationInfoModel? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable("model")
        } else {
            savedInstanceState?.getParcelable("model", RegistrationInfoModel::class.java)
        }

        if (savedModel != null) model = savedModel

        // 2. Attempt to restore the correct step
        if (currentFragmentStep == FaceMode.STRAIGHT) {
            // Reads the FaceMode name that onSaveInstanceState wrote. A missing or empty value
            // keeps STRAIGHT. valueOf throws IllegalArgumentException for a name that is not a
            // FaceMode constant.
            val lastStep = savedInstanceState?.getString(STEP_KEY, String.empty()).orEmpty()
            if (lastStep.isNotEmpty()) {
                currentFragmentStep = FaceMode.valueOf(lastStep)
                updateUI(currentFragmentStep)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Each time the menu is prepared, this checks again whether the model holds a selfie for
        // the current step.
        checkSavePoint()
    }

    /**
     * Walks steps backwards to find the previous shot. From SMILING it returns to STRAIGHT and
     * consumes the press with true. From STRAIGHT nothing precedes it, so it returns false and
     * leaves the back press to the caller.
     */
    override fun onBackPressed(): Boolean {
        val previousFragmentStep = getPreviousFragmentStep(currentFragmentStep)
        return if (previousFragmentStep != null) {
            updateUI(previousFragmentStep)
            true
        } else {
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("model", model)
        outState.putString(STEP_KEY, currentFragmentStep.name)
    }

    /**
     * descendingIterator yields the last element first, so this sets SMILING. After init the list
     * has two entries, so hasNext is true.
     */
    override fun setLastStepAsStart() {
        if(steps.descendingIterator().hasNext()) {
            currentFragmentStep = steps.descendingIterator().next()
        }
    }

    /**
     * Uses the fresh capture's string (the pair's second value) when there is one. If
     * capturedPhoto is null, it falls back to the selfie already stored in the model for this
     * step. With neither, nothing is sent and the step does not advance.
     */
    override fun confirmImage(capturedPhoto: Pair<Bitmap, String>?) {
        val selfieBase64 = capturedPhoto?.second ?: model?.getSelfie(currentFragmentStep)?.base64Image

        if (selfieBase64 != null) {
            controllerActivity?.saveImage(
                currentFragmentStep,
                selfieBase64,
                object : DefaultCallback<Void>() {
                    override fun success(response: Response<Void>) {
                        // currentFragmentStep is read when the callback runs, not when the request
                        // was sent.
                        model?.setSelfie(currentFragmentStep, ImageModel(ImageModel.ImageModelState.NEW, selfieBase64))
                        switchToNextState()
                    }
                }
            )
        }
    }

    override fun setModel(registrationInfoModel: RegistrationInfoModel) {
        model = registrationInfoModel
    }

    private fun getPreviousFragmentStep(currentFragmentStep: FaceMode): FaceMode? {
        val steps = steps.descendingIterator()
        return getFragmentStep(currentFragmentStep, steps)
    }

    private fun getNextFragmentStep(currentFragmentStep: FaceMode): FaceMode? {
        val steps = steps.iterator()
        return getFragmentStep(currentFragmentStep, steps)
    }

    /**
     * Consumes the iterator up to currentFragmentStep and returns the element after it. Example,
     * forward over [STRAIGHT, SMILING]: from STRAIGHT this gives SMILING. From SMILING nothing
     * follows, so it gives null. A null step or one not in the list also gives null.
     */
    private fun getFragmentStep(currentFragmentStep: FaceMode?, steps: MutableIterator<FaceMode>): FaceMode? {
        if (currentFragmentStep != null) {
            while (steps.hasNext()) {
                if (currentFragmentStep == steps.next()) {
                    if (steps.hasNext()) {
                        return steps.next()
                    }
                    break
                }
            }
        }
        return null
    }

    /**
     * Decodes on the io scheduler and sets the bitmap on the main thread. The error handler is
     * empty, so a failed decode leaves the view unchanged. The subscription joins disposables, so
     * onDestroyView's clear drops loads that are still pending.
     */
    private fun loadBase64BitmapToView(base64: String, targetView: ImageView) {
        Single.fromCallable { BitmapUtils.getInstance().base64StringToBitmap(base64) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { bitmap -> targetView.setImageBitmap(bitmap) },
                { }
            )
            .also { disposables.add(it) }
    }

    /**
     * If the model has a selfie for this step and the image view exists, the picture is shown.
     * Otherwise the camera is shown.
     */
    private fun checkSavePoint() {
        val savePoint = model?.getSelfie(currentFragmentStep)
        val selfieImageView = photoTakenImageView

        if (savePoint != null && selfieImageView != null) {
            loadBase64BitmapToView(savePoint.base64Image, selfieImageView)

            switchToPictureMode()
        } else {
            switchToCameraMode()
        }
    }

    /**
     * A null next state means the last shot, SMILING, is done. The step then completes either at
     * once or only after performSavePoint(3) reports success.
     */
    private fun switchToNextState() {
        val nextState: FaceMode? = getNextFragmentStep(currentFragmentStep)
        if (nextState != null) {
            updateUI(nextState)
        } else {
            if (termsAndConditionsRequired()) {
                // Perform Savepoint
                controllerActivity?.performSavePoint(3, object : DefaultCallback<Void>() {
                    override fun success(result: Response<Void>) {
                        controllerActivity?.onStepComplete(stepId, null)
                    }
                })
            } else {
                controllerActivity?.onStepComplete(stepId, null)
            }
        }
    }

    /**
     * A null model counts as stepNo 0 and gives true. Example: stepNo 2 gives true, while 3 or
     * more gives false.
     */
    private fun termsAndConditionsRequired(): Boolean {
        return (model?.stepNo ?: 0) < 3
    }

    /**
     * Sets the hint from the argument before storing it as currentFragmentStep. getSelfie then
     * reads the new step and chooses picture or camera mode the same way checkSavePoint does.
     */
    private fun updateUI(fragmentStep: FaceMode) {
        capturePhotoHintTextView?.setText(if (fragmentStep == FaceMode.SMILING) R.string.smiling_selfie else R.string.straight_selfie)
        currentFragmentStep = fragmentStep

        val selfie = model?.getSelfie(currentFragmentStep)
        val photoTaken = photoTakenImageView
        if (selfie != null && photoTaken != null) {
            loadBase64BitmapToView(selfie.base64Image, photoTaken)
            switchToPictureMode()
        } else {
            switchToCameraMode()
        }
    }
}
