package app.menu.coroutines

import app.usecase.MigrateCustomDailyRecords
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/*
 * Names that the menu's coroutines call on UserDataViewModel, for what it already holds.
 */

/** The menu view model's user data: the User its user stream and user repository give (emitResponse emits fetchUser's data). */
typealias UserData = User

/** The custom daily-record migration the view model holds, under the name FetchResponseEmitLambda calls it by. */
val UserDataViewModel.notificationRepository: MigrateCustomDailyRecords get() = useCase

/** Migrates the records (daily records; the lambda keeps its list untyped). */
@Suppress("UNCHECKED_CAST")
suspend fun MigrateCustomDailyRecords.migrateRecords(records: List<Any?>): Response<Boolean> =
    invoke(records as List<DailyRecord>)
