/*
 * Retargets stored meals to the user's current diet meal proportions and then persists the user.
 * invoke loads the daily records from today to dateFromOffset(120). For each record and each
 * proportion it builds a Meal with Meal.createMeal, copies that meal's targets and order onto the
 * record's meal of the same type, and saves it through mealRepository. It then keeps only the meal
 * types with a non-zero proportion as selectedMealTypes and saves the user both whole and as a
 * field map. Last, it starts a detached IO coroutine that calls updateMasterObvaBex and launches a
 * sync for each day from today to the last record's date.
 */
package app.diet.sync

import android.content.Context
import android.util.Log
import app.evroVan.ObvaBexMasterUpdater
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.NotificationSchedulerImpl as NotificationScheduler
import app.sync3.UserRepository
import app.dailyrecord3.DailyRecordRepository
import app.notifications4.normalized
import app.util2.Helpers.today
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class UpdateMealPercentageUseCase(
    private val userRepository: UserRepository,
    notificationScheduler: NotificationScheduler,
    private val dailyRecordSync: DailyRecordSync,
    private val obvaBexUpdater : ObvaBexMasterUpdater,
    private val dailyRecordRepository: DailyRecordRepository,
    private val dailyRecordRepository2: DailyRecordRepository2,
    private val mealRepository: MealRepository,
    private val context: Context
) {
    suspend operator fun invoke(
        user: User
        ) {

        val editor = userRepository.preferences
        // The popup flag is marked only when it reads 0 or -1, and any other value is left
        // unchanged.
        if (editor.showPopupPreferencesHasChanged == 0 || editor.showPopupPreferencesHasChanged == -1) {
            editor.markPopupPreferencesChanged()
        }

        val today = today()
        val upperLimit = dateFromOffset(120)

        // On Response.Error the list is empty, so no meal is retargeted, but the user fields below
        // are still rewritten and the background sync still runs.
        val dailyRecords = dailyRecordRepository2
            .getDailyRecords(
                withDataTraining = true,
                startDate = today,
                endDate   = upperLimit
            )
            .let { async ->
                when (async) {
                    is Response.Success -> async.data
                    is Response.Error   -> emptyList()
                }
            }
        println("NEW PROPORTIONS ${user.diet.mealProportions}")
        dailyRecords.forEach { dailyRecord ->
            user.diet.mealProportions.forEach { mealProportions ->
                val newMealCreated = Meal.createMeal(dailyRecord, mealProportions.mealType, user, context)
                Log.d("UpdateMealPercentageUseCase", "newMealCreated ${newMealCreated.targetCalories} dailyRecord ${newMealCreated.dailyRecordID}")
                // Meals are matched by meal type id, and find returns the first match. A
                // proportion whose type has no meal in this record is skipped, so no meal is ever
                // added here.
                val mealFound = dailyRecord.mealProgress.meals.find { it.mealTypeModel.id == newMealCreated.mealTypeModel.id }
                Log.d("UpdateMealPercentageUseCase","dailyRecord.mealProgress.meals ${dailyRecord.mealProgress.meals.map { it.mealTypeModel.id }}")
                if (mealFound != null) {
                    mealFound.apply {
                        targetCalories = newMealCreated.targetCalories
                        targetProteins = newMealCreated.targetProteins
                        targetCarbs = newMealCreated.targetCarbs
                        targetFats = newMealCreated.targetFats
                        order = newMealCreated.order
                    }
                    Log.d("UpdateMealPercentageUseCase", "targetCalories ${newMealCreated.targetCalories} dailyRecord ${newMealCreated.dailyRecordID}")
                    mealRepository.updateMeal(dailyRecord, mealFound)
                }
            }
        }
        // Order is kept, so breakfast 0.3, snack 0, lunch 0.4 and dinner 0.3 give [breakfast,
        // lunch, dinner].
        val selectedMeals = user.diet.mealProportions
            .filter { it.proportion != 0f }
            .map { it.mealType }

        user.diet.selectedMealTypes = ArrayList(selectedMeals)

        // Extraer los campos actualizados del usuario
        val selectedMealsUp = user.diet.selectedMealTypes
        val numberOfMeals         = user.diet.numberOfMeals
        val mealProportions       = user.diet.mealProportions

        // Crear el mapa de actualización
        val updates = hashMapOf<String, Any?>(
            "selectedMeals"     to selectedMealsUp,
            "cantMeals"         to numberOfMeals,
            "mealProportions"   to mealProportions
        )

        // Marcar necesidad de actualizar la lista de la compra
        user.shoppingList.needsUpdate = true

        // Guardar cambios del usuario
        userRepository.updateUser(user,"UpdateMealPercentageUseCase")

        // These are the same values that updateUser just received, stored under the keys
        // selectedMeals, cantMeals and mealProportions.
        userRepository.updateUserFields(updates)

        // Sincronizar con el plan maestro y DailyRecords en un hilo IO
        CoroutineScope(Dispatchers.IO).launch {
            obvaBexUpdater.updateMasterObvaBex(user)
            val lastRecord = dailyRecordRepository.getLastRecord()
            val calendar = Calendar.getInstance()
            calendar.time = Date().normalized()
            // Both dates go through normalized() before they are compared. If the last record is
            // two days after today, the sync runs for today, +1 and +2. If it is before today, the
            // loop body never runs.
            while (calendar.time <= lastRecord.registrationDate.normalized()) {
                dailyRecordSync.launchSync(calendar.time, "update_meal_percentage")
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

    /** The same update as [invoke], under the name UpdateMealCardPreferencesUseCase calls it by. */
    suspend fun updateMealPercentages(user: User) = invoke(user)
}
