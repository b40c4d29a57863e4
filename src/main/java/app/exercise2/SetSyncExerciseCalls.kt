package app.exercise2

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

/**
 * The named form of [SetSyncExerciseConfigUseCase.invoke] that the Health Connect screen's sync
 * actions (SyncExerciseLambda, SyncExercisesAction) call: applies [healthSyncType] on [date].
 */
suspend fun SetSyncExerciseConfigUseCase.setSyncExercise(healthSyncType: String, date: Date): Response<Pair<User, DailyRecord>> =
    invoke(healthSyncType, date)
