/*
 * Times a suspended request: the start-time producer and the request run as sibling coroutines,
 * and the outcome goes to one of two callbacks.
 */
package app.location.permission

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object RequestRunner {
    // Runs both producers concurrently, then reports the outcome together with the start time.
    suspend fun <T : Any> execute(
        getStartTime: suspend () -> Long,
        request: suspend () -> Response<T?>,
        onSuccess: suspend (startTimeMs: Long, data: T?) -> Unit,
        onError: suspend (startTimeMs: Long, error: Response.Error) -> Unit
    ) = coroutineScope {
        val startAsync = async { getStartTime() }
        val requestAsync = async { request() }

        // Both awaits finish before any callback runs. If either producer throws, coroutineScope
        // cancels the other and rethrows.
        val startTime = startAsync.await()
        when (val response = requestAsync.await()) {
            is Response.Success -> onSuccess(startTime, response.data)
            is Response.Error -> onError(startTime, response)
        }
    }
}
