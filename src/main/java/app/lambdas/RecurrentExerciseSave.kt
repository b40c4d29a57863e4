package app.lambdas

import app.exercise.search.HealthConnectViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import java.util.Date

/**
 * Saves [exercise] as a recurrent exercise on [date] (DelayedExerciseLaunch, on the IO
 * dispatcher) through the view model's recurrent-exercise repository; the day's refreshed record
 * reaches dailyRecordLiveData, as after a lifestyle exercise (SaveLifestyleExerciseAction).
 */
suspend fun HealthConnectViewModel.setRecurrentExercise(exercise: RecurrentExercise, date: Date) {
    val result = dumbActivityRepository.saveRecurrentExercise(exercise, date)
    if (result is Response.Success) dailyRecordLiveData.postValue(result.data as DailyRecord?)
}
