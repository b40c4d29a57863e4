package app.water

import androidx.compose.runtime.State
import app.meal.ContainerType
import app.plan.coroutines.PlanViewModel

/**
 * The water sheet's container pick (WaterBottomSheetContent's onSelectContainerType): the same step
 * as [waterCountHandler], with its arguments in the same order.
 */
class AxisLabelFunction(
    isWaterVolumeCustom: Boolean,
    totalVolume: Double,
    defaultAmount: Double,
    planViewModel: PlanViewModel,
    waterUiState: State<WaterUIState>,
) : (ContainerType) -> Unit by waterCountHandler(isWaterVolumeCustom, totalVolume, defaultAmount, planViewModel, waterUiState)
