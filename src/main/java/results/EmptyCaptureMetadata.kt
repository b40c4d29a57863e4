package results

/** `results.EmptyCaptureMetadata`, the capture result of an image without one: CameraX's [androidx.camera.core.impl.CameraCaptureResult.EmptyCameraCaptureResult]. */
typealias EmptyCaptureMetadata = androidx.camera.core.impl.CameraCaptureResult.EmptyCameraCaptureResult
