package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise

/**
 * Takes the active daily record, when it exists:
 * syncs the exercise into it with the exercise sync engine
 * and marks loading.
 */
suspend fun syncExercise(viewModel: PlanViewModel, exercise: SyncExercise) {
    // Without an active record nothing is synced and loading stays unchanged.
    val record = viewModel.dailyRecordState.value ?: return
    viewModel.syncExerciseEngine.syncExercise(record, exercise)
    // Loading is turned on after the sync call returns.
    viewModel.setKtLoading(true)
}
