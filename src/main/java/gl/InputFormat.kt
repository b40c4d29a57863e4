package gl

import androidx.camera.core.processing.util.GLUtils

/** The format a camera frame renderer's shader reads (DEFAULT, or YUV for ten-bit HDR): CameraX's [GLUtils.InputFormat]. */
typealias InputFormat = GLUtils.InputFormat
