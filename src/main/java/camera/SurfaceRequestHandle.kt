package camera

import androidx.camera.core.SurfaceRequest

/** CameraX's request for a Surface to draw a camera stream into. */
typealias SurfaceRequestHandle = SurfaceRequest
