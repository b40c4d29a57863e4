package app.callbacks

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

/**
 * The listener AppComposablesKt's addCallback adds to [future] (kind 12): once the future is done it hands its
 * value to [callback], or the failure's cause, as Guava's Futures.addCallback listener does.
 */
class CallbackRunnable(
    val kind: Int,
    val future: ListenableFuture<*>,
    val callback: FutureCallback<Any?>,
) : Runnable {
    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        } catch (e: Error) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
