/*
 * Routes one LiveData stream into the meal plan screen, picking the handling branch from the kind
 * fixed at construction. Kinds 0 and 3 expect a DailyRecord, 1 a ResponseTallaria, 2 a
 * ResponseMealItemPlanner, and any other kind an Int, so the caller must pair each kind with a
 * matching T or the cast throws. Branches 1 and 2 act only when the fragment's record ID equals
 * the ID built from the selected date and user. Branch 2 then patches the adapter, syncs and saves
 * the record, and clears selection and pending items.
 */
package app.mealplan

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallaria
import app.notifications4.showMessageBanner
import app.notifications4.smoothScrollToItem
import app.planner.buildPlanItems

class PlanChangeObserver<T>(
    val fragment: MealPlanBuilderDayFragment,
    val kind: Int,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                // A null record ends handling here, so nothing is submitted and the list keeps its
                // current items.
                val record = value as DailyRecord? ?: return
                // Rebuilds the entire item list from the pager data and the record rather than
                // patching single rows.
                fragment.adapter?.submitRecord(buildPlanItems(fragment.buildRecordPagerData(), record))
            }
            1 -> {
                // Non-null selectedDate and mUserViewModel are required by the check below, since
                // both are force-unwrapped there.
                val result = value as ResponseTallaria?
                if (fragment.getDailyRecordArgs()?.dailyRecordID == DailyRecordModel.generateDailyRecordIDModel(fragment.mealPlanBuilderViewModel.selectedDate.value!!, fragment.mUserViewModel!!.userID) && result != null) {
                    System.out.println("tallariaItems ")
                    val dailyRecord = result.dailyRecord
                    val minMealID = result.minMealID
                    if (dailyRecord != null) {
                        fragment.mealPlanBuilderViewModel.clearPendingItems()
                        System.out.println("dailyRecordNotNUll min ${result.minMealID}")
                        // Finds the header whose meal type ID equals minMealID. For headers at 0
                        // and 2 with IDs 2 and 4, minMealID 4 gives 2, and no match gives -1.
                        val meal = fragment.adapter?.plannerList?.currentList?.indexOfFirst { (it is PlanAdapterHeaderMeal && it.headerMeal.meal.mealTypeModel.id == minMealID) }
                        if(meal != -1){
                            val indexInserMeal = fragment.adapter?.plannerList?.currentList?.indexOfFirst { (it is PlanAdapterHeaderMeal && it.headerMeal.meal.mealTypeModel.id == minMealID) }
                            if (indexInserMeal != -1) {
                                indexInserMeal?.let { safeValue ->
                                    fragment.binding!!.recyclerView.smoothScrollToItem(safeValue)
                                }
                            }
                            System.out.println("hasADDFoodCheckListttt ${true}")

                            // The progress calories are recalculated before the rebuild, so the
                            // rebuilt rows show updated consumed totals.
                            val copiedData = dailyRecord.copy(mealProgress = dailyRecord.mealProgress)
                            copiedData.mealProgress.updateConsumedCalories()

                            fragment.adapter?.submitRecord(buildPlanItems(fragment.buildRecordPagerData(), copiedData))
                            fragment.refreshPlanRecord()
                        }
                    }
                    // Setting the result to null makes this observer fire again with null, which
                    // fails the null check above, so a result is not handled twice.
                    fragment.planViewModel.tallariaResult.value = null
                }
            }
            2 -> {
                val result = value as ResponseMealItemPlanner?
                if (fragment.getDailyRecordArgs()?.dailyRecordID == DailyRecordModel.generateDailyRecordIDModel(fragment.mealPlanBuilderViewModel.selectedDate.value!!, fragment.mUserViewModel!!.userID) && result != null) {
                    val dailyRecord = result.dailyRecord
                    // Locates the header of the meal the changed item belongs to, so the list
                    // scrolls to that meal.
                    val indexInserMeal = fragment.adapter?.plannerList?.currentList?.indexOfFirst { (it is PlanAdapterHeaderMeal && it.headerMeal.meal.mealTypeModel.id == result.meal.mealTypeModel.id ) }
                    if (indexInserMeal != -1) {
                        indexInserMeal?.let { safeValue ->
                            fragment.binding!!.recyclerView.smoothScrollToItem(safeValue)
                        }
                    }
                    fragment.mealPlanBuilderViewModel.clearPendingItems()
                    // An action matching none of these four values changes no adapter rows, but
                    // the syncing and saving steps below still run.
                    when (result.mealItemAction.value) {
                        ResponseMealItemPlannerType.INSERT.value -> {
                            fragment.adapter?.insertMealItem(result.mealItem!!, dailyRecord, result.meal)
                        }
                        ResponseMealItemPlannerType.UPDATE.value -> {
                            fragment.adapter?.updateMealItem(dailyRecord, result.mealItem!!)
                        }
                        ResponseMealItemPlannerType.DELETE.value -> {
                            fragment.adapter?.removeMealItem(result.mealItem!!)
                        }
                        ResponseMealItemPlannerType.INSERT_MANY.value -> {
                            // INSERT_MANY rebuilds the whole list because several items changed at
                            // once.
                            fragment.adapter?.submitRecord(buildPlanItems(fragment.buildRecordPagerData(), dailyRecord))
                        }
                    }
                    // These steps run after every matched or unmatched action, pushing the record
                    // to sync, the current-record state and storage before the loading flag is
                    // raised.
                    fragment.subscriptionViewModel.syncDailyRecord(dailyRecord)
                    fragment.refreshPlanRecord()
                    fragment.mealPlanBuilderViewModel.currentRecord.value = dailyRecord
                    fragment.mealPlanBuilderViewModel.saveDailyRecord(dailyRecord, true)
                    fragment.mealPlanBuilderViewModel.loadingState.value = true
                    fragment.mealViewModel.clearSelection(null)
                }
            }
            3 -> {
                // A null record returns early, leaving the plan view model unchanged.
                val dailyRecord = value as DailyRecord? ?: return
                fragment.planViewModel.updateRecord(dailyRecord, isLocal = true)
                fragment.planViewModel.refreshPlanState()
            }
            else -> {
                // Value is the number of used guest uses out of 3
                val count = value as Int
                // A count of 1 shows the remaining banner with "2", and a count of 3 or more shows
                // the exhausted banner instead; a null value throws at the non-null cast.
                if(count < 3){
                    showMessageBanner(fragment,fragment.binding!!.root as ConstraintLayout, fragment.getString(R.string.guest_snack_remaining, (3-count).toString()), R.drawable.ic_field_error)
                }
                else{
                    showMessageBanner(fragment,fragment.binding!!.root as ConstraintLayout, fragment.getString(R.string.guest_limit_exhausted), R.drawable.ic_field_error)
                }
            }
        }
    }
}
