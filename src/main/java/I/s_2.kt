package I

/** The capture metadata of one camera frame (PhotoCaptureController's frame queue reads its 3A states): CameraX's CameraCaptureResult. */
typealias s_2 = androidx.camera.core.impl.CameraCaptureResult
