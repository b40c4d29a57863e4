package formats

import androidx.camera.core.internal.utils.ImageUtil

/** Image format checks of the capture pipeline (AppHelper's image packets), as CameraX makes them. */
object ImageFormats {

    /** Whether [format] (an ImageFormat value) is a JPEG one (JPEG or JPEG_R): CameraX's ImageUtil.isJpegFormats. */
    @JvmStatic
    fun isJpeg(format: Int): Boolean = ImageUtil.isJpegFormats(format)
}
