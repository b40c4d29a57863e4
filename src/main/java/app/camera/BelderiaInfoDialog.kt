package app.camera

/**
 * `app.camera.BelderiaInfoDialog` that SwitchRunnable's kind 28 hands to the preview's surface callback
 * (CameraX SurfaceViewImplementation's onSurfaceRequested step: its resolution sizes the SurfaceView's
 * holder): CameraX's [androidx.camera.core.SurfaceRequest].
 */
typealias BelderiaInfoDialog = androidx.camera.core.SurfaceRequest
