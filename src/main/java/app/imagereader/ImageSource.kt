package app.imagereader

import android.media.Image
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.ImageReaderProxy

/** The reader that frames are taken from (BottomPaddingInsetsListener's image forwarding): CameraX's [ImageReaderProxy]. */
typealias ImageSource = ImageReaderProxy

/**
 * The newest frame, or null when none is ready, under the name BottomPaddingInsetsListener reads it
 * by: [ImageReaderProxy.acquireLatestImage]. Imported by name, so it reaches no other file.
 */
fun ImageReaderProxy.acquireLatest(): ImageProxy? = acquireLatestImage()

/** The frame's platform image, or null, under the name BottomPaddingInsetsListener reads it by: [ImageProxy.getImage]. */
fun ImageProxy.mediaImage(): Image? = image
