/*
 * Inserts a recurrent exercise for a date and returns the daily record for that date, fetched
 * after the insert. An exception from either step is returned as Response.Error instead of being
 * thrown.
 */
package app.exercise2

import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import java.util.Date

class RecurrentExerciseRepository(
    private val dataSource: DailyRecordRepository2
) {

    suspend fun saveRecurrentExercise(exercise: RecurrentExercise, date: Date): Response<*> {
        return try {

            dataSource.insertRecurrentExercise(exercise, date)

            dataSource.fetchDailyRecord(date)
        } catch (e: Exception) {

            Response.Error(e)
        }
    }
}
