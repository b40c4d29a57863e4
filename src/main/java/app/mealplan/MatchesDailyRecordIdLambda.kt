/*
 * A predicate that is true only for a non-null record whose dailyRecordID equals the stored ID. A
 * null record gives false.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class MatchesDailyRecordIdLambda(private val dailyRecordId: String)  {
    suspend operator fun invoke(it: DailyRecord?): Boolean {
        return it?.dailyRecordID ==  dailyRecordId
    }
}
