package app.dailyrecord.validation

import android.util.Log
import app.sync3.DailyRecordRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import mathutil.StringUtils2
import java.util.Date

class TodayExercisesLoader(val repositories: DailyRecordRepository) {

    /** The exercise search's recent list: the user's latest logged exercises as search entries. */
    fun loadRecentExercises(): List<ExerciseSearchMenu> = loadTodayExercises().map { it.toExerciseSearchMenu() }

    fun loadTodayExercises(): List<SingleExercise> {
        return try {
            // No current user throws here and ends in an empty list.
            val user = repositories.userRepository.getCurrentUser()!!
            // Latest registration per exercise name, limited to the current user's record.
            val todayExercise =
                repositories.localRepository.getExercisesClasification().map { it.toSingleExercise() }
                    .groupBy { it.name }
                    .map { (_, exercises) -> exercises.maxByOrNull { it.registritationDateUTC }  ?: exercises.first()} 
                    .filter { StringUtils2.formatId(4, it.dailyRecordID) == user.id.takeLast(4) }
            // Grouping by name keeps one entry per exercise; on equal dates maxByOrNull keeps the
            // first.
            Log.d("singleExercises", todayExercise.toString())
            todayExercise

        } catch (e: Exception) {
            // Any failure gives an empty list, the same result as no exercises.
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Stores [exercises] logged on [date] in the single-exercise table (DailyRecordRepository2.saveExercises);
     * serves app.analytics.events.RefreshExerciseEffect's SaveSingleExercise, which then refreshes
     * the day. [date] is not used: each exercise names its daily record (as in saveExercise there).
     */
    fun saveExercise(date: Date, exercises: List<SingleExercise>): Response<Boolean> =
        repositories.saveExercises(exercises)
}
