/*
 * Turns a captured camera frame into a scaled, rotated bitmap plus its Base64 JPEG text, and wraps
 * an image reader's frame-available callback as an Rx stream. The stream emits the reader itself,
 * so a subscriber takes the next frame from it and can pass that frame to save.
 */
package org.dorvorix.core.hardware.camera2

import android.graphics.Bitmap
import android.media.Image
import android.media.ImageReader
import android.util.Base64
import io.reactivex.Observable
import io.reactivex.Single
import org.dorvorix.core.utils.BitmapUtils

class ImageSaverRxWrapper {
    companion object {
        private const val PREVIEW_PICTURE_WIDTH = 640

        /**
         * Nothing runs until subscription, and the work runs on the scheduler the caller
         * subscribes on; use closes the image even if decoding throws.
         */
        fun save(image: Image, imageRotationAngle: Float) : Single<Pair<Bitmap, String>>{

            return Single.fromCallable{
                image.use{
                    // Copies the remaining bytes of plane 0 into a new array, which advances the
                    // buffer's position.
                    val buffer = it.planes[0].buffer
                    val bytes = ByteArray(buffer.remaining())
                    buffer.get(bytes)

                    // toInt drops the fraction of the angle, so 89.9 becomes a rotation of 89.
                    val scaledRotatedBitmap = BitmapUtils.getInstance()
                            .createScaledAndRotatedBitmap(bytes,
                                    PREVIEW_PICTURE_WIDTH,
                                    imageRotationAngle.toInt())

                    val scaledBytes = BitmapUtils.getInstance()
                            .bitmapToJpegByteArray(scaledRotatedBitmap)

                    val encodedPortrait: String = Base64.encodeToString(scaledBytes, Base64.DEFAULT)

                    it.close()

                    return@use Pair(scaledRotatedBitmap, encodedPortrait)
                }
            }
        }

        /**
         * The listener is registered on subscribe and removed on dispose; a null handler delivers
         * callbacks on the looper of the thread that subscribes.
         */
        fun createOnImageAvailableObservable(imageReader: ImageReader): Observable<ImageReader> {
            return Observable.create { emitter ->
                val onImageAvailableListener =
                    ImageReader.OnImageAvailableListener {
                        if (!emitter.isDisposed) {
                            emitter.onNext(imageReader)
                        }
                    }

                imageReader.setOnImageAvailableListener(onImageAvailableListener, null)

                emitter.setCancellable {
                    imageReader.setOnImageAvailableListener(null, null)
                }
            }
        }
    }
}
