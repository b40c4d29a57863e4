package M

/** The ImageInfo of a frame that carries its capture result (PhotoCaptureController's frame queue unwraps it): CameraX's CameraCaptureResultImageInfo. */
typealias c_2 = androidx.camera.core.internal.CameraCaptureResultImageInfo
