package z

/**
 * Told when the camera frame ring buffer drops a frame (PhotoCaptureController's frame queue takes
 * it as onRemoveCallback): CameraX's RingBuffer.OnRemoveCallback over image frames.
 */
typealias s0_2 = androidx.camera.core.internal.utils.RingBuffer.OnRemoveCallback<androidx.camera.core.ImageProxy>
