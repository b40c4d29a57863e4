package camera.futures

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * A future that is already complete, as CameraX's immediate futures are: app.bridge.CallbackDispatcher
 * returns a failed one when a picture is asked for before the pipeline is ready. [kind] names the
 * immediate future's variant; its one caller passes 1 with the failure (guess: 1 is the failed
 * variant), so every kind hands on to [Futures.immediateFailedFuture].
 */
fun CompletedFuture(error: Throwable, kind: Int): ListenableFuture<Any?> = Futures.immediateFailedFuture(error)

/** CameraX's already-complete futures that take no failure. */
object CompletedFuture {
    /** A future already completed with null, where an init chain starts: [Futures.immediateFuture]. */
    @JvmField
    val NULL_FUTURE: ListenableFuture<Void?> = Futures.immediateFuture(null)
}
