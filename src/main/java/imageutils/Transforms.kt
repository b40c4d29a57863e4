package imageutils

import android.graphics.Matrix
import android.graphics.RectF
import androidx.camera.core.impl.utils.TransformUtils

/** Rotation and rectangle transforms of the capture pipeline (AppHelper's image packets), as CameraX makes them. */
object Transforms {

    /** Whether [degrees] (already within 0..359) turns the image sideways, 90 or 270: CameraX's TransformUtils.is90or270. */
    @JvmStatic
    fun isSideways(degrees: Int): Boolean = TransformUtils.is90or270(degrees)

    /** [degrees] brought into 0..359, e.g. -90 to 270: CameraX's TransformUtils.within360. */
    @JvmStatic
    fun normalizeDegrees(degrees: Int): Int = TransformUtils.within360(degrees)

    /**
     * The matrix that maps [source] onto [target] after turning it by [rotationDegrees], mirrored
     * when [mirroring]: CameraX's TransformUtils.getRectToRect.
     */
    @JvmStatic
    fun rectToRectMatrix(source: RectF, target: RectF, rotationDegrees: Int, mirroring: Boolean): Matrix =
        TransformUtils.getRectToRect(source, target, rotationDegrees, mirroring)
}
