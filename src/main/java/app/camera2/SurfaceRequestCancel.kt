package app.camera2

import androidx.camera.core.SurfaceRequest
import java.util.concurrent.Executor

/** Runs [listener] on [executor] when the request is cancelled: CameraX's addRequestCancellationListener. */
fun SurfaceRequest.setCancelListener(executor: Executor, listener: Runnable) {
    addRequestCancellationListener(executor, listener)
}
