/*
 * Builds text handlers for the serving size and the number of servings that multiply the entry by
 * the other factor and check the result against limit. Over the limit, nothing is stored and
 * showVolumeLimitDialog is set; otherwise the raw text is stored.
 */
package app.water

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel

internal fun customServingSizeHandler(
    numberOfServings: Double,
    limit: Double,
    planViewModel: PlanViewModel,
    showVolumeLimitDialog: MutableState<Boolean>,
    waterUiState: State<WaterUIState>
): (String) -> Unit = { newText ->
            val count = (newText.toDoubleOrNull() ?: 1.0).coerceAtLeast(1.0)

            if (count * numberOfServings > limit) {
                showVolumeLimitDialog.value = true
            } else {
                planViewModel.updateState(
                    waterUiState.value.copy(customServingSizeText = newText)
                )
            }
        }

/**
 * Text that is empty or not a whole number counts as 1 for the check but is stored as typed; with
 * servingSize 250 and limit 2000, "9" gives 2250 and shows the dialog.
 */
internal fun numberOfServingsHandler(
    servingSize: Double,
    limit: Double,
    planViewModel: PlanViewModel,
    showVolumeLimitDialog: MutableState<Boolean>,
    waterUiState: State<WaterUIState>
): (String) -> Unit = { newText ->
            val count = (newText.toIntOrNull() ?: 1).coerceAtLeast(1)

            if (count * servingSize > limit) {
                showVolumeLimitDialog.value = true
            } else {
                planViewModel.updateState(
                    waterUiState.value.copy(numberOfServingsText = newText)
                )
            }
        }
