/*
 * Loads coach suggestions on the IO dispatcher. On success it waits 300 ms, then puts them into
 * photoState, or an empty list when the data is null. On error it passes the failure to
 * handleFailure and prints its stack trace.
 */
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.notifications4.toSnapshotList
import androidx.compose.runtime.snapshots.SnapshotStateList as DateList

suspend fun CoachChatViewModel.fetchCoachSuggestions() {
    val response = withContext(Dispatchers.IO) {
        chatRepository.dailyRecordService.getSuggestions()
    }

    when (response) {
        is Response.Success -> {
            delay(300)

            photoState.value = response.data?.toSnapshotList() ?: DateList()

            println("SUGGESTIONS ${photoState.value}")
        }

        is Response.Error -> {
            handleFailure(response.failure)
            response.failure.printStackTrace()
        }
    }
}
