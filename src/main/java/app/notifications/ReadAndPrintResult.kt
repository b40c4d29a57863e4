/*
 * Runs fetchResponse(host) on the IO dispatcher and prints its Response: the Boolean data on
 * success, or the failure's message on error.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Method Object that runs on IO dispatcher and prints result. */
class ReadAndPrintResult(private val host: NotificationsViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) { fetchResponse(host) }
        // Success data must be a Boolean, or the cast throws.
        when (result) {
            is Response.Success<*> -> println((result.data as Boolean).toString())
            is Response.Error -> println(result.failure.message.toString())
        }
    }
}
