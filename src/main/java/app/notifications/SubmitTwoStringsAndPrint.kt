/*
 * Sends first and second through SubmitTwoStrings on the IO dispatcher and prints the outcome.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitTwoStringsAndPrint(
    private val host: NotificationsViewModel,
    private val first: String,
    private val second: String
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) { SubmitTwoStrings(host, first, second).invoke() }
        // SubmitTwoStrings only returns Success(true), so this branch prints true, and any
        // exception it caught prints its message.
        when (result) {
            is Response.Success -> println((result.data as Boolean).toString())
            is Response.Error -> println(result.failure.message.toString())
        }
    }
}
