package app.exercise.search

import app.exercise2.SetExerciseOffConfigurationUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import lifestyle.SetLifestyleConfigurationUseCase
import java.util.Date

/** The named form of [SetExerciseOffConfigurationUseCase.invoke] that LoadDailyRecordAction calls. */
suspend fun SetExerciseOffConfigurationUseCase.execute(date: Date): Response<Pair<User, DailyRecord>> =
    invoke(date)

/** The named form of [SetLifestyleConfigurationUseCase.invoke] that SaveLifestyleExerciseAction calls. */
suspend fun SetLifestyleConfigurationUseCase.execute(
    lifestyleExercise: LifestyleExercise,
    date: Date,
    user: User,
): Response<Pair<User, DailyRecord>> = invoke(lifestyleExercise, date, user)
