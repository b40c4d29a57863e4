package imageinfo

import androidx.camera.core.impl.CameraCaptureResult

typealias CaptureResultImageInfo = androidx.camera.core.internal.CameraCaptureResultImageInfo

/** The camera capture result the image info was built from, under the name the image pipeline reads. */
val CaptureResultImageInfo.captureResult: CameraCaptureResult
    get() = cameraCaptureResult
