package app.progress.actions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.taldaria.SharePlanViewModel

/**
 * The pointer input of the share-plan calendar's cells that cannot be toggled (MealDayItem, [kind] 1:
 * the padding cells, [kind] 2: past days). Guess: as the meal suggestion sheet's DayRowItemLambda does,
 * a press only runs the press callback built from the same view model and kind ([ShareSuspendLambda]),
 * so it never toggles the day.
 */
class DayTapGesture(
    val viewModel: SharePlanViewModel,
    val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val onPress = ShareSuspendLambda(viewModel, kind)
        detectTapGestures(onPress = { onPress(this, it) })
    }
}
