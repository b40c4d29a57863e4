/*
 * After a 300 ms pause, reports the tag under the proteins key, publishes the state with the
 * proteins error set, then opens the paywall.
 */
package app.calendar.selection

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import kotlinx.coroutines.delay

private class ProteinsTagAction(
    private val callback: (TextChangedEvent) -> Unit,
    private val tag: String,
    private val onStateChanged: (FoodUiState) -> Unit,
    private val state: FoodUiState
) {
    suspend operator fun invoke() {
        delay(300)
        callback(TextChangedEvent("TAG_PROTEINS", tag))
        val newState = state.copy(
            showProteinsError = true
        )
        // The listener gets the copy first, and only then does the paywall navigation run.
        onStateChanged(newState)
        state.navigateToPaywall()
    }
}
