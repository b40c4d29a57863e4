package app.futures

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The already-completed future the transform hands back, under the name its caller gives it: CameraX's
 * [Futures.immediateFuture].
 */
object BannerAdapter {

    fun <V> immediate(value: V): ListenableFuture<V> = Futures.immediateFuture(value)
}
