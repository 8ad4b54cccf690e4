/*
 * Camera step for document scanning built on CameraBaseFragment. The overrides fix the camera
 * options and strings, and confirmImage passes the chosen image path to the activity's saveImage.
 * Only this success callback records the path and reports the step complete.
 */
package org.dorvorix.core.activity.documents.fragment

import android.graphics.Bitmap
import java.util.HashMap
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.CameraBaseFragment
import org.dorvorix.core.activity.documents.FullRegistrationActivity
import org.dorvorix.core.activity.documents.model.MyDocumentsStep
import org.dorvorix.core.api.DefaultCallback
import org.dorvorix.core.model.mydocuments.DocumentType
import retrofit2.Response

/**
 * Camera step that scans a document and saves its image.
 *
 * @param <T> Activity where the fragment will be attached
 */
open class MyDocumentsScanFragment<T : FullRegistrationActivity>: CameraBaseFragment<T, MyDocumentsStep>() {
    override fun isFlashlightAvailable(): Boolean = true

    override fun isFlipCameraAvailable(): Boolean = false

    override fun getDefaultFacingCamera(): Int = 1

    override fun getStepName(): Int = R.string.my_documents_title

    override fun getStepId(): MyDocumentsStep = MyDocumentsStep.DOCUMENTS_SINGLE_SCAN_STEP

    override fun getControllerActivity(): T? = activity as? T

    override fun getCaptureButtonText(): Int = R.string.my_documents_scan_id
    override fun getTakeAgainButtonText(): Int = R.string.my_documents_button_scan_again
    override fun getCaptureHintViewId(): Int = -1
    override fun getCameraHintResId(): Int = R.string.my_documents_hint_text
    override fun getCapturedImageLayout(): Int = R.layout.documents_captured_image

    /**
     * Must be set before confirmImage runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var documentType: DocumentType
    private val images = HashMap<DocumentType, String?>()

    override fun confirmImage(capturedPhoto: Pair<Bitmap, String>?) {
        // With no activity attached, the safe call skips the save entirely. controllerActivity is
        // read again inside the callback, so a fragment detached before the response also skips
        // completing the step.
        controllerActivity?.saveImage(documentType, capturedPhoto?.second, object : DefaultCallback<Void>() {
            override fun success(response: Response<Void>) {
                images[documentType] = capturedPhoto?.second
                // Completes with null data, whereas the full-registration subclass passes a map
                // holding the document type.
                controllerActivity?.onStepComplete(stepId, null)
            }
        })
    }
}
