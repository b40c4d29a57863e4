/*
 * Copies a meal's items from another day into the meal of the given date and returns the updated
 * daily record. Each item first goes through the migration use case and then gets a new meal UID
 * and unique ID. Only eaten items are ordered against the matching meal of the passed record and
 * saved locally. After saving, the record for the date is refetched, its matching meal is flagged,
 * and the record is saved and passed to the meal repository. A remote sync is then started in the
 * background, and any thrown exception becomes an error response.
 */
package app.usecase

import android.util.Log
import app.format.GlobalLoadingManager
import app.notifications4.ListUtils
import app.planner.MealWithItems
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import app.failures.toResponseFailure as asErrorResponse
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MealCopier(
        private val mealRepository: MealRepository,
        private val planSource: UserRepository2,
        private val dailyRecordRepository: DailyRecordRepository2,
        private val remoteDataSource: DailyRecordSync,
        analyticsLogger: AnalyticsLogger,
        private val mealStore: AnalyticsLogger,
        private val migrationUseCase: FoodNutrientsMigrationUseCase,
        private val globalLoadingManager: GlobalLoadingManager,
) {

    suspend fun copyFromYesterday(
            mealWithItems: MealWithItems,
            date: Date,
            dailyRecord: DailyRecord
    ): Response<InsertMealItemMealResponse> {
        return try {
            // The `!!` throws when there is no current user, and the catch below turns that into
            // an error response.
            val user = planSource.getCurrentUser()!!
            val mealFromYesterday = mealWithItems.meal

            // 1. Migrar cada MealItem de ayer a las fuentes de datos actuales
            val migratedItems =
                    mealWithItems.mealItems.map { mealItem ->
                        when (val migrated = migrationUseCase.migrateItem(mealItem)) {
                            is Response.Success -> migrated.data
                            // En caso de error, usar el item original
                            is Response.Error -> mealItem
                        }
                    }

            // 2. Reemplazar los mealItems con los items migrados
            mealWithItems.mealItems = migratedItems

            globalLoadingManager.hideLoading()

            // All copies share one meal UID built from user, target date and yesterday's meal
            // type, so they land in the same meal on the new date.
            mealWithItems.mealItems.forEach { mealItem ->
                mealItem.mealUID =
                        MealModel.generateMealModelID(
                                user.userID,
                                date,
                                mealFromYesterday.mealTypeModel.id
                        )
                // A fresh UUID keeps the copies from sharing an ID with yesterday's items.
                mealItem.uniqueID = UUID.randomUUID().toString()
            }
            println("===== INSERTANDO  " + mealWithItems.mealItems.map { it.name } + " =====")

            // Uneaten items are still logged below but are never saved.
            val incoming = ListUtils.copyList(mealWithItems.mealItems.filter { it.isEaten })
            // first() throws on an empty item list, and the target meal is looked up by the first
            // item's mealID2.
            val mealId2 = mealWithItems.mealItems.first().mealID2
            val targetMeal =
                    dailyRecord.mealProgress.meals.firstOrNull {
                        it.id == mealId2
                    }
            val targetMealId = targetMeal?.mealTypeModel?.id
            val existingOrders = targetMeal?.fetchMealItems()?.map { it.order }
            Log.d(
                    "MealOrder",
                    "copyFromYesterday mealId=$targetMealId " +
                            "existingOrders=$existingOrders " +
                            "incomingOrdersBefore=${incoming.map { "${it.name}:${it.order}" }}"
            )
            // When no meal matches, ordering is skipped, but the `!!` at the save throws and the
            // method returns an error.
            targetMeal?.addOrderToNewItems(incoming)
            Log.d(
                    "MealOrder",
                    "copyFromYesterday mealId=${targetMeal?.mealTypeModel?.id} " +
                            "assignedOrders=${incoming.map { "${it.name}:${it.order}" }}"
            )
            // The remote upload is suppressed here because the sync launched at the end covers it.
            when (val insertMealItemsMealResponse =
                            mealRepository.saveMealItems(
                                    ListUtils.copyList(incoming),
                                    targetMeal!!,
                                    addMealToPlan = true,
                                    shouldUploadRemotely = false
                            )
            ) {
                is Response.Error ->
                        return Response.Error(
                                insertMealItemsMealResponse.failure
                        )
                is Response.Success -> {
                    val data: InsertMealItemMealResponse =
                            insertMealItemsMealResponse.data

                    // A mealId of 0 passes true to logCopyFromDay, and any other id passes false.
                    if (mealWithItems.mealId == 0) {
                        mealStore.logCopyFromDay(mealWithItems.mealItems, true)
                    } else {
                        mealStore.logCopyFromDay(mealWithItems.mealItems, false)
                    }
                    // Refrescar el DailyRecord recien copiado
                    val refreshedResponse = dailyRecordRepository.fetchDailyRecord(date)
                    var data2: DailyRecord? = null

                    when (refreshedResponse) {
                        is Response.Success -> data2 = refreshedResponse.data
                        is Response.Error ->
                                return Response.Error(refreshedResponse.failure)
                    }
                    val refreshMeal =
                            data2!!.mealProgress.meals.firstOrNull {
                                // This match compares against mealTypeModel.id, while the earlier
                                // lookup used id.
                                it.mealTypeModel.id == mealWithItems.mealId
                            }
                    if (refreshMeal != null) {
                        refreshMeal.didDismissCopyView = true
                    }
                    dailyRecordRepository.saveDailyRecord(data2)

                    mealRepository.updateMealsFromRecord(data2)
                    // The sync runs in a new scope that is not awaited, so success returns before
                    // it finishes and its failures bypass this catch.
                    CoroutineScope(Dispatchers.IO).launch {
                        remoteDataSource.launchSync(date, "update_daily_record_remote")
                    }
                    // The response keeps the insert data but carries the refreshed record.
                    val response = data.copy(dailyrecord = data2)

                    return Response.Success(response)
                }
            }
        } catch (e: Exception) {
            e.asErrorResponse(e)
        }
    }
}
