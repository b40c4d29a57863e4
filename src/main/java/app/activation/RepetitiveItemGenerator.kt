/*
 * Expands a repeating meal item into concrete copies inside matching daily records. It first saves
 * the RepetitiveRegularItem remotely and returns that error if the save fails. Next it converts
 * the item's UTC dates to local dates and keeps the daily records, fetched for today's date, whose
 * registration day is one of them. In each kept record, every meal whose type is selected gets a
 * fresh clone with new IDs, reset flags and a meal UID. The clones are inserted locally in one
 * batch, and the processed dates go to a background InsertRepetitiveItemLambda. Exceptions become
 * an error response through ResponseFactory.
 */
package app.activation

import app.notifications4.cloneForRepetitive
import app.notifications4.toDateOnly
import app.notifications4.toSystemZoneFromUtc
import app.core.ResponseFactory
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RepetitiveItemGenerator(
    val mealRepository: DailyRecordSync,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val regularItemRepository: MealRepository,
    private val remoteSource: AuthRepository2,
    private val userRepository: UserRepository2,
) {

    // Genera y guarda RegularItems para todas las fechas del objeto
    suspend fun generateRepetitiveItems(
        repetitiveRegularItem: RepetitiveRegularItem
    ): Response<RepetitiveRegularItem> {
        return try {
            val user = userRepository.getCurrentUser()!!

            // 1) Guarda/Actualiza el objeto repetitivo en remoto
            val upsert = remoteSource.saveRepetitiveRegularItem(repetitiveRegularItem)
            if (upsert is Response.Error) {
                return Response.Error(upsert.failure)
            }

            // 2) Normaliza las fechas al inicio del día y filtra los registros diarios por esas fechas
            val targetDates = repetitiveRegularItem.datesUTC
                .map { it.toSystemZoneFromUtc().toDateOnly() }

            val today = Date().toDateOnly()
            val dailyRecords = dailyRecordRepository.getRecordsForDate(today)
            // A null result from the repository skips the loop, and an empty list is then
            // inserted.
            val filteredDailyRecords = dailyRecords?.filter { record ->
                val reg = record.realRegistrationDate.toDateOnly()
                reg in targetDates
            }

            val processedDatesUTC = mutableListOf<Date>()

            val mealsUpdated = mutableListOf<RegularItem>()

            filteredDailyRecords?.forEach { dailyRecord ->
                dailyRecord.mealProgress.meals.forEach { meal ->

                    // Si el mealType está seleccionado, creamos una *copia* independiente del RegularItem
                    if (meal.mealTypeModel.id in repetitiveRegularItem.selectedMealTypes) {
                        // The master is converted and cloned again for each meal, so no two meals
                        // share one item object.
                        val canonical = repetitiveRegularItem.regularItem.convertIntoRegularItem() // tu item “master”
                        val item = canonical.cloneForRepetitive()

                        if (item is Food) {
                            item.isPurchased = false
                        }
                        // Recipe foods get new IDs, so the copy's foods do not share identifiers
                        // with the master's foods.
                        if (item is Recipe) {
                            item.foods.forEach { food ->
                                food.uniqueID = UUID.randomUUID().toString()
                            }
                        }
                        item.isEaten = false
                        item.repetitiveRegularItemUID = repetitiveRegularItem.uid
                        // The mealUID ties the copy to this user, this meal and the record's
                        // registrationDate.
                        item.mealUID = Meal.generateMealUID(
                            user.userID, meal, dailyRecord.registrationDate
                        )
                        item.uniqueID = UUID.randomUUID().toString() // nuevo ID único
                        // Example: if the meal's items have orders 0, 2 and 5, the copy gets 5; an
                        // empty meal gives 0.
                        item.order = meal.fetchMealItems().maxOfOrNull { it.order } ?: 0
                        item.registrationDate = Date()
                        item.addBasicServings()

                        meal.addMealItems(listOf(item))

                        mealsUpdated.add(item)
                    }
                }// end for each meal and adding to the meal the new items

                // The record's date is added once per kept record, even when none of its meals
                // matched.
                processedDatesUTC.add(dailyRecord.realRegistrationDate)
            }// END creating all the meals with the new data processed

            // Copies from all days are inserted in a single call after the loops.
            regularItemRepository.insertRegularItems(mealsUpdated)

            // The dates are copied into a new list for the background job, which is not awaited,
            // so success is returned before it finishes.
            CoroutineScope(Dispatchers.IO).launch(
                block = InsertRepetitiveItemLambda(
                    ArrayList(processedDatesUTC), this@RepetitiveItemGenerator
                )
            )

            // Returns the input object as given, not a value from the remote save.
            return Response.Success(repetitiveRegularItem)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
