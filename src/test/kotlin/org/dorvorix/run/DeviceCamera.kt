package org.dorvorix.run

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import javax.imageio.ImageIO

/**
 * Stand-in for the device's cameras (Robolectric's device has none, and its camera2 shadows open a camera and a
 * capture session but never deliver a picture): [install] adds a front and a back camera to the CameraManager
 * (JPEG stills of 1280x960, previews of 640x480), [installLegacy] the old API's back camera; [showPreview] makes the
 * screen's TextureView available as the display would; a still capture aimed at an ImageReader puts one JPEG picture ([picture], a plain drawn image) into
 * that reader, as the camera's sensor would. A test takes it with `@Config(shadows = [DeviceCamera.Shutter::class,
 * DeviceCamera.Reader::class])`.
 */
object DeviceCamera {

    private const val HAL_PIXEL_FORMAT_BLOB = 0x21
    private const val HAL_PIXEL_FORMAT_IMPLEMENTATION_DEFINED = 0x22

    /** Each reader the app made, by its surface. */
    private val readers: MutableMap<Surface, ImageReader> = Collections.synchronizedMap(WeakHashMap())

    /** The still the sensor gives: a JPEG of 1280x960 drawn here. */
    val picture: ByteArray by lazy {
        val image = BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color(0x80, 0xa0, 0xc0); fillRect(0, 0, 1280, 960)
            color = Color(0xe0, 0xc0, 0xa0); fillOval(440, 180, 400, 520)
            dispose()
        }
        ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    fun install(context: Context) {
        val manager = shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
        listOf(CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.LENS_FACING_BACK).forEachIndexed { id, facing ->
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams())
            manager.addCamera(id.toString(), characteristics)
        }
    }

    /** The old Camera API's back camera, which the QR readers' QRCodeReaderView opens, and the device's camera feature. */
    fun installLegacy(context: Context) {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        if (Camera.getNumberOfCameras() == 0)
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    private fun streams(): StreamConfigurationMap {
        val configs = arrayOf(
            StreamConfiguration(HAL_PIXEL_FORMAT_BLOB, 1280, 960, false),
            StreamConfiguration(HAL_PIXEL_FORMAT_IMPLEMENTATION_DEFINED, 640, 480, false)
        )
        val none = arrayOf<StreamConfiguration>()
        val noDurations = arrayOf<StreamConfigurationDuration>()
        return StreamConfigurationMap(
            configs, noDurations, noDurations, none, noDurations, noDurations, none, noDurations, noDurations,
            none, noDurations, noDurations, none, noDurations, noDurations, null, null, false
        )
    }

    /** The display gives each camera preview (TextureView) on the front screen its surface. */
    fun showPreview(activity: Activity) {
        fun views(v: View): Sequence<View> = sequence {
            yield(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
        views(activity.window.decorView).filterIsInstance<TextureView>().filter { !it.isAvailable && it.width > 0 }.forEach { view ->
            val texture = SurfaceTexture(false)
            view.setSurfaceTexture(texture)
            view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
        }
    }

    /** A still in a reader: its one plane holds the JPEG bytes. */
    private class Still(private val reader: ImageReader, bytes: ByteArray) : Image() {
        private val plane = object : Plane() {
            private val buffer = ByteBuffer.wrap(bytes)
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = buffer
        }
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = reader.width
        override fun getHeight() = reader.height
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(plane)
        override fun close() {}
    }

    /** The ImageReader on the device: holds the stills the camera put into it. */
    @Implements(ImageReader::class)
    class Reader : ShadowImageReader() {
        @RealObject
        private lateinit var reader: ImageReader
        private val stills = java.util.concurrent.ConcurrentLinkedQueue<Image>()

        @Implementation
        override fun nativeGetSurface(): Surface = super.nativeGetSurface().also { readers[it] = reader }

        @Implementation
        protected fun acquireLatestImage(): Image? {
            var last: Image? = null
            while (true) last = stills.poll() ?: return last
        }

        fun put(image: Image) {
            stills += image
            // the reader's surface tells the reader's listener that a picture is there
            reader.surface.let { it.unlockCanvasAndPost(it.lockCanvas(null)) }
        }
    }

    /** The camera's capture session: a capture aimed at a reader's surface puts [picture] into that reader. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class Shutter : ShadowCameraCaptureSessionImpl() {
        @Implementation
        override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            val result = super.capture(request, callback, handler)
            request.targets.mapNotNull { readers[it] }.filter { it.imageFormat == ImageFormat.JPEG }.forEach { reader ->
                (org.robolectric.shadow.api.Shadow.extract<Any>(reader) as Reader).put(Still(reader, picture))
            }
            return result
        }
    }
}
