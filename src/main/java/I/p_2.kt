package I

/** The auto-exposure state of a capture result (PhotoCaptureController's frame queue keeps settled frames only): CameraX's CameraCaptureMetaData.AeState. */
typealias p_2 = androidx.camera.core.impl.CameraCaptureMetaData.AeState
