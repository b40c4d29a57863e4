package camera.impl

import androidx.camera.core.impl.ImageReaderProxy

/** A camera image reader as the reader callbacks (app.bridge.CallbackDispatcher) take it: CameraX's [ImageReaderProxy]. */
typealias ImageReaderSource = ImageReaderProxy

/** The callback a camera image reader calls when an image is ready: CameraX's [ImageReaderProxy.OnImageAvailableListener]. */
typealias ImageAvailableListener = ImageReaderProxy.OnImageAvailableListener
