package camera.futures

import androidx.camera.core.impl.utils.futures.FutureChain

/** A future that transforms can be chained on (ChainedFuture.from): CameraX's [FutureChain]. */
typealias ChainedFuture<V> = FutureChain<V>
