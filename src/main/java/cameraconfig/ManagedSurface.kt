package cameraconfig

/**
 * `cameraconfig.ManagedSurface`: CameraX's [androidx.camera.core.impl.DeferrableSurface] (termination
 * future, use count, closed flag).
 */
typealias ManagedSurface = androidx.camera.core.impl.DeferrableSurface
