/*
 * Renders a dialog body as a composable lambda for animated visibility content. Invoking it draws
 * StatsSection with the selected mode, edited plans, kJ flag and calorie unit label from
 * dialogData, plus the confirm and dismiss callbacks, which are passed through unchanged. The mode
 * field only changes the layout around that section.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.lambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calorie.CalorieMacroTrackingSummaryUiState
import app.ui.stats.StatsSection

class ActionDialogContent(
    val dialogData: CalorieMacroTrackingSummaryUiState,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val mode: Int
): @Composable (AnimatedVisibilityScope) -> Unit{
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // Mode 0 wraps the section in a Column with a 16.dp spacer above it. Every other value,
        // negative ones included, draws the same section with no top gap.
        when (mode) {
            0 -> {
                // Stats section in a column below a top spacer
                Column{
                    Spacer(modifier = Modifier.height(16.dp))
                    StatsSection(
                        dialogData.selectedMode,
                        dialogData.editedPlans,
                        dialogData.isKj,
                        dialogData.calorieUnitLabel,
                        onConfirm,
                        onDismiss
                    )
                }
            }

            else -> {
                // Other modes
                StatsSection(
                    dialogData.selectedMode,
                    dialogData.editedPlans,
                    dialogData.isKj,
                    dialogData.calorieUnitLabel,
                    onConfirm,
                    onDismiss
                )
            }
        }
    }
}
