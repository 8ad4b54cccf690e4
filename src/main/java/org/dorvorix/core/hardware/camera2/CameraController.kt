/*
 * Camera2 delivers the device, session, capture and reader callbacks on a HandlerThread started in
 * onResume and stopped in onPause, while the public methods run on the caller's thread; the
 * volatile fields carry state between the two. Opening runs setUpCameraOutputs, takes
 * openCloseLock and calls CameraManager.openCamera; stateCallback.onOpened then builds the preview
 * session, whose onConfigured starts the repeating request. A photo passes from takePhoto through
 * an autofocus trigger, captureCallback and captureStillPicture to the JPEG reader, then to
 * subscribeToPhotos. closeCamera tears down the session, device and readers under the same lock.
 */
package org.dorvorix.core.hardware.camera2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.TextureView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Drives one camera through camera2 for a screen: opens the camera that faces [facing]
 * (CameraCharacteristics.LENS_FACING_FRONT or LENS_FACING_BACK), shows its preview on
 * [textureView], takes a still on [takePhoto] and hands it to [callback] scaled, turned upright and
 * Base64-encoded (see [ImageSaverRxWrapper]). It follows [lifecycle]: the camera is opened on
 * resume and closed on pause; the screen may also call [onResume] and [onPause] itself to restart
 * or stop the preview. With [isQrCodeScanner], preview frames are also searched for QR codes,
 * reported through [ICameraCallback.onQrProcessed]. Every callback runs on the main thread.
 */
