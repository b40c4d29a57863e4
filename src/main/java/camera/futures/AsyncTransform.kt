package camera.futures

import androidx.camera.core.impl.utils.futures.AsyncFunction

/** Turns a future's value into another future (apply(input)), as Futures.transformAsync takes it: CameraX's [AsyncFunction]. */
typealias AsyncTransform = AsyncFunction<Any?, Any?>
