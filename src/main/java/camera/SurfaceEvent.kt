package camera

import androidx.camera.core.SurfaceOutput

/**
 * The event a surface output hands its listener when it asks to be closed, as CameraX's
 * SurfaceOutputImpl.requestClose builds it (guess: the close request is the event meant).
 */
fun SurfaceEvent(output: SurfaceOutput): SurfaceOutput.Event =
    SurfaceOutput.Event.of(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, output)
