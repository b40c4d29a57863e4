/*
 * Builds the handler that runs when a container type is picked: it records the type, opens the
 * custom-size dialog only for CUSTOM, and resets the number-of-servings text. That count is
 * defaultAmount unless that many containers would exceed totalVolume. In that case it is
 * totalVolume divided by the container volume, rounded down and at least 1; for example, a total
 * of 2000 with 500 per container and a default of 8 gives 4.
 */
package app.water

import androidx.compose.runtime.State
import app.meal.ContainerType
import app.plan.coroutines.PlanViewModel

internal fun waterCountHandler(
    isWaterVolumeCustom: Boolean,
    totalVolume: Double,
    defaultAmount: Double,
    planViewModel: PlanViewModel,
    waterUiState: State<WaterUIState>
): (ContainerType) -> Unit = { newType ->
            val isSelectedCustom = newType == ContainerType.CUSTOM

            val volume = waterUiState.value.defaultVolume(
                containerType = newType,
                customVisible = isWaterVolumeCustom
            )

            val newCount = (totalVolume / volume.toDouble())
                .toInt()
                .coerceAtLeast(1)
            // Se encarga de verificar si estás al tope de la capacidad de mililitros y establecer la cantidad de tomas
            // que equivalen los mililitros diarios
            val finalCount =
                if (defaultAmount * volume.toDouble() > totalVolume)
                    newCount
                else
                    defaultAmount.toInt()

            planViewModel.updateState(
                waterUiState.value.copy(
                    isCustomSizeDialogVisible = isSelectedCustom,
                    containerType = newType,
                    numberOfServingsText = finalCount.toString()
                )
            )

            if (newType == ContainerType.CUSTOM) {
                // Logged only for CUSTOM, after the state update.
                planViewModel.analyticsLogger.trackPlanWaterCustomTap()
            }
        }
