package packets

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.utils.Exif
import androidx.camera.core.processing.Packet

/** A captured image with its EXIF and geometry, as the capture pipeline hands it on: CameraX's [Packet] of an [ImageProxy]. */
typealias ImagePacket = Packet<ImageProxy>

/**
 * The packet of [image] (AppHelper's packet builder): CameraX's Packet.of. [format] is the image's
 * own format, which Packet.of reads from [image] itself.
 */
fun ImagePacket(
    image: ImageProxy,
    exif: Exif?,
    format: Int,
    size: Size,
    cropRect: Rect,
    rotationDegrees: Int,
    sensorToBufferTransform: Matrix,
    captureResult: CameraCaptureResult
): ImagePacket = Packet.of(image, exif, size, cropRect, rotationDegrees, sensorToBufferTransform, captureResult)
