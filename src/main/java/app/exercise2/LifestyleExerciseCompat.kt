package app.exercise2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import java.util.Date

/**
 * [LifestyleExercise]'s constructor under the names SetSyncExerciseConfigUseCase gives its seven
 * arguments. They are the constructor's seven parameters in the same order and of the same types
 * (uid, uniqueID, dailyRecordID, creationDateUTC, isStrength, burnedCalories,
 * defaultLifestyleLevelRaw), so the values go on by position: the default lifestyle it saves has
 * an empty uniqueID and dailyRecordID, is no strength exercise, and burns [calories].
 */
fun LifestyleExercise(
    id: Int,
    title: String,
    message: String,
    date: Date,
    isSync: Boolean,
    calories: Double,
    lifestyleId: String,
): LifestyleExercise = LifestyleExercise(id, title, message, date, isSync, calories, lifestyleId)
