/*
 * Holds one response and a callback, and hands the response to the callback when dispatched.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal class ResponseDispatcher(
    private val callback: (Response<*>) -> Unit,
    private val response: Response<*>
) {
    suspend fun dispatch() {
        callback(response)
    }
}
