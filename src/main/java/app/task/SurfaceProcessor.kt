package app.task

/**
 * `app.task.SurfaceProcessor`: CameraX's [androidx.camera.core.processing.DefaultSurfaceProcessor]
 * (the same class as [SurfaceOwner]), whose snapshot request reports "DefaultSurfaceProcessor#snapshot".
 */
typealias SurfaceProcessor = androidx.camera.core.processing.DefaultSurfaceProcessor
