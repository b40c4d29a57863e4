package camera.futures

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

/**
 * The listener that hands a finished [future]'s outcome to [callback]: its value to onSuccess, or
 * its failure (the cause of an ExecutionException) to onFailure. A copy of CameraX's private
 * Futures.CallbackListener, which app.bridge.CallbackDispatcher (kind 27) adds to the CameraX init
 * chain; [kind] 0 is that listener, the only one its caller asks for.
 */
@Suppress("UNCHECKED_CAST")
fun FutureListener(kind: Int, future: ListenableFuture<*>, callback: FutureCallback<*>): Runnable =
    Runnable {
        val valueCallback = callback as FutureCallback<Any?>
        val value: Any?
        try {
            value = Futures.getDone(future)
        } catch (e: ExecutionException) {
            valueCallback.onFailure(e.cause ?: e)
            return@Runnable
        } catch (e: RuntimeException) {
            valueCallback.onFailure(e)
            return@Runnable
        } catch (e: Error) {
            valueCallback.onFailure(e)
            return@Runnable
        }
        valueCallback.onSuccess(value)
    }
