package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Guess: the header row of WidgetListLambda kind 7: shows [item]; [uiState] declares nothing to show yet. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun UiStateHeader(item: Any?, uiState: ChatUiState) {
    Text(item.toString())
}
