/*
 * Each non-null Boolean the flow emits, true or false alike, turns the builder fragment's day
 * pager to the daily record whose ID is built from the view model's selected date and the user's
 * ID, then sets weightState to null. Null emissions change nothing, and the selected date and user
 * view model are force-unwrapped.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import kotlinx.coroutines.flow.FlowCollector

class DailyRecordCollector(val fragment: MealPlanBuilderFragment) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        if (value != null) {
            val mealPlanBuilderFragment = this.fragment
            val mMealPlanViewModel = mealPlanBuilderFragment.mMealPlanViewModel
            val date = mMealPlanViewModel.selectedDate.value!!
            val generateDailyRecordIDModel = DailyRecordModel.generateDailyRecordIDModel(date, mealPlanBuilderFragment.mUserViewModel!!.userID)
            val index = mMealPlanViewModel.planData.value?.dailyRecordPlanData?.indexOfFirst {
                it.dailyRecord.dailyRecordID == generateDailyRecordIDModel
            }
            // A missing plan gives null and no match gives -1, and both leave the pager where it
            // is.
            if (index != null && index != -1) {
                mealPlanBuilderFragment.binding.dayPager.setCurrentItem(index, false)
            }
            mMealPlanViewModel.weightState.value = null
        }
    }
}
