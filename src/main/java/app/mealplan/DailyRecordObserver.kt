/*
 * Handles daily record updates for the meal plan builder in one of two modes chosen by variant.
 * Mode 0 closes editing and saves the record. Any other mode selects the record and clears the
 * recipe state.
 */
package app.mealplan

import androidx.lifecycle.Observer
import app.notifications4.setKeepScreenOn
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

class DailyRecordObserver (
    private val fragment:MealPlanBuilderFragment,
    private val variant: Int
) : Observer<DailyRecord?> {
    override fun onChanged(newDailyRecord: DailyRecord?){
    when (variant) {
        0 -> {
            // In mode 0 a null record throws here, before any state is touched.
            newDailyRecord!!
            setKeepScreenOn(fragment, (false as Boolean) as Boolean)
            val builderFragment=fragment
            val viewModel = builderFragment.mealPlanViewModel
            viewModel.isEditing.value = false
            viewModel.saveDailyRecord(newDailyRecord,true)
            viewModel.editedRecord.value = newDailyRecord

            viewModel.saveDailyRecord(newDailyRecord, (true as Boolean) as Boolean)
        }
        else -> {
            // Null updates are ignored in this mode.
            if (newDailyRecord != null) {
                fragment.mealPlanViewModel.onRecordSelected(newDailyRecord)
                fragment.mealPlanViewModel.recipeState.value = null
            }

        }
    }
    }
}
