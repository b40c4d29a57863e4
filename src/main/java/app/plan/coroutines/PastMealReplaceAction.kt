/*
 * Copies the meal chosen for copying into a past meal, either replacing it or adding to it, then
 * saves the resulting daily record and redraws the hour list. The source items come from the
 * plan's extra UI state and go, with the target meals and their date, to the meal replacer. If the
 * replacer returns a record for another day, the target meal's own record is fetched instead. Once
 * the replacer has run, each exit clears the loading flag.
 */
package app.plan.coroutines

import app.notifications4.deepCopy
import app.notifications4.toArrayList
import app.notifications4.toDate
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log
import java.util.ArrayList

suspend fun CoroutineScope.pastMealReplaceAction(
    viewModel: PlanViewModel,
    items: ArrayList<Meal>,
    replace: Boolean
) {
    val existingRecord = viewModel.dailyRecordLiveData.value ?: return
    // Taken before the replacer runs, so the hour list at the end is rendered from this earlier
    // snapshot.
    val copiedRecord = existingRecord.deepCopy()
    // Only the first meal supplies the date and target record id; an empty list ends the call.
    val meal = items.firstOrNull() ?: return
    val mealDate = meal.realRegistrationDate.toDate()
    val planDailyRecordId = meal.dailyRecordID

    // mealToCopy wins over mealItemToCopy; with neither set there is nothing to copy.
    val sourceItems = viewModel.planUIState.value.planUIExtraState?.mealToCopy
        ?: viewModel.planUIState.value.planUIExtraState?.mealItemToCopy ?: return
    val copiedItems = sourceItems.mealItems.map { it.deepCopy() }.toArrayList()

    val pastMealResult = viewModel.mealReplacer.invoke(items, copiedItems, mealDate, replace)
    val updatedRecord: DailyRecord? = when (pastMealResult) {
        is Response.Success -> pastMealResult.data?.let { data ->
            if (data.dailyRecordID == planDailyRecordId) {
                data
            } else {
                // The returned record belongs to another day; load the meal's own record instead.
                when (val fetched = viewModel.dailyRecordRepository.fetchDailyRecord(planDailyRecordId)) {
                    is Response.Success -> fetched.data
                    is Response.Error -> null
                }
            }
        }
        is Response.Error -> {
            Log.e("PlanAdapter", "fail pastMealOrReplace", pastMealResult.failure)
            viewModel.setLoading(false)
            return
        }
    }
    if (updatedRecord == null) {
        viewModel.setLoading(false)
        return
    }
    viewModel.saveRecordAndSync(updatedRecord, true)
    // Rendering runs on the main dispatcher, and loading is cleared only after it returns.
    withContext(Dispatchers.Main) {
        hourListRenderer(viewModel, copiedRecord)
    }
    viewModel.setLoading(false)
}
