package camera

import androidx.camera.core.SafeCloseImageReaderProxy

/** An image reader that hands itself to image listeners and closes safely: CameraX's [SafeCloseImageReaderProxy]. */
typealias SafeCloseReader = SafeCloseImageReaderProxy
