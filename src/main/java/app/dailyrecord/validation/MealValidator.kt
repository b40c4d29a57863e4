package app.dailyrecord.validation

import android.content.Context
import android.os.Bundle
import com.google.common.reflect.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.dailyrecord3.MealRepository
import app.failures.ResponseFactory
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository as MealRepository2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * MealValidator: Valida y gestiona las comidas de un registro diario.
 *
 * Funcionalidades principales:
 * - Crea las comidas de un registro vacío basándose en las preferencias del usuario
 * - Actualiza el orden de las comidas
 * - Programa sincronizaciones para los cambios de orden
 */
class MealValidator(
    private val mealRepository: MealRepository,
    val workScheduler: DailyRecordSync,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val context: Context,
    private val mealUpdater: MealRepository2
) {
    /**
     * Valida y crea las comidas faltantes para un registro diario.
     * Solo crea comidas si el registro está vacío.
     *
     * @param dailyRecord Registro diario a validar
     * @param user Usuario dueño del registro
     * @return Par con el registro actualizado (si hubo cambios) y un booleano indicando si hubo cambios
     */
    suspend fun validateAndCreateMeals(
        dailyRecord: DailyRecord,
        user: User
    ): Response<Pair<DailyRecord?, Boolean>> {
        // Order defaults are fixed even when the record already has meals and the method returns
        // early.
        println("validateMeals")

        assignDefaultMealOrders(dailyRecord)

        // Si ya hay comidas, no hay nada que validar
        if (dailyRecord.mealProgress.meals.isNotEmpty()) return Response.Success(Pair(null, false))

        // Only reached when the record has no meals, so meal creation starts from an empty list.
        return try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            firebaseAnalytics.logEvent("mealsValidated", params)

            // Limpiar comidas existentes
            dailyRecord.mealProgress.meals.clear()

            println("validatingMealssssss ")
            // Crear nuevas comidas según las preferencias del usuario
            val meals = user.diet.getMealProportionsEnabled()
                .distinct() // Asegúrate de que no haya duplicados
                .map { position ->
                    Meal.createMeal(
                        dailyRecord = dailyRecord,
                        mealTypeToCreate = position,
                        user = user,
                        context = context
                    ).toMealModel(
                        userID = user.userID,
                        dailyRecordID = dailyRecord.dailyRecordID
                    )
                }
            
            // Reported on every successful creation path, not only on failure.
            FirebaseCrashlytics.getInstance().recordException(Failure.FirebaseError())
            println("cagandolaaaa")
            // Persistir comidas
            mealRepository.syncMeals(meals)
            // The in-memory record gets the created meals in the same order as the distinct
            // proportions.
            meals.map { it.toMeal()!! }.forEach { meal ->
                dailyRecord.mealProgress.meals.add(meal)
            }

            CoroutineScope(Dispatchers.IO).launch {

            }

            // The cast assumes success; an error response throws and is turned into an error
            // result by the catch.
            val syncResponse = dailyRecordRepository.fetchRecordById(dailyRecord.dailyRecordID)
            val updatedRecord = (syncResponse as Response.Success).data
            
            Response.Success(Pair(updatedRecord, true))
        } catch (e: Exception) {
            app.core.ResponseFactory.fromException(e)
        }
    }

    /**
     * Si todas las comidas comparten el mismo orden, asigna a cada una su orden predeterminado.
     *
     * @param dailyRecord Registro diario a validar
     */
    private suspend fun assignDefaultMealOrders(dailyRecord: DailyRecord) {
        // Runs only when all meals share one order value; an empty list gives zero distinct values
        // and is skipped, and a single meal always qualifies.
        if (dailyRecord.mealProgress.meals.map { it.order }.distinct().size != 1) return
        dailyRecord.mealProgress.meals.forEach { meal ->
            meal.order = MealProportions.orderByDefault(meal.mealTypeModel.id, context)
            mealUpdater.updateMeal(
                dailyRecord, meal
            )
        }
        // Programar sincronización de los cambios
        v_2.g0(workScheduler, dailyRecord.realRegistrationDate, "validate_meals_created")
    }
}
