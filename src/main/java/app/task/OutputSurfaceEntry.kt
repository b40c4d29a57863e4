package app.task

/**
 * `app.task.OutputSurfaceEntry`: CameraX's [androidx.camera.core.SurfaceOutput], the output a surface
 * processor draws into (getSurface with a close-event listener; the key of its output-surface map).
 */
typealias OutputSurfaceEntry = androidx.camera.core.SurfaceOutput
