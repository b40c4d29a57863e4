package processing

import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor

/** The GL surface processor whose renderer set-up is labelled "Init GlRenderer": CameraX's [DefaultSurfaceProcessor]. */
typealias FrameProcessor = DefaultSurfaceProcessor

/** The two-camera form of [FrameProcessor], set up the same way: CameraX's [DualSurfaceProcessor]. */
typealias DualFrameProcessor = DualSurfaceProcessor
