/*
 * Matches the sheet to the owner's isVisible flag, showing it when true and hiding it otherwise.
 * Each call suspends while the sheet animates.
 */
package app.meal.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class ToggleActionLambda(
    private val owner: NutrientSelectorUiState,
    private val action: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.owner.isVisible) {
            action.show()
        } else {
            action.hide()
        }
    }
}
