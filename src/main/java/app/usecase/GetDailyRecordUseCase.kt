/*
 * Stores the meals of every daily record in a 365-day window with the meal repository, then
 * fetches and returns the daily record for one day. The two dates are independent: date starts the
 * window, and day picks the record returned.
 */
package app.usecase

import app.collections.CollectionUtils
import app.notifications4.DateUtils
import app.core.ResponseFactory
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.ArrayList
import java.util.Date

class GetDailyRecordUseCase(
    private val mealRepository: MealRepository,
    private val dailyRecordRepository: DailyRecordRepository2
) {
    suspend fun getDailyRecord(date: Date,day: Date) : Response<DailyRecord?> {
        return try {
            val nextDate = DateUtils.addDays(365,date)
            // The window runs from date to 365 days after it. The leading true is passed to the
            // repository as is.
            val dailyResponse = dailyRecordRepository.fetchDailyRecordsBetween(true,date,nextDate)
            val dailyRecords = when(dailyResponse){
                is Response.Success -> dailyResponse.data
                is Response.Error -> emptyList()
            }
            val combinedMeals: MutableList<Meal> = arrayListOf()
            for (dr in dailyRecords) {
                CollectionUtils.addAll(
                    combinedMeals,
                    dr.mealProgress.meals
                )
            }

            mealRepository.saveMeals(ArrayList(combinedMeals))

            val dailyResponseActual = dailyRecordRepository.fetchDailyRecordOn(day)
            val dailyRecordActual = when(dailyResponseActual){
                is Response.Success -> dailyResponseActual.data
                is Response.Error -> null
            }

            Response.Success(dailyRecordActual)

        }catch (e: Exception){
            ResponseFactory.fromException(e, e)
        }
    }
}
