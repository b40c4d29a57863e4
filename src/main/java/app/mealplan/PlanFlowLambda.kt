/*
 * Collects the plan view model's weight state while the fragment's view is at least STARTED and
 * passes each successful daily record back into the same view model to refresh the plan.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import app.chat.items.Loading

suspend fun planFlowLambda(fragment: MealPlanBuilderFragment) {
    // flowWithLifecycle pauses collection below STARTED and resumes it on return, so this call
    // suspends for the view's lifetime.
    fragment.planViewModel.weightState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect{
        record -> record?.let { currentRecord ->
            when(currentRecord){
                is Result.Success -> {
                    // Null data, Error and Loading all leave the record untouched.
                    currentRecord.data?.let { dailyRecord ->
                        fragment.planViewModel.updateRecord(dailyRecord,true)
                        fragment.planViewModel.refreshPlanState()
                    }
                }
                is Result.Error -> {

                }
                Result.Loading -> {

                }
            }
        }

    }
}
