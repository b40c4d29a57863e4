package app.water

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel

/**
 * The water sheet's servings field (WaterBottomSheetContent's onNumberOfServingsChange, [kind] 1):
 * the same step as [numberOfServingsHandler]; [showVolumeLimitDialog] holds the limit dialog's flag.
 */
@Suppress("UNCHECKED_CAST")
class BannerAdapter(
    servingSize: Double,
    limit: Double,
    planViewModel: PlanViewModel,
    showVolumeLimitDialog: MutableState<*>,
    waterUiState: State<WaterUIState>,
    val kind: Int,
) : (String) -> Unit by numberOfServingsHandler(
    servingSize, limit, planViewModel, showVolumeLimitDialog as MutableState<Boolean>, waterUiState
)
