/*
 * A suspend function object that, when invoked, writes the meal progress flags, consumed calories
 * and obriLorSummary to the record's document through the repository's dailyRecordSync. Every
 * written value is read from record, while updatedRecord is only passed through to
 * updateDailyRecordField.
 */
package app.usecase

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import app.sync3.DailyRecordRepository2 as RecordCoordinator
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class MacrosUpdateLambda(
    private val record: DailyRecord,
    private val dailyRecordProvider: RecordCoordinator,
    private val updatedRecord: DailyRecord
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // The target document comes from record, not from updatedRecord.
        val docRef = record.fetchDailyRecordDocument()
        // Keys use dotted paths so only these nested mealProgress fields and obriLorSummary are
        // written; other fields of the document stay as they are.
        val json = hashMapOf<String, Any?>(
            "mealProgress.consumedCalories" to record.mealProgress.consumedCalories,
            "mealProgress.isCompletedDayEventLogged" to record.mealProgress.isCompletedDayEventLogged,
	        "mealProgress.isLoggedDayEventLogged" to record.mealProgress.isLoggedDayEventLogged,
	        "mealProgress.isLoggedDayOutOfRangeEventLogged" to record.mealProgress.isLoggedDayOutOfRangeEventLogged,
	        "obriLorSummary" to record.obriLorSummary
        )
        Log.d("MACROSTOUDPATE", "dataToUpdate $json")
        dailyRecordProvider.dailyRecordSync.updateDailyRecordField(docRef,json,updatedRecord )
    }
}
