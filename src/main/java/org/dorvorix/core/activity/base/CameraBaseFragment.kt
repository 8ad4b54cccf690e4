/*
 * A base fragment that shows a camera preview, then the captured photo with "take again" and
 * confirm buttons. Subclasses supply the layout, texts, camera facing and what confirming does.
 * onCreateView inflates the views, wires the first footer button to capture, and builds a
 * CameraController on the texture view. The controller reports back through the ICameraCallback
 * overrides. onPhotoTaken stores the result and calls switchToPictureMode, and switchToCameraMode
 * reverses it, so the two modes share the buttons, the visibility flags and toolbarMenu.
 */
package org.dorvorix.core.activity.base

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import org.dorvorix.core.R
import org.dorvorix.core.hardware.camera2.AutoFitTextureView
import org.dorvorix.core.hardware.camera2.CameraController
import org.dorvorix.core.hardware.camera2.ICameraCallback
import org.dorvorix.core.hardware.camera2.OpenCameraException
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager

/**
 * Subclasses implement the abstract getters at the end, and this class reads them every time it
 * builds or switches the UI.
 */
abstract class CameraBaseFragment<T : DorvoRixBaseActivity, E : Enum<E>> : DorvoRixBaseFragment(),
    IDorvoRixFragment<T, E>, ICameraCallback {
    private var cameraController: CameraController? = null
    private var cameraHintText: TextView? = null
    private var capturedPhotoContainer: FrameLayout? = null
    var photoTakenImageView: ImageView? = null
        private set
    private var firstFooterButton: Button? = null
    private var secondFooterButton: Button? = null
    private var flashlightButton: ImageView? = null
    private var flipCameraButton: AppCompatImageView? = null
    private var textureView: AutoFitTextureView? = null
    private var capturedPhotoHint: TextView? = null
    var capturePhotoHintTextView: TextView? = null
        private set
    private var progressBar: ProgressBar? = null
    /**
     * Holds the latest result from onPhotoTaken and is handed to confirmImage, so it is null if
     * the confirm button is pressed before any photo is taken.
     */
    private var capturedPhoto: Pair<Bitmap, String>? = null
    /**
     * Stays null until onCreateOptionsMenu runs, and until then the mode switches skip their menu
     * updates through safe calls.
     */
    private var toolbarMenu: Menu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val parentView =
            inflater.inflate(R.layout.fragment_camera_base, container, false)

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        cameraHintText = parentView.findViewById(R.id.cameraHintText)

        firstFooterButton = parentView.findViewById(R.id.firstFooterButton)
        firstFooterButton?.run {
            setOnClickListener(capturePhotoClick)
            setText(getCaptureButtonText())
        }

        secondFooterButton = parentView.findViewById(R.id.secondFooterButton)
        secondFooterButton?.run {
            setOnClickListener(confirmImageClick)
        }

        capturedPhotoContainer = parentView.findViewById(R.id.pictureTakenContainer)
        // The subclass layout is nested inside the container and starts hidden, so it only becomes
        // visible in picture mode.
        capturedPhotoContainer?.run {
            addView(
                inflater.inflate(
                    getCapturedImageLayout(),
                    container,
                    false
                )
            )
            visibility = View.GONE
        }

        // The subclass layout must contain a view with id capturedPhoto, or this stays null and
        // the captured bitmap is never shown.
        photoTakenImageView = capturedPhotoContainer?.findViewById(R.id.capturedPhoto)

        textureView = parentView.findViewById(R.id.textureView)
        progressBar = parentView.findViewById(R.id.progressBar)

        // An id of zero or less means there is no hint view, so capturePhotoHintTextView stays
        // null and every later use of it does nothing.
        if (getCaptureHintViewId() > 0) {
            capturePhotoHintTextView =
                capturedPhotoContainer?.findViewById(getCaptureHintViewId())
        }

        // The local copy lets the nullable property smart-cast to non-null; if the activity or
        // view is missing, no controller is created and every camera action becomes a no-op.
        val textureView = textureView
        if (controllerActivity != null && textureView != null) {
            cameraController = CameraController(
                controllerActivity!!,
                this,
                getDefaultFacingCamera(),
                textureView,
                false,
                lifecycle
            )
        }

        initCameraHintText()

        return parentView
    }

    /**
     * A hint id of -1 means "no hint" and hides the text; any other value is treated as a string
     * resource and shown.
     */
    private fun initCameraHintText() =
        cameraHintText?.run {
            when {
                getCameraHintResId() != -1 -> {
                    setText(getCameraHintResId())
                    visibility = View.VISIBLE
                }
                else -> visibility = View.GONE
            }
        }

    override fun onQrProcessed(result: String) {
        super<ICameraCallback>.onQrProcessed(result)
    }

    /**
     * Keeps the menu so both mode switches can later toggle its items outside
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        toolbarMenu = menu
        inflater.inflate(R.menu.menu_camera, menu)
    }

    /**
     * findItem results are used without null checks, so menu_camera must define both of these ids.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val flashlightMenuItem: MenuItem = menu.findItem(R.id.action_flashlight)
        flashlightMenuItem.setVisible(isFlashlightAvailable())

        val flipCameraMenuItem: MenuItem = menu.findItem(R.id.action_switch_camera)
        flipCameraMenuItem.setVisible(isFlipCameraAvailable())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_switch_camera -> cameraController?.switchCamera()
            R.id.action_flashlight -> {
                // A true result sets the "off" icon, false sets the "on" icon, and a null result
                // (no controller) leaves the icon unchanged.
                when (cameraController?.switchFlashlight()) {
                    true -> item.setIcon(R.drawable.ic_flash_off_white)
                    false -> item.setIcon(R.drawable.ic_flash_on_white)
                    null -> Unit
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private val capturePhotoClick = View.OnClickListener {
        cameraController?.takePhoto()
    }

    /**
     * Reverses switchToPictureMode by hiding the captured views, resuming the controller, showing
     * the preview, and restoring the capture button and menu items.
     */
    fun switchToCameraMode() {
        capturePhotoHintTextView?.isVisible = false
        capturedPhotoContainer?.isVisible = false
        // The anonymous owner just returns this fragment's lifecycle to the controller.
        cameraController?.onResume(object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = this@CameraBaseFragment.lifecycle
        })
        textureView?.isVisible = true
        secondFooterButton?.isVisible = false
        photoTakenImageView?.isVisible = false
        toolbarMenu?.findItem(R.id.action_switch_camera)?.setVisible(isFlipCameraAvailable())
        toolbarMenu?.findItem(R.id.action_flashlight)?.setVisible(isFlashlightAvailable())
        firstFooterButton?.setOnClickListener(capturePhotoClick)
        firstFooterButton?.setText(getCaptureButtonText())

        // The hint is reapplied because switchToPictureMode hides it.
        initCameraHintText()
    }

    private val takeAgainClick = View.OnClickListener {
        switchToCameraMode()
    }

    private val confirmImageClick = View.OnClickListener {
        confirmImage(capturedPhoto)
    }

    /**
     * Called from onPhotoTaken after the bitmap is set, so the image is already in place when the
     * container becomes visible.
     */
    fun switchToPictureMode() {
        capturedPhotoContainer?.isVisible = true
        capturePhotoHintTextView?.isVisible = true
        textureView?.isVisible = false
        cameraController?.onPause(object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = this@CameraBaseFragment.lifecycle
        })
        cameraHintText?.isVisible = false
        secondFooterButton?.isVisible = true
        photoTakenImageView?.isVisible = true
        toolbarMenu?.findItem(R.id.action_switch_camera)?.setVisible(false)
        toolbarMenu?.findItem(R.id.action_flashlight)?.setVisible(false)
        // The same button is reused, so its listener and text must swap together with the mode.
        firstFooterButton?.setOnClickListener(takeAgainClick)
        firstFooterButton?.setText(getTakeAgainButtonText())
        secondFooterButton?.setOnClickListener(confirmImageClick)
    }

    /**
     * The progress bar is hidden again in onPhotoTaken, not in onFocusFinished.
     */
    override fun onFocusStarted() {
        progressBar?.isVisible = true
    }

    override fun onFocusFinished() {
    }

    /**
     * result.first is the bitmap that gets displayed, and the whole pair, string included, is kept
     * for confirmImage.
     */
    override fun onPhotoTaken(result: Pair<Bitmap, String>) {
        capturePhotoHintTextView?.isVisible = true
        progressBar?.isVisible = false
        capturedPhoto = result
        photoTakenImageView?.setImageBitmap(result.first)
        switchToPictureMode()
    }

    /**
     * All three error callbacks show a popup and finish the activity when its action fires, and
     * they differ only in the message shown.
     */
    override fun onCameraAccessException() {
        PopupManager.showNotificationPopup(
            R.string.application_crash_message,
            object : Callback {
                override fun onActionPerformed() {
                    controllerActivity?.finish()
                }
            })
    }

    override fun onCameraOpenException(reason: OpenCameraException.Reason) {
        PopupManager.showNotificationPopup(
            R.string.other_error_type,
            object : Callback {
                override fun onActionPerformed() {
                    controllerActivity?.finish()
                }
            })
    }

    override fun onException(throwable: Throwable) {
        PopupManager.showNotificationPopup(
            R.string.other_error_type,
            object : Callback {
                override fun onActionPerformed() {
                    controllerActivity?.finish()
                }
            })
    }

    /**
     * Passed straight into the CameraController constructor as the starting camera facing.
     */
    abstract fun getDefaultFacingCamera(): Int

    abstract fun confirmImage(capturedPhoto: Pair<Bitmap, String>?)

    /**
     * Both button getters return resource ids passed to Button.setText.
     */
    abstract fun getCaptureButtonText(): Int

    abstract fun getTakeAgainButtonText(): Int

    abstract fun isFlashlightAvailable(): Boolean

    abstract fun isFlipCameraAvailable(): Boolean

    /**
     * Return -1 to hide the hint text.
     */
    abstract fun getCameraHintResId(): Int

    abstract fun getCapturedImageLayout(): Int

    /**
     * Return a value of zero or less when the captured layout has no hint view.
     */
    abstract fun getCaptureHintViewId(): Int
}
