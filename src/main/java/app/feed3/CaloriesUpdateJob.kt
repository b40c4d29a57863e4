package app.feed3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job

/**
 * The share screen's holder of its running sheet update (ResetStateCoroutine cancels and clears it).
 * Guess: [updateJob] is the running update, [pendingUpdate] the one queued behind it, [uiState] the sheet content.
 */
class CaloriesUpdateJob {
    var updateJob: Job? = null
    var pendingUpdate: Any? = null
    val uiState: MutableState<HostFragment> = mutableStateOf(HostFragment())
}
