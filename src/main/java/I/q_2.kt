package I

/** The autofocus state of a capture result (PhotoCaptureController's frame queue keeps settled frames only): CameraX's CameraCaptureMetaData.AfState. */
typealias q_2 = androidx.camera.core.impl.CameraCaptureMetaData.AfState
