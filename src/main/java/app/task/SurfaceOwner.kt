package app.task

/**
 * `app.task.SurfaceOwner`: CameraX's [androidx.camera.core.processing.DefaultSurfaceProcessor], the
 * GL surface processor whose input surfaces are made on its renderer's texture and whose output
 * surfaces it registers with that renderer.
 */
typealias SurfaceOwner = androidx.camera.core.processing.DefaultSurfaceProcessor
