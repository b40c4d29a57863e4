package I

/** The auto-white-balance state of a capture result (PhotoCaptureController's frame queue keeps settled frames only): CameraX's CameraCaptureMetaData.AwbState. */
typealias r_2 = androidx.camera.core.impl.CameraCaptureMetaData.AwbState
