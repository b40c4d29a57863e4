/*
 * Reacts to values from view model flows on behalf of a MealPlanBuilderDayFragment, choosing a
 * branch in emit by the mode fixed when the collector is built. Each mode casts the emitted value
 * to its own type (a DailyRecord, a meal type id, a Pair, a PlanEvent, a DailyRecordLastAction, a
 * Boolean or a Meal) and then updates the fragment's adapter, calorie progress, banner or view
 * model state. Several branches edit adapter.plannerList.mutableData in place and then send the
 * matching notify call. Several modes act only when the record id matches the fragment's daily
 * record arguments, so other days are left alone. Many branches reset the view model event they
 * served to null once handled.
 */
package app.mealplan

import android.util.Log
import app.notifications4.showMessageBanner
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import app.planner.DailyRecordLastAction
import app.planner.DailyRecordRecyclerParamaters
import app.notifications4.DateUtils
import app.notifications4.ViewExtensions
import app.notifications4.deepCopySerializable
import app.usecase.ClearedEvent
import app.usecase.MealItemEvent
import app.usecase.PlanEvent
import app.compose3.StringFormatter
import app.ui.lambdas.DispatchLambda2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

/**
 * The same instance always runs the branch that mode selects, so one collector serves one flow
 * kind; any mode above 10 uses the final else branch.
 */
