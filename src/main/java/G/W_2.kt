package G

/** The failure a photo capture reports to its saved-image callback (PhotoCaptureController.g logs it): CameraX's ImageCaptureException. */
typealias W_2 = androidx.camera.core.ImageCaptureException
