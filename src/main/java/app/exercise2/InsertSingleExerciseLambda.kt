/*
 * Records one SingleExercise: invoking it normalizes the stored date to start of day, passes it
 * with the session and a fixed label to v_2.g0, then saves the exercise.
 */
package app.exercise2

import app.notifications4.DateUtils
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import java.util.Date

class InsertSingleExerciseLambda(private val useCase: ExerciseRecordUpdater, private val date: Date, private val exercise: SingleExercise) {
    suspend operator fun invoke() {
        val normalizedDate = DateUtils.startOfDay(date)
        v_2.g0(useCase.userSession, normalizedDate, "insert_single_exercise")
        useCase.syncManager.saveSingleExercise(exercise)
    }
}
