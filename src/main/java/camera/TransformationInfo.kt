package camera

import androidx.camera.core.DynamicRange
import androidx.camera.core.SurfaceRequest

/** The transform a surface request reports to its listener: CameraX's [SurfaceRequest.TransformationInfo]. */
typealias TransformationInfo = SurfaceRequest.TransformationInfo

/** Whether the reported transform includes the camera's own transform: [SurfaceRequest.TransformationInfo.hasCameraTransform]. */
val SurfaceRequest.TransformationInfo.hasCameraTransform: Boolean
    get() = hasCameraTransform()

/** Whether the range is a 10-bit HDR one: [DynamicRange.is10BitHdr]. */
fun DynamicRange.isTenBitHdr(): Boolean = is10BitHdr()
