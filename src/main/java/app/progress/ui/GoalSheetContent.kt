package app.progress.ui

import S0.b3
import X0.Q_2
import X0.i0_2
import X0.q_2
import X0.v_2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import s0.z_2

/**
 * Sheet body for the steps goal that draws the animated arc, then the goal content whose confirm
 * and dismiss actions close the sheet first.
 */
class GoalSheetContent(
    val stepsState: i0_2<StepsGoalUIState?>?,
    val simpleSheetRef: Ref.ObjectRef<Any?>,
    val scope: CoroutineScope,
    val sheetState: b3,
    val onGoalValueFinal: (Long) -> Unit,
    val onHide: () -> Unit,
) : Function3<z_2, q_2, Int, Unit> {

    override fun invoke(
        sheetScope: z_2,
        composer: q_2,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && (composer as v_2).J()) {
            composer.d0()
            return
        }

        Q_2.e(composer, Unit, AnimatedArcContent(stepsState, null, simpleSheetRef))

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
