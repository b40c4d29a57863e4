package impl

/** `impl.CaptureMetadata` of the image packet that AppHelper builds: CameraX's [androidx.camera.core.impl.CameraCaptureResult]. */
typealias CaptureMetadata = androidx.camera.core.impl.CameraCaptureResult
