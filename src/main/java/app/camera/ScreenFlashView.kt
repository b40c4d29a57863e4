package app.camera

/**
 * The view whose alpha AnimatorUpdateDispatcher kind 10 raises while a screen flash fades in (its log
 * tag and "animateToFullOpacity"): CameraX's [androidx.camera.view.ScreenFlashView].
 */
typealias ScreenFlashView = androidx.camera.view.ScreenFlashView
