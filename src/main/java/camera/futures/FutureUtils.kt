package camera.futures

import androidx.camera.core.impl.utils.futures.Futures

/** CameraX's ListenableFuture helpers (transforms, non-cancelling wrappers). */
typealias FutureUtils = Futures
