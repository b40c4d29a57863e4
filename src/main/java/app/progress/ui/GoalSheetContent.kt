/*
 * Builds the body of the steps goal bottom sheet: a one-off AnimatedArcContent effect, then
 * StepsGoalContent with the current steps state. Confirming a goal or dismissing launches a job in
 * scope that hides sheetState, waits 500 ms, then calls onGoalValueFinal and onHide, or onHide
 * alone.
 */
package app.progress.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

class GoalSheetContent(
    val stepsState: MutableState<StepsGoalUIState?>?,
    val simpleSheetRef: Ref.ObjectRef<Any?>,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onGoalValueFinal: (Long) -> Unit,
    val onHide: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        sheetScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }

        (@Composable { LaunchedEffect(Unit, AnimatedArcContent(stepsState, null, simpleSheetRef) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)

        // The third callback stores its argument in simpleSheetRef, the reference also given to
        // AnimatedArcContent.
        StepsGoalComposables.StepsGoalContent(
            stepsState?.value,
            { value -> scope.launch(block = DelayedValueAction(sheetState, onGoalValueFinal, value, onHide)) },
            { simpleSheetRef.element = it },
            { scope.launch(block = DelayedAction(sheetState, onHide)) },
            composer,
            0
        )
    }
}
