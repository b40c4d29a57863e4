/*
 * After a 300 ms pause, reports the tag under the carbs key, publishes the state with the carbs
 * error set, then opens the paywall.
 */
package app.calendar.selection

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import kotlinx.coroutines.delay

private class CarbsTagAction(
    private val callback: (TextChangedEvent) -> Unit,
    private val tag: String,
    private val onStateChanged: (FoodUiState) -> Unit,
    private val state: FoodUiState
) {
    suspend operator fun invoke() {
        delay(300)
        callback(TextChangedEvent("TAG_CARBS", tag))
        val newState = state.copy(
            showCarbsError = true
        )
        onStateChanged(newState)
        // This is called on the captured state, not on newState.
        state.navigateToPaywall()
    }
}
