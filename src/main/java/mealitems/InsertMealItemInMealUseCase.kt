package mealitems

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import app.format.GlobalLoadingManager
import app.notifications4.toArrayList
import app.usecase.FoodNutrientsMigrationUseCase
import usecases.ItemSyncUseCase
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Caso de uso para insertar un mealItem en una comida.
 */
class InsertMealItemInMealUseCase(
    private val mealItemRepository: MealRepository,
    private val dailyRecordRepository: UserRepository2,
    private val analytics: DailyRecordSync,
    private val dailyRecordStore: DailyRecordRepository2,
    mealItemSync: ItemSyncUseCase,
    private val foodNutrientsMigrationUseCase: FoodNutrientsMigrationUseCase,
    private val globalLoadingManager: GlobalLoadingManager
) {
    /** The app-wide loading indicator that the insertion turns on, for the screens that show it (the coach chat). */
    val loadingManager: GlobalLoadingManager get() = globalLoadingManager

    suspend fun insertMealItem(
        mealItems: ArrayList<MealItem>,
        meal: Meal,
        showError: Boolean,
        actualizarLista: Boolean
    ): Response<DailyRecord?> {
        return try {
            // 1. Migrar nutrientes de cada item si es necesario
            globalLoadingManager.showLoading()
            // A failed migration keeps the original item, so a single failure never stops the
            // insert.
            val migratedItems = mealItems.map { item ->
                when (val migrationResult = foodNutrientsMigrationUseCase.migrateItem(item)) {
                    is Response.Success -> migrationResult.data
                    is Response.Error -> {
                        // Si la migración falla, usar el item original y continuar
                        item
                    }
                }
            }.toArrayList()
            // This is skipped if the migration throws, and then the loader stays visible.
            globalLoadingManager.hideLoading()
            
            // 2. Hacer la operación crítica primero: insertar items
            val criticalResult =
                mealItemRepository.insertItems(migratedItems, meal, showError, actualizarLista)

            when (criticalResult) {
                is Response.Success -> {
                    val dailyRecordUpdated = criticalResult.data.dailyrecord

                    // 3. Marcar needsUpdate = true y guardar usuario
                    val user = dailyRecordRepository.getCurrentUser()
                    user?.shoppingList?.needsUpdate = true
                    // This throws when there is no current user; the catch below turns that into
                    // an error response, even though the items were already inserted.
                    dailyRecordRepository.updateUser(user!!, "InsertMealItemInMealUseCase")

                    // 4. Marcar como generado y guardar
                    dailyRecordUpdated.isGenerated = true
                    // The record is saved before it is reloaded below, so the reload returns the
                    // generated flag.
                    dailyRecordStore.saveDailyRecord(dailyRecordUpdated)

                    // Fire-and-forget: analytics failures never reach the caller or the catch
                    // below.
                    CoroutineScope(Dispatchers.IO).launch {
                        // 5. TAREAS SECUNDARIAS EN BACKGROUND

                        // Analytics (no crítico)
                        val registrationDate = dailyRecordUpdated.fetchRealRegistrationDate(user.userID)
                        analytics.launchSync(registrationDate, "insert_meal_item_in_meal")
                    }
                    // 6. Retornar inmediatamente
                    val dailyRecord = dailyRecordStore.getDailyRecord(dailyRecordUpdated.dailyRecordID)
                    // A failed reload still counts as success, just with a null record.
                    val dailyRecordRefreshed = when (dailyRecord) {
                        is Response.Success -> dailyRecord.data
                        is Response.Error -> null
                    }
                    Response.Success(dailyRecordRefreshed)
                }

                is Response.Error -> {
                    // The repository's error is passed through unchanged, and no user or daily
                    // record changes are made.
                    criticalResult
                }
            }
        } catch (e: Exception) {
            // Any exception from the steps above becomes an error response instead of being
            // thrown.
            Response.Error(e)
        }
    }


    /**
     * Inserts the items of [meal] into it ([insertMealItem] without an error message, refreshing
     * the list), as CalendarViewModel.updateMeal calls it. Guess: [user] is not needed, since
     * [insertMealItem] reads the current user itself.
     */
    suspend operator fun invoke(meal: Meal, user: User?): Response<DailyRecord?> =
        insertMealItem(meal.fetchMealItems().toArrayList(), meal, false, true)

    /**
     * Guess: the plan's paste over a copied menu (insertMealItem in app.plan.coroutines): the copied items
     * [mealItemsOld] are removed and [mealItemNew] goes into [meal] in their place ([insertMealItem]); the
     * answer holds the refreshed day and the new item. [date] is the day shown, which [meal] already names.
     */
    suspend operator fun invoke(
        mealItemNew: MealItem,
        mealItemsOld: List<MealItem>,
        date: java.util.Date,
        meal: Meal
    ): Response<com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse> {
        // Removed locally, then on the server without waiting, as DeleteMealItemsFromMealsUseCase removes items.
        mealItemRepository.removeItems(mealItemsOld)
        CoroutineScope(Dispatchers.IO).launch { mealItemRepository.syncRemovedItems(mealItemsOld) }
        return when (val result = insertMealItem(arrayListOf(mealItemNew), meal, false, true)) {
            is Response.Success -> result.data?.let {
                Response.Success(
                    com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse(it, listOf(mealItemNew))
                )
            } ?: Response.Error(IllegalStateException("No daily record after the insert"))
            is Response.Error -> result
        }
    }
}
