package app.futures

/**
 * The asynchronous transform (apply returns a future) under its compiled name: CameraX's
 * [androidx.camera.core.impl.utils.futures.AsyncFunction].
 */
typealias Observer2 = androidx.camera.core.impl.utils.futures.AsyncFunction<Any, Any?>
