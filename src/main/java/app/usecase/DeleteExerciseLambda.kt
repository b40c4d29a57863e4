/*
 * Recalculates calories for the given day, normalized by DateUtils, then deletes the listed
 * exercises through the progress source. The recalculation always runs first, before any deletion.
 */
package app.usecase

import app.notifications4.DateUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class DeleteExerciseLambda(
    private val repository: ExerciseCalorieSync,
    private val date: Date,
    private val exerciseIds: List<String>,
) : SuspendingLambda<CoroutineScope, Unit> {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.calorieHelper.recalculateForDate(
            date = DateUtils.normalizeDate(date),
            reason = "delete_single_exercise",
        )

        // An empty id list skips the delete call; otherwise a new ArrayList copy of the ids is
        // passed.
        if (exerciseIds.isNotEmpty()) {
            repository.progressSource.deleteExercises(ArrayList(exerciseIds))
        }
    }
}
