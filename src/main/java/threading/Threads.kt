package threading

/** `threading.Threads` of the capture-state task (TaskRunnable, checkMainThread): CameraX core's [androidx.camera.core.impl.utils.Threads]. */
typealias Threads = androidx.camera.core.impl.utils.Threads
