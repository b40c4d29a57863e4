package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Method Object that runs on IO dispatcher and prints the boolean result or the error message.
 */
class FetchByKeyAndPrint(private val host: NotificationsViewModel, private val key: String) {
    suspend operator fun invoke() {
        // The fetch runs on the IO dispatcher, so a blocking call inside the API does not stall
        // the caller's thread.
        val result = withContext(Dispatchers.IO) { FetchByKey(host, key).invoke() }
        // Success data must be a Boolean or the cast throws; an Error with a null message prints
        // "null".
        when (result) {
            is Response.Success -> println((result.data as Boolean).toString())
            is Response.Error -> println(result.failure.message.toString())
        }
    }
}
