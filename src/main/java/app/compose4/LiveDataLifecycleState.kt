package app.compose4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/**
 * A [LiveData] (the menu view model's user) read as the ranking screen reads its flows: its value as
 * Compose state, [initialValue] until the first one arrives, observed while the screen's owner is started.
 */
@Composable
fun <T> LiveData<T>.collectAsStateWithLifecycle(initialValue: T): State<T> = observeAsState(initialValue)
