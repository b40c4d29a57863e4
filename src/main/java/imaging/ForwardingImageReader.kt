package imaging

import androidx.camera.core.imagecapture.NoMetadataImageReader

/**
 * An image reader that forwards a wrapped reader's images and hands itself to image listeners
 * (app.bridge.CallbackDispatcher's image-available callback): CameraX's [NoMetadataImageReader].
 */
typealias ForwardingImageReader = NoMetadataImageReader
