package app.camera

/**
 * `app.camera.SharedPreferencesWrapper` that SwitchRunnable's kind 2 takes a picture with (off the main
 * thread the call is re-posted through CameraX's main executor, as ImageCapture.takePicture(executor,
 * callback) does): CameraX's [androidx.camera.core.ImageCapture].
 */
typealias SharedPreferencesWrapper = androidx.camera.core.ImageCapture
