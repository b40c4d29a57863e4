package app.ui5

import android.content.Intent
import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjectionManager
import android.view.Surface

/**
 * Mirrors the screen into an off-screen surface and suspends until the capture finishes.
 */
suspend fun runWithVirtualDisplay(
    manager: MediaProjectionManager?,
    resultCode: Int,
    data: Intent,
): Any? {
    // A null manager produces no projection and no virtual display. The capture still runs, and
    // the surfaces are still released.
    val mediaProjection = manager?.getMediaProjection(resultCode, data)
    val metrics = Resources.getSystem().displayMetrics
    val surfaceTexture = SurfaceTexture(10)
    val surface = Surface(surfaceTexture)
    // The display matches the full physical screen size and density taken from the system
    // resources.
    val virtualDisplay: VirtualDisplay? =
        mediaProjection?.createVirtualDisplay(
            "CaptureScreen",
            metrics.widthPixels,
            metrics.heightPixels,
            metrics.densityDpi,
            16,
            surface,
            null,
            null,
        )
    try {
        return imgScale()
    } finally {
        // Resources are released in the reverse order of creation, and only after imgScale returns
        // or throws.
        virtualDisplay?.release()
        surface.release()
        surfaceTexture.release()
    }
}