class CameraController(
    private val activity: Activity,
    private val callback: ICameraCallback,
    private var facing: Int,
    private val textureView: AutoFitTextureView,
    private val isQrCodeScanner: Boolean,
    lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    companion object {
        /**
         * choosePreviewSize skips sizes wider or taller than these; previewSize holds them until a
         * camera is set up.
         */
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080
        /**
         * How long openCamera waits for an earlier opening to release openCloseLock before
         * reporting CAMERA_IN_USE; closeCamera waits without a limit.
         */
        private const val OPEN_CLOSE_TIMEOUT_MS = 2500L
    }

    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * clear disposes the photo subscription but keeps the container usable, so the next
     * setUpCameraOutputs can add a new one.
     */
    private val disposables = CompositeDisposable()

    /**
     * Held from the start of opening until the camera is open (or failed), so that closing waits
     * for an opening under way.
     */
    private val openCloseLock = Semaphore(1)
    /**
     * True only while this controller holds the permit for an opening, so finishOpening releases
     * it once, whichever of onOpened, onDisconnected, onError or a throwing openCamera call comes
     * first.
     */
    @Volatile
    private var isOpening = false

    /**
     * Exist only between onResume and onPause; every camera2 and ImageReader callback is given
     * backgroundHandler, so it runs on this thread.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    /**
     * Makes repeated onResume or onPause calls no-ops, since the screen may call them besides the
     * lifecycle, and stops a late surface callback from opening the camera after a pause.
     */
    @Volatile
    private var isResumed = false
    @Volatile
    private var cameraDevice: CameraDevice? = null
    @Volatile
    private var captureSession: CameraCaptureSession? = null
    /**
     * Set with captureSession once the session is configured; a null here means no running
     * preview. The same builder backs the repeating request, so any trigger set on it must go back
     * to IDLE.
     */
    @Volatile
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Both readers are made anew on each opening and closed by closeCamera; qrImageReader stays
     * null without isQrCodeScanner.
     */
    private var imageReader: ImageReader? = null
    private var qrImageReader: ImageReader? = null
    private var previewSize = Size(MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT)
    private var sensorOrientation = 0
    private var isFlashSupported = false
    private var isAutoFocusSupported = false
    /**
     * Kept across closing and switching, so the torch comes back after a reopen unless the new
     * camera has no flash.
     */
    private var isFlashlightOn = false

    /**
     * True from the autofocus trigger until captureCallback sees a locked state; meanwhile
     * takePhoto does nothing.
     */
    @Volatile
    private var isWaitingForFocus = false

    init {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isResumed) {
            return
        }
        isResumed = true
        // The thread must exist before openCamera, which hands backgroundHandler to camera2.
        startBackgroundThread()
        if (textureView.isAvailable) {
            openCamera(textureView.width, textureView.height)
        } else {
            textureView.surfaceTextureListener = surfaceTextureListener
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!isResumed) {
            return
        }
        isResumed = false
        // The camera is closed while its handler thread still runs; only then is the thread quit
        // and joined.
        closeCamera()
        stopBackgroundThread()
    }

    /**
     * Turns from the front camera to the back one or back, and reopens the preview when it runs.
     */
    fun switchCamera() {
        // Any value other than LENS_FACING_FRONT, back included, becomes front.
        facing = if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            CameraCharacteristics.LENS_FACING_BACK
        } else {
            CameraCharacteristics.LENS_FACING_FRONT
        }
        if (isResumed) {
            closeCamera()
            openCamera(textureView.width, textureView.height)
        }
    }

    /**
     * Turns the torch on or off; returns whether it is on now (never when the camera has no
     * flash).
     */
    fun switchFlashlight(): Boolean {
        // Example: off with a flash turns on, on turns off, and off without a flash stays off.
        isFlashlightOn = !isFlashlightOn && isFlashSupported
        val builder = previewRequestBuilder
        val session = captureSession
        // Without a running preview only the flag changes; applyPreviewSettings reads it when the
        // next session starts.
        if (builder != null && session != null) {
            runCameraAction {
                applyPreviewSettings(builder)
                session.setRepeatingRequest(builder.build(), captureCallback, backgroundHandler)
            }
        }
        return isFlashlightOn
    }

    /**
     * Focuses when the camera can, then takes a still. Does nothing while the preview is not
     * running or a photo is being taken.
     */
    fun takePhoto() {
        val builder = previewRequestBuilder ?: return
        val session = captureSession ?: return
        if (isWaitingForFocus) {
            return
        }
        // Reported even when the camera cannot focus; onFocusFinished follows the still capture or
        // a failed trigger.
        callback.onFocusStarted()
        if (!isAutoFocusSupported) {
            captureStillPicture()
            return
        }
        runCameraAction {
            // The trigger goes out in a single capture; finally sets it back to IDLE so a later
            // repeating request built from this shared builder does not trigger again.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
            // Set before the capture so captureCallback cannot miss the first result of the
            // trigger.
            isWaitingForFocus = true
            try {
                session.capture(builder.build(), captureCallback, backgroundHandler)
            } catch (e: CameraAccessException) {
                // The screen leaves its focusing state; the rethrow lets runCameraAction report
                // the failure.
                isWaitingForFocus = false
                mainHandler.post { callback.onFocusFinished() }
                throw e
            } finally {
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
            }
        }
    }

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            if (isResumed) {
                openCamera(width, height)
            }
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            configureTransform(width, height)
        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        }
    }

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            // The device is stored before the permit is released, so a closeCamera waiting on the
            // lock finds it and closes it.
            cameraDevice = camera
            finishOpening()
            createPreviewSession(camera)
        }

        override fun onDisconnected(camera: CameraDevice) {
            // The permit is released here too, so a waiting closeCamera goes on; nothing is
            // reported to the screen.
            camera.close()
            cameraDevice = null
            finishOpening()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice = null
            finishOpening()
            // Both in-use codes give CAMERA_IN_USE; any other code, such as ERROR_CAMERA_DEVICE,
            // gives CAMERA_ERROR.
            val reason = when (error) {
                ERROR_CAMERA_IN_USE, ERROR_MAX_CAMERAS_IN_USE -> OpenCameraException.Reason.CAMERA_IN_USE
                ERROR_CAMERA_DISABLED -> OpenCameraException.Reason.CAMERA_DISABLED
                else -> OpenCameraException.Reason.CAMERA_ERROR
            }
            mainHandler.post { callback.onCameraOpenException(reason) }
        }
    }

    /**
     * Watches the preview results while a photo waits for focus: once the focus is locked (or
     * the camera reports no focus state) the still is taken.
     */
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            // The repeating preview request reports every frame here; results count only while a
            // photo waits for focus.
            if (!isWaitingForFocus) {
                return
            }
            val afState = result.get(CaptureResult.CONTROL_AF_STATE)
            // A locked but failed focus still takes the photo; other states, such as scanning,
            // wait for the next result.
            if (afState == null ||
                afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
            ) {
                // Cleared first so the next preview result does not take a second still.
                isWaitingForFocus = false
                captureStillPicture()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        try {
            // Runs before the lock is taken; it fills previewSize, which configureTransform needs,
            // and the readers the session will target.
            val cameraId = setUpCameraOutputs()
            configureTransform(width, height)
            if (!openCloseLock.tryAcquire(OPEN_CLOSE_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                throw OpenCameraException(OpenCameraException.Reason.CAMERA_IN_USE)
            }
            // Set only once the permit is held, so finishOpening never releases a permit it was
            // not given.
            isOpening = true
            try {
                cameraManager.openCamera(cameraId, stateCallback, backgroundHandler)
            } catch (e: Exception) {
                // A throwing openCamera never reaches stateCallback, so the permit is returned
                // here.
                finishOpening()
                throw e
            }
        } catch (e: OpenCameraException) {
            callback.onCameraOpenException(e.reason)
        } catch (e: SecurityException) {
            callback.onCameraOpenException(OpenCameraException.Reason.NO_PERMISSION)
        } catch (e: CameraAccessException) {
            callback.onCameraAccessException()
        } catch (e: InterruptedException) {
            callback.onException(e)
        }
    }

    /**
     * Picks the camera, the still and preview sizes and the readers; returns the camera id.
     */
    private fun setUpCameraOutputs(): String {
        // The first id whose LENS_FACING equals facing wins; none gives NO_CAMERA.
        val cameraId = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
        } ?: throw OpenCameraException(OpenCameraException.Reason.NO_CAMERA)
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?: throw OpenCameraException(OpenCameraException.Reason.NO_CAMERA)

        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        isFlashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        // Autofocus counts only with continuous picture mode, the mode applyPreviewSettings sets
        // and takePhoto triggers.
        isAutoFocusSupported = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
            ?.contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE) == true
        isFlashlightOn = isFlashlightOn && isFlashSupported

        // Largest JPEG size by area; products of width and height are taken as Long so they cannot
        // overflow Int.
        val stillSize = map.getOutputSizes(ImageFormat.JPEG)?.maxByOrNull { it.width.toLong() * it.height }
            ?: throw OpenCameraException(OpenCameraException.Reason.NO_CAMERA)
        // Up to two stills can wait unread; subscribeToPhotos takes the latest.
        imageReader = ImageReader.newInstance(stillSize.width, stillSize.height, ImageFormat.JPEG, 2).also {
            subscribeToPhotos(it)
        }

        val previewSizes = map.getOutputSizes(SurfaceTexture::class.java)
        // Past this check the array is not empty, which choosePreviewSize's last fallback relies
        // on.
        if (previewSizes.isNullOrEmpty()) {
            throw OpenCameraException(OpenCameraException.Reason.NO_CAMERA)
        }
        previewSize = choosePreviewSize(previewSizes, stillSize)
        // Example: a sensor at 90 degrees and a display at 0 are swapped, so a 1920x1080 preview
        // gives the view the ratio 1080:1920, a portrait shape.
        if (isDimensionSwapped()) {
            textureView.setAspectRatio(previewSize.height, previewSize.width)
        } else {
            textureView.setAspectRatio(previewSize.width, previewSize.height)
        }

        if (isQrCodeScanner) {
            // createPreviewSession adds this reader to the repeating request, so each preview
            // frame also reaches scanQrCode on the background thread.
            qrImageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)
                .also { it.setOnImageAvailableListener(::scanQrCode, backgroundHandler) }
        }
        return cameraId
    }

    /**
     * The largest size of at most 1920x1080 with the still's aspect ratio; else the largest of at
     * most 1920x1080; else the smallest offered.
     */
    private fun choosePreviewSize(sizes: Array<Size>, stillSize: Size): Size {
        // Example: a 4000x3000 still and sizes 3840x2160, 1920x1080, 1440x1080 and 640x480 leave
        // three fitting sizes, two of them 4:3, and 1440x1080 wins by area.
        val fitting = sizes.filter { it.width <= MAX_PREVIEW_WIDTH && it.height <= MAX_PREVIEW_HEIGHT }
        val sameRatio = fitting.filter { it.width.toLong() * stillSize.height == it.height.toLong() * stillSize.width }
        return (sameRatio.ifEmpty { fitting }).maxByOrNull { it.width.toLong() * it.height }
            ?: sizes.minByOrNull { it.width.toLong() * it.height }!!
    }

    private fun displayRotationDegrees(): Int =
        when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

    /**
     * Whether the sensor's width runs along the screen's height.
     */
    private fun isDimensionSwapped(): Boolean = (sensorOrientation - displayRotationDegrees()) % 180 != 0

    /**
     * Degrees a photo from the sensor must be turned clockwise to stand upright on the screen.
     */
    private fun photoRotationDegrees(): Int =
        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            (sensorOrientation + displayRotationDegrees()) % 360
        } else {
            (sensorOrientation - displayRotationDegrees() + 360) % 360
        }

    /**
     * In landscape the texture's buffer must be turned to match the screen; in portrait the
     * TextureView does it itself.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // Landscape: the buffer rect swaps width and height, and ROTATION_90 (value 1) turns by
        // 90*(1-2) = -90 degrees while ROTATION_270 (value 3) turns by 90.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // The larger ratio makes the preview cover the view and be cropped; e.g. a 2400x1080
            // view over a 1920x1080 preview scales by max(1, 1.25) = 1.25.
            val scale = maxOf(viewHeight.toFloat() / previewSize.height, viewWidth.toFloat() / previewSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(90f * (rotation - 2), centerX, centerY)
        } else if (rotation == Surface.ROTATION_180) {
            matrix.postRotate(180f, centerX, centerY)
        }
        // For ROTATION_0 the identity matrix clears any earlier transform.
        textureView.setTransform(matrix)
    }

    private fun createPreviewSession(camera: CameraDevice) {
        // Without a SurfaceTexture no session is made and the camera stays open with no preview.
        val texture = textureView.surfaceTexture ?: return
        // The buffer takes previewSize so frames have the ratio the view was fitted to.
        texture.setDefaultBufferSize(previewSize.width, previewSize.height)
        val previewSurface = Surface(texture)
        runCameraAction {
            val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            builder.addTarget(previewSurface)
            qrImageReader?.let { builder.addTarget(it.surface) }
            // A session can target only the surfaces it was made with, so the JPEG reader used
            // later by captureStillPicture is listed now.
            val surfaces = listOfNotNull(previewSurface, imageReader?.surface, qrImageReader?.surface)
            camera.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    // Closed in the meantime.
                    if (cameraDevice !== camera) {
                        return
                    }
                    captureSession = session
                    previewRequestBuilder = builder
                    runCameraAction {
                        applyPreviewSettings(builder)
                        session.setRepeatingRequest(builder.build(), captureCallback, backgroundHandler)
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    mainHandler.post { callback.onException(IllegalStateException("The camera preview could not be configured")) }
                }
            }, backgroundHandler)
        }
    }

    private fun applyPreviewSettings(builder: CaptureRequest.Builder) {
        if (isAutoFocusSupported) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        }
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
        // Read on every call, so rebuilding the repeating request is what turns the torch on or
        // off.
        builder.set(
            CaptureRequest.FLASH_MODE,
            if (isFlashlightOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
        )
    }

    private fun captureStillPicture() {
        val camera = cameraDevice ?: return
        val session = captureSession ?: return
        val reader = imageReader ?: return
        runCameraAction {
            // The still targets only the JPEG reader; copying the preview settings keeps the
            // autofocus mode and torch state for the photo.
            val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            builder.addTarget(reader.surface)
            applyPreviewSettings(builder)
            session.capture(builder.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult
                ) {
                    // Runs once the capture is done; the image itself arrives later through the
                    // reader and onPhotoTaken.
                    unlockFocus()
                    mainHandler.post { callback.onFocusFinished() }
                }
            }, backgroundHandler)
        }
    }

    private fun unlockFocus() {
        val builder = previewRequestBuilder ?: return
        val session = captureSession ?: return
        if (!isAutoFocusSupported) {
            return
        }
        runCameraAction {
            // CANCEL releases the focus lock so continuous focus resumes; IDLE follows because
            // this builder backs the repeating request.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
            session.capture(builder.build(), null, backgroundHandler)
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
        }
    }

    /**
     * Each still that reaches the reader is acquired on the main thread, turned into the photo
     * on an io thread and handed to the callback on the main thread.
     */
    private fun subscribeToPhotos(reader: ImageReader) {
        disposables.add(
            ImageSaverRxWrapper.createOnImageAvailableObservable(reader)
                .flatMapMaybe { imageReader ->
                    Maybe.defer {
                        // Null when no new image is ready; that emission is then skipped.
                        val image: Image? = imageReader.acquireLatestImage()
                        if (image == null) {
                            Maybe.empty()
                        } else {
                            // The rotation is read when the image is acquired, so it follows the
                            // display at that moment.
                            ImageSaverRxWrapper.save(image, photoRotationDegrees().toFloat())
                                .subscribeOn(Schedulers.io())
                                .toMaybe()
                        }
                    }
                        .doOnError { e -> mainHandler.post { callback.onException(e) } }
                        .onErrorComplete()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onPhotoTaken(it) }, { callback.onException(it) })
        )
    }

    /**
     * Looks for a QR code in the luminance plane of a preview frame.
     */
    private fun scanQrCode(reader: ImageReader) {
        // Older queued frames are dropped, so a slow decode skips frames instead of falling
        // behind.
        val image = reader.acquireLatestImage() ?: return
        // use closes the image even when decoding throws, freeing one of the reader's two slots.
        val text = image.use {
            val plane = it.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // Plane 0 of YUV_420_888 holds luminance; rowStride as data width covers padded rows,
            // and the crop keeps the image's own size.
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, it.height, 0, 0, it.width, it.height, false
            )
            try {
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                null
            }
        }
        if (text != null) {
            mainHandler.post { callback.onQrProcessed(text) }
        }
    }

    /**
     * Ends an opening under way, once.
     */
    private fun finishOpening() {
        if (isOpening) {
            isOpening = false
            openCloseLock.release()
        }
    }

    private fun closeCamera() {
        disposables.clear()
        try {
            // Waits for an opening under way to end in onOpened, onDisconnected or onError, so any
            // device it produced is closed below; an interrupt leaves everything open.
            openCloseLock.acquire()
        } catch (e: InterruptedException) {
            callback.onException(e)
            return
        }
        try {
            isWaitingForFocus = false
            previewRequestBuilder = null
            // The session is closed before the device, the readers after both.
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
            qrImageReader?.close()
            qrImageReader = null
        } finally {
            openCloseLock.release()
        }
    }

    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground").also {
            it.start()
            backgroundHandler = Handler(it.looper)
        }
    }

    private fun stopBackgroundThread() {
        // quitSafely runs the messages already due first; join waits until the thread has ended.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        backgroundThread = null
        backgroundHandler = null
    }

    /**
     * Runs a camera call. A closed session or camera (the screen paused meanwhile) ends the call
     * quietly; a camera access failure is reported.
     */
    private inline fun runCameraAction(action: () -> Unit) {
        try {
            action()
        } catch (e: CameraAccessException) {
            mainHandler.post { callback.onCameraAccessException() }
        } catch (e: IllegalStateException) {
            // The session or camera was closed by onPause while this ran.
        }
    }
}
