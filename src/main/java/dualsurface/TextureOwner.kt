package dualsurface

/**
 * `dualsurface.TextureOwner`: CameraX's [androidx.camera.core.processing.concurrent.DualSurfaceProcessor],
 * the GL surface processor with a primary and a secondary input texture.
 */
typealias TextureOwner = androidx.camera.core.processing.concurrent.DualSurfaceProcessor
