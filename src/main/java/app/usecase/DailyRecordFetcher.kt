/*
 * Overwrites the stored daily record for a date with a given one, swaps its meals, and returns the
 * record re-read from the repository. The first fetch gates every write and supplies the meals to
 * delete.
 */
package app.usecase

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.deleteMeals
import app.sync3.insertMeals
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DailyRecordFetcher(
    val syncSource: DailyRecordSync,
    val recordRepository: DailyRecordRepository2,
    val mealRepository: MealRepository
) {
    /**
     * Returns null on any Response.Error or caught exception, such as a null success payload at
     * the assertion below.
     */
    suspend operator fun invoke(record: DailyRecord): DailyRecord?{
        try {
            val dailyRecordResponse = recordRepository.fetchDailyRecord(record.realRegistrationDate) as Response<DailyRecord>
            val dailyRecord = when (dailyRecordResponse) {
                is Response.Success -> dailyRecordResponse.data
                is Response.Error -> return null
            }
            val localRecord = record
            recordRepository.updateDailyRecord(localRecord)
            mealRepository.updateMealsForRecord(localRecord)
            // These meals come from the fetch made before the updates above, so they are the
            // previously stored set.
            mealRepository.deleteMeals(dailyRecord!!.mealProgress.meals)

            val allMeals = g_2.h0(localRecord.mealProgress.meals)
            mealRepository.insertMeals(allMeals)
            // Launched on a new IO scope and not awaited, so the re-fetch below may finish first.
            CoroutineScope(Dispatchers.IO).launch { DailyRecordRelationsUpdate(this@DailyRecordFetcher, localRecord)() }
            val updatedRecord = recordRepository.fetchDailyRecord(record.realRegistrationDate)
            return when (updatedRecord) {
                is Response.Success -> updatedRecord.data as DailyRecord?
                is Response.Error -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