class DayFlowCollector(
    private val fragment: MealPlanBuilderDayFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    constructor(scope: CoroutineScope, fragment: MealPlanBuilderDayFragment, mode: Int) : this(fragment, mode)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null record returns at once, so neither the replaced event nor the refresh
                // event is touched.
                val day = value as DailyRecord? ?: return
                fragment.mealPlanBuilderViewModel.dayReplacedEvent.back(null)
                // Params merge the fragment's current pager data with the new record; the same
                // pattern is used in modes 1, 2 and 10.
                fragment.adapter?.params = (
                    DailyRecordRecyclerParamaters.create(
                        original = fragment.buildRecordPagerData(),
                        newData = day
                    )
                )
                fragment.adapter?.let { adapter ->
                    val items = adapter.plannerList.mutableData
                    // The rebind starts at the first header row, so rows placed above the first
                    // meal header are not rebound.
                    val headers = items.indexOfFirst { it is PlanAdapterHeaderMeal }
                    adapter.notifyItemRangeChanged(headers, items.size)
                }
                fragment.mealPlanBuilderViewModel.dayRefreshEvent.back(day)
            }

            1 -> {
                // Mode 1 applies a record only when its id equals the fragment's argument id; a
                // null record or any other id is only logged. The !! on getDailyRecordArgs throws
                // if the arguments are absent.
                val day = value as DailyRecord?
                if (day == null) {
                    Log.d("BuilderDay", "null day")
                } else if (day.dailyRecordID != fragment.getDailyRecordArgs()!!.dailyRecordID) {
                    Log.d("DAILYRECORD_FLOW", " DIFFERENT DAILYRECORDDDDDDDDDDASDASDASDASDASD")
                    StringFormatter.logDebugConcat(
                        message = "Different Dailyrecord ID ",
                        name = fragment.getDailyRecordArgs()!!.dailyRecordID,
                        tag = "BuilderDay"
                    )
                } else {
                    Log.d("DAILYRECORD_FLOW", "setupProgressCalories ${day.dailyRecordID}")
                    Log.d("BuilderDay", "day${day.dailyRecordID}")
                    // Calorie progress is refreshed before the adapter params are replaced.
                    fragment.updateCalorieProgress(day)
                    fragment.adapter?.params = (
                        DailyRecordRecyclerParamaters.create(
                            original = fragment.buildRecordPagerData(),
                            newData = day
                        )
                    )
                }
            }

            2 -> {
                // Mode 2 does the same work as mode 1's matching case but skips the id check, so
                // any non-null record is applied.
                val day = value as DailyRecord?
                if (day == null) {
                    Log.d("BuilderDay", "null day")
                } else {
                    StringFormatter.logDebugConcat(
                        message = "day",
                        name = day.dailyRecordID,
                        tag = "BuilderDay"
                    )
                    fragment.updateCalorieProgress(day)
                    fragment.adapter?.params = (
                        DailyRecordRecyclerParamaters.create(
                            original = fragment.buildRecordPagerData(),
                            newData = day
                        )
                    )
                }
            }

            3 -> {
                // The value is a meal type id; the list scrolls to the header row whose meal has
                // that type.
                val mealTypeId = value as Int? ?: return
                fragment.adapter?.let { adapter ->
                    val index = adapter.plannerList.mutableData.indexOfFirst {
                        it is PlanAdapterHeaderMeal && it.headerMeal.meal.mealTypeModel.id == mealTypeId
                    }
                    // With no matching header, indexOfFirst gives -1 and no scroll happens, but
                    // the request below is still cleared.
                    if (index != -1) {
                        fragment.binding!!.recyclerView.scrollToPosition(index)
                    }
                    // Setting the event back to null marks the scroll request as consumed, so a
                    // later collection does not scroll again. This only happens when the adapter
                    // exists.
                    fragment.mealPlanBuilderViewModel.scrollToMealTypeEvent.value = null
                }
            }

            4 -> {
                // The pair holds the old and new meal item. A null value returns, and the casts
                // below throw if either element is not a MealItem.
                val (oldItem, newItem) = (value as Pair<*, *>?) ?: return
                fragment.adapter?.let { adapter ->
                    val model = fragment.mealPlanBuilderViewModel.dailyRecordState.value!!
                    val oldMealItem = oldItem as MealItem
                    val newMealItem = newItem as MealItem
                    val mutableData = adapter.plannerList.mutableData
                    // A row matches only if both uniqueID and runtime class equal the old item's.
                    // Items of different MealItem subclasses that share an id are never swapped.
                    val index = mutableData.indexOfFirst {
                        it is PlanAdapterMealItem
                        && it.mealItemAdapter.mealItem.uniqueID == oldMealItem.uniqueID
                        && it.mealItemAdapter.mealItem::class.java == oldMealItem::class.java
                    }

                    if (index != -1) {
                        val existing = mutableData[index] as PlanAdapterMealItem
                        // The new row is always enabled and unselected, whatever the old row's
                        // state. The payload string lets the adapter do a partial rebind of that
                        // one row.
                        mutableData[index] = existing.copy(
                            mealItemAdapter = MealItemAdapter(
                                mealItem = newMealItem,
                                isEnabled = true,
                                isSelected = false
                            )
                        )
                        adapter.notifyItemChanged(index, "PAYLOAD_RECAHNGE_FOOD")
                    }
                }
                // The replacement event is cleared even when there is no adapter or no matching
                // row.
                fragment.mealPlanBuilderViewModel.mealItemReplacedEvent.value = null
            }

            5 -> {
                // Only a MealItemEvent is handled; null and other PlanEvent types do nothing.
                val event = value as PlanEvent?
                if (event is MealItemEvent) {
                    val mealTypeId = event.meal.mealTypeModel.id
                    fragment.adapter?.let { adapter ->
                        val mutableData = adapter.plannerList.mutableData
                        // Rows are chosen by comparing each item's mealID2 with the meal type id
                        // of the event's meal.
                        val itemsToRemove = mutableData.filter {
                            it is PlanAdapterMealItem && it.mealItemAdapter.mealItem.mealID2 == mealTypeId
                        }

                        for (item in itemsToRemove) {
                            val uiModel = item as PlanAdapterMealItem
                            // The position is looked up again on each pass, because each earlier
                            // removal shifts later rows up by one. Notifying before removing
                            // reports the position the row held.
                            val pos = mutableData.indexOfFirst {
                                it is PlanAdapterMealItem && it.mealItemAdapter.mealItem.uniqueID == uiModel.mealItemAdapter.mealItem.uniqueID
                            }
                            if (pos != -1) adapter.notifyItemRemoved(pos)
                            mutableData.remove(item)
                        }
                    }
                    // The view model is told about the deleted item after the list rows are gone,
                    // and progressState is then set to ClearedEvent.
                    fragment.mealPlanBuilderViewModel.onMealItemDeleted(event.mealItem)
                    fragment.mealPlanBuilderViewModel.progressUpdater.progressState.updateAndGet { ClearedEvent }
                }
            }

            6 -> {
                val lastAction = value as DailyRecordLastAction?
                if (lastAction != null) {
                    try {
                        // The snapshot to restore is a deep copy of the action's saved record, or
                        // of the current dailyRecordFlow value when none was saved. Later edits to
                        // the live record therefore cannot alter it.
                        val recordToRestore = lastAction.lastDailyRecord?.deepCopySerializable<DailyRecord>()
                            ?: fragment.planViewModel.dailyRecordFlow.value!!.deepCopySerializable<DailyRecord>()

                        ViewExtensions.showMessageBanner(
                            fragment,
                            fragment.binding!!.root,
                            lastAction.getActionText(fragment.requireContext()),
                            R.drawable.icon_hand,
                            true,
                            DispatchLambda2(26, fragment, recordToRestore),
                            null,
                            96
                        )

                        // The last action is cleared on success and on failure, so each action
                        // yields at most one banner.
                        fragment.planViewModel.clearLastAction()
                    } catch (e: Exception) {
                        // Any exception, such as a null flow value hit by !!, is printed and
                        // swallowed.
                        e.printStackTrace()
                        fragment.planViewModel.clearLastAction()
                    }
                }
            }

            7 -> {
                // The pair is (Meal, DailyRecord). The header is built from the record's own meal
                // with the same type id, not from the emitted meal; if the record has none, no
                // header is added.
                val (meal, record) = (value as Pair<*, *>?) ?: return
                record as DailyRecord
                meal as Meal

                record.mealProgress.meals.find {
                    it.mealTypeModel.id == meal.mealTypeModel.id
                }?.let {
                    fragment.adapter?.addHeader(
                        HeaderMeal(meal = it, isEnable = true),
                        recordData = record
                    )
                }
            }

            8 -> {
                // Any non-null Boolean starts the check, true and false alike.
                if (value as Boolean? != null) {
                    val mealPlanViewModel = fragment.mealPlanBuilderViewModel
                    // True when either the planner flag is stored or the diet has the planner on,
                    // and in both cases the accepted flag is true.
                    val isFromVoice = (fragment.mSharedPreferences.hasPlannerFlag() || fragment.mUserViewModel!!.diet.isPlannerOn == true) && (fragment.mSharedPreferences.plannerAcceptedFlag() == true)
                    // Requires an active plan and no pending refresh; isRefreshPending is set true
                    // below, so later values skip this block while it stays true.
                    val wasPlannerAcceptedNow = mealPlanViewModel.isPlanActive() && !fragment.isRefreshPending

                    if (wasPlannerAcceptedNow) {
                        if (isFromVoice) {
                            mealPlanViewModel.plannerAccepted = true
                        }
                        println("isPlannerAccepted ${mealPlanViewModel.plannerAccepted}")

                        // Continues unless plannerAccepted is false.
                        if (mealPlanViewModel.plannerAccepted != false) {
                            fragment.isRefreshPending = true
                            val currentDay = mealPlanViewModel.dailyRecordState.value!!
                            // Shows options when the diet requires a plan update and g_2.h0 over
                            // the day's meals is empty. It also shows them when the planner is on,
                            // that result is empty, a dialog state exists and the record date is
                            // today or later. For example, requireUpdatePlan true with an empty
                            // result shows options for a past day too.
                            val shouldUpdatePlanner =
                                (fragment.mUserViewModel!!.diet.requireUpdatePlan == true
                                    && g_2.h0(currentDay.mealProgress.meals).isEmpty())
                                        || (fragment.mUserViewModel!!.diet.isPlannerOn == true
                                    && g_2.h0(currentDay.mealProgress.meals).isEmpty()
                                    && mealPlanViewModel.plannerDialogState.value != null
                                    && DateUtils.normalizeDate(currentDay.realRegistrationDate).compareToToday() >= 0
                                    )

                            if (shouldUpdatePlanner) {
                                MealPlanBuilderDayFragment.showRecordOptions(
                                    fragment,
                                    isFromVoice,
                                    mealPlanViewModel.dailyRecordState.value!!
                                )
                            } else {
                                mealPlanViewModel.plannerDialogState.updateAndGet { false }
                            }
                            mealPlanViewModel.plannerDialogState.updateAndGet { false }
                        }
                    }

                    // The check event is reset for every non-null value, whether or not the
                    // planner block ran.
                    mealPlanViewModel.plannerCheckEvent.back(null)
                }
            }

            9 -> {
                // Mode 9 refreshes calorie progress only for the record whose id matches the
                // fragment's argument.
                val day = value as DailyRecord? ?: return
                fragment.getDailyRecordArgs()?.dailyRecordID.let {
                    if (it == day.dailyRecordID) fragment.updateCalorieProgress(day)
                }
            }

            10 -> {
                // Mode 10 shows the current day with all meal items removed, but only when the
                // state's record id matches the fragment's argument.
                if (value as Boolean? != null) {
                    fragment.getDailyRecordArgs()?.dailyRecordID.let {
                        val day = fragment.mealPlanBuilderViewModel.dailyRecordState.value!!

                        if (it != day.dailyRecordID) {
                            println("DAILYRECORD ${fragment.getDailyRecordArgs()?.dailyRecordID}")
                        } else {
                            // Items are deleted from a deep copy, so the view model's record keeps
                            // its items; only the list shows an empty day.
                            val clone = fragment.mealPlanBuilderViewModel.dailyRecordState.value!!.deepCopySerializable<DailyRecord>()
                            clone.dailyRecordID = fragment.getDailyRecordArgs()!!.dailyRecordID

                            clone.mealProgress.meals.forEach { it.deleteMealItems() }
                            fragment.adapter?.params = (
                                DailyRecordRecyclerParamaters.create(
                                    original = fragment.buildRecordPagerData(),
                                    newData = clone
                                )
                            )
                            // The clear request is reset only when the ids matched and the list
                            // was rebuilt.
                            fragment.mealPlanBuilderViewModel.clearDayEvent.value = null
                        }
                    }
                }
            }

            else -> {
                // Every other mode treats the value as a Meal and removes that meal type's item
                // rows from the list.
                val meal = value as Meal? ?: return
                fragment.getDailyRecordArgs()?.dailyRecordID.let {
                    val day = fragment.mealPlanBuilderViewModel.dailyRecordState.value!!

                    if (it != day.dailyRecordID) {
                        println("DAILYRECORD ${fragment.getDailyRecordArgs()?.dailyRecordID}")
                    } else {
                        val adapter1 = fragment.adapter ?: return
                        val mutableData = adapter1.plannerList.mutableData
                        val mealItemsList = mutableData.filter { it is PlanAdapterMealItem }
                        val itemsFromMeal = mealItemsList.filter {
                            ((it as PlanAdapterMealItem).mealItemAdapter.meal?.mealTypeModel?.id == meal.mealTypeModel.id)
                        }
                        if (itemsFromMeal.isNotEmpty()) {
                            // The first row's index is read before removeAll, because after
                            // removal it can no longer be found. For example, rows at 4, 5 and 6
                            // give notifyItemRangeRemoved(4, 3).
                            val firstRemoved = mutableData.indexOf(itemsFromMeal.first())
                            mutableData.removeAll(itemsFromMeal)
                            adapter1.notifyItemRangeRemoved(firstRemoved, itemsFromMeal.size)
                        }
                    }
                }
            }
        }
    }
}
