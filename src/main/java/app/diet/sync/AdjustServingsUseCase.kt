/*
 * Rebalances the day's remaining calories across meals that still have uneaten items, then has the
 * serving adjuster resize portions. adjustServings narrows the meals to those with uneaten items
 * and a non-negative calorie gap. It gives each meal a share of the day's remaining calories in
 * proportion to that gap, and writes the new calorie and macro targets into a deep copy of the
 * record. The copy goes to the adjuster, either for the whole day or meal by meal. The record is
 * then re-read from the repository, flagged, saved, and returned, while a plan sync is launched in
 * the background.
 */
package app.diet.sync

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import app.migrations.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.ObvaBexRepositoryImpl
import app.notifications4.deepCopySerializable

/**
 * Takes the record, plan, adjuster, analytics and preference dependencies; the context is accepted
 * but not kept as a property.
 */
class AdjustServingsUseCase(
    private val recordRepository: DailyRecordRepository2,
    private val servingAdjuster: ObvaBexRepositoryImpl,
    val planRepository: DailyRecordSync,
    context: Context,
    private val userRepository: AnalyticsLogger,
    private val sharedPreferencesDraleto: AppPreferences,

    ) {

    /**
     * Returns the re-read daily record on success, or an error when there are no calories left, no
     * unchecked foods, or no meal with room left. Any exception thrown inside becomes an error
     * response after being reported to Crashlytics.
     */
    suspend fun adjustServings(
        dailyRecord: DailyRecord,
        user: User
    ): Response<DailyRecord> {
        try {
            // The whole day's gap between target and consumed calories; this total, not each
            // meal's own gap, is what gets handed out.
            val remaningCaloriesAllDay =
                dailyRecord.mealProgress.targetCalories - dailyRecord.mealProgress.progressCalories
            // Logged before any check, so rejected attempts are counted too.
            userRepository.logAdjustServingsDayTap(user)
            // Zero or over target means there is nothing to hand out.
            if (remaningCaloriesAllDay <= 0.0) {
                println("remaningCaloriesAllDay is 0")
                return Response.Error(Failure.AdjustServingsNoRemainingCalories)
            }

            // Meals with items where at least one item is not marked as eaten
            val mealWithItemsWithoutCheck = dailyRecord.mealProgress.meals.filter {
                it.fetchMealItems().any { item -> !item.isEaten } && it.fetchMealItems().isNotEmpty()
            }
            println("mealWithItemsWithoutCheck ${mealWithItemsWithoutCheck.map { it.mealTypeModel.name }}")

            if (mealWithItemsWithoutCheck.isEmpty()) {
                return Response.Error(Failure.AdjustServingsNoFoodsToAdjust)
            }

            // Meals that have not exceeded their target calories
            val mealsBiggertThanZero = mealWithItemsWithoutCheck.filter {
                val mealTotalCalories = it.progressCalories
                val mealTargetCalories = it.targetCalories
                println("mealTotalCalories $mealTotalCalories mealTargetCalories $mealTargetCalories")
                val mealRestRemaining = mealTargetCalories - mealTotalCalories
                // Meals already over target are dropped; a meal exactly at target stays, gets
                // scale 0 and so a new target of 0.
                if (mealRestRemaining < 0) return@filter false
                println(" mealName ${it.mealTypeModel.name} mealRestRemaining $mealRestRemaining")
                true
            }


            println("mealsBiggertThanZero ${mealsBiggertThanZero.map { it.mealTypeModel.name }}")
            if (mealsBiggertThanZero.isEmpty()) {
                return Response.Error(Failure.AdjustServingsNoRemainingNoFoodsToAdjust)
            }

            // Sum of the kept meals' own gaps, which is the divisor for each meal's share; if
            // every kept meal sits exactly at target this is zero and the run ends here.
            val totalRemaining = mealsBiggertThanZero.sumOf {
                val mealTargetCalories = it.targetCalories
                val mealTotalCalories = it.progressCalories
                mealTargetCalories - mealTotalCalories
            }
            println("totalRemaining $totalRemaining")
            if (totalRemaining <= 0.0) {
                return Response.Error(Failure.AdjustServingsNoRemainingNoFoodsToAdjust)
            }

            //Fetch meal Scale
            val mealScale = mutableMapOf<Int, Double>()
            mealsBiggertThanZero.forEach { meal ->
                val mealRestRemaining = meal.targetCalories - meal.progressCalories
                // Example: lunch gap 400 and dinner gap 100 give totalRemaining 500, so the scales
                // are 0.8 and 0.2, and the scales of all kept meals sum to 1.
                val mealScaleValue = mealRestRemaining / totalRemaining
                mealScale[meal.mealTypeModel.id] = mealScaleValue
            }

            println("mutableHashMap ${mealScale.map { "${it.key} | ${it.value}" }}")

            //Create a copy of DailRecord
            //Deep Copy
            val copiedDailyRecord = dailyRecord.deepCopySerializable()


            mealScale.forEach {
                // Continuing the example with 800 calories left in the day: lunch gets 640 and
                // dinner gets 160. Each result replaces the meal's target outright rather than
                // being added to its progress.
                val caloriesToAdjust = it.value * remaningCaloriesAllDay
                val meal = copiedDailyRecord.mealProgress.meals.firstOrNull { m ->
                    m.mealTypeModel.id == it.key
                }
                if (meal != null) {
                    println(
                        "caloriesToAdjust $caloriesToAdjust targetCalories ${meal.targetCalories}\n" +
                                "targetProtein ${meal.targetProteins}\n" +
                                "targetCarbs ${meal.targetCarbs}\n" +
                                "targetFats ${meal.targetFats}"
                    )

                    meal.targetCalories = caloriesToAdjust
                    // Protein, carbs and fats are recomputed from the new calorie target, so they
                    // stay consistent with it.
                    val macros = CaloriesAndMacrosPreferences.fetchMacrosPercentages(
                        user,
                        newCaloriesInput = caloriesToAdjust
                    )
                    meal.targetProteins = macros.first
                    meal.targetCarbs = macros.second
                    meal.targetFats = macros.third

                    println(
                        "newtargetCalories ${meal.targetCalories}\n" +
                                "newtargetProtein ${meal.targetProteins}\n" +
                                "newtargetCarbs ${meal.targetCarbs}\n" +
                                "newtargetFats ${meal.targetFats}"
                    )
                }


                println("caloriesToAdjust $caloriesToAdjust")
                println("AdjustServingMeal Done ${it.key}")
            }
            // Boolean preference, default false: when true the adjuster handles the whole day in
            // one call, otherwise it makes one call for each scaled meal.
            val pref = sharedPreferencesDraleto.prefs.getBoolean("newAdjust", false)
            if (pref) {
                servingAdjuster.adjustServingsByDay(copiedDailyRecord)
            } else {
                mealScale.forEach {
                    servingAdjuster.adjustServingsByMeal(copiedDailyRecord, it.key)
                }
            }

            //Fetch update Daily Record
            val responseDR =
                recordRepository.getDailyRecord(dailyRecord.dailyRecordID)
            return when (responseDR) {
                is Response.Success -> {
                    // A success carrying null throws here, and the catch below turns it into an
                    // error response.
                    val ldr = responseDR.data!!
                    ldr.didDimissAdjustServingsView = true
                    recordRepository.saveDailyRecord(ldr)

                    // Not awaited: the returned response does not wait on this sync, and
                    // exceptions in it fall outside this try. It receives the original record, not
                    // ldr.
                    CoroutineScope(Dispatchers.IO).launch {
                        planRepository.acceptRequestAction(dailyRecord)
                    }
                    Response.Success(ldr)
                }

                is Response.Error -> Response.Error(responseDR.failure)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }

}
