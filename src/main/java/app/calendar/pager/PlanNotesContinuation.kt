package app.calendar.pager

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The show/hide effect of NutritionScoreShareSheet, keyed on [isVisible]: [SheetToggleLambda] (shown: the
 * sheet expands; hidden: it hides). [completion] is the compiled lambda's continuation slot, always null here.
 */
class PlanNotesContinuation(
    isVisible: Boolean,
    sheetState: SheetState,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    private val effect = SheetToggleLambda(isVisible, sheetState)

    override suspend fun invoke(scope: CoroutineScope) = effect(scope)
}
