package camera.impl

import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config

/** A still-capture request's configuration (quality and rotation options): CameraX's [CaptureConfig]. */
typealias CaptureConfiguration = CaptureConfig

/** The request's implementation options, where JPEG quality and rotation are kept: [CaptureConfig.getImplementationOptions]. */
val CaptureConfig.options: Config
    get() = implementationOptions
