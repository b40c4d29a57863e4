package app.plan.coroutines

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import kotlinx.coroutines.CoroutineScope

/**
 * The synced exercise sheet's save as ExerciseActionHandler (6) launches it on the IO dispatcher: the
 * typed [caloriesText] (kJ when [isKJ]) becomes [exercise]'s override in the shown day, saved as
 * [PlanViewModel.saveExercise] saves it, and the sheet closes. Guess: a text that is no number saves nothing.
 */
class SaveBurnedCalories(
    private val caloriesText: String,
    private val isKJ: Boolean,
    private val viewModel: PlanViewModel,
    private val exercise: SyncExercise,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!UnitConverter.isNumeric(caloriesText.replace(',', '.'))) return
        val typed = UnitConverter.parseNumber(caloriesText)
        val calories = if (isKJ) UnitConverter.kjToKcal(typed) else typed
        val record = viewModel.dailyRecordState.value ?: return
        viewModel.syncExerciseUseCase.execute(record, exercise.copy(overrideBurnedCalories = calories))
            ?.let { viewModel.updateDailyRecord(it) }
        viewModel.closeExerciseSheet()
    }
}
