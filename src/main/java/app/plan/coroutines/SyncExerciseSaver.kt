/*
 * Saves a synced exercise against the active daily record, then refreshes the plan; does nothing
 * without an active record.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncExerciseSaver(
    viewModel: PlanViewModel,
    syncExercise: SyncExercise,
    isUpdating: Boolean
) {
    val activeDailyRecord = viewModel.planState.value.activeDailyrecord
        ?: return
    viewModel.syncExerciseUseCase.execute(activeDailyRecord, syncExercise)
    viewModel.refresh(isUpdating)
}
