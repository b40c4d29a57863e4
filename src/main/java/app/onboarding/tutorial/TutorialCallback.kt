/*
 * Handles the count calories tutorial's events through a single callback whose integer action
 * decides how the untyped value is read: continue and back clicks, a meal planner response, a
 * tallaria response, or a daily record to show. The observer lambdas create it with actions 2 and
 * 3 and feed it live data values. Both response branches score a copy of the incoming record,
 * store it in the record view model, rebuild the plan list, refresh the add-button alpha and then
 * reset their source to null, which their own null checks absorb.
 */
package app.onboarding.tutorial

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.priveria.PlanAdapter
import app.notifications4.deepCopy
import app.notifications4.scrollToItem
import app.notifications4.showAnchoredBanner
import subscription.ForceLogV3Status
import app.paywall4.UiHelpers.saveBooleanPreference as saveBoolean
import app.sync3.traceAnalyticsEvent
import app.ui.compose2.findNavController
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallaria
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nutrition.model.calculateNutritionScore
import androidx.navigation.fragment.NavHostFragment

/**
 * Callback of the count calories tutorial, dispatched on [action]:
 * 0 continue click, 1 back click, 2 planner response, 3 tallaria response, otherwise a daily record to show.
 */
class TutorialCallback(
    private val fragment: CountCaloriesTutorialFragment,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                value as View
                // With force-log status TO_BE_DATABASE or TO_BE_TEXT, continuing is blocked while
                // the list g_2.h0 returns for the current meals is empty; a null record or meal
                // list skips this gate.
                if (fragment.sharedPreferences.getForceLogV3Status() == ForceLogV3Status.TO_BE_DATABASE ||
                    fragment.sharedPreferences.getForceLogV3Status() == ForceLogV3Status.TO_BE_TEXT
                ) {
                    val meals = fragment.mCurrentDailyRecordViewModel?.mealProgress?.meals
                    if (meals != null && g_2.h0(meals).isEmpty()) {
                        // Shows a banner on the root view, launches MealHeaderHighlighter and
                        // returns, so no analytics are logged and no navigation happens.
                        val root = fragment.binding!!.root
                        val message = fragment.getString(2132088340)
                        fragment.showAnchoredBanner(root, message, 2131232835, false)
                        fragment.lifecycleScope.launch(block = MealHeaderHighlighter(fragment))
                        return
                    }
                }
                // The bundle passes the fragment's count calories tutorial flag to the next
                // destination.
                val bundle = Bundle()
                bundle.putBoolean("ARGS_COUNT_CALORIES_TUTORIAL", fragment.isCountCaloriesTutorial)
                val currentRecord = fragment.mCurrentDailyRecordViewModel
                if (currentRecord != null) {
                    val analyticManager = fragment.draletoAnalyticManager
                    // The item count is the size of g_2.h0 over the record's meals, the same list
                    // the gate above tests for emptiness.
                    val itemsCount = g_2.h0(currentRecord.mealProgress.meals).size
                    val analyticPreferences = analyticManager.preferencesHelper
                    // The onboarding meal log event is sent only once.
                    if (!analyticPreferences.preferences.getBoolean("ONBOARDING_LOGS_MEALS", false)) {
                        val params = Bundle()
                        params.putInt("itemsCount", itemsCount)
                        traceAnalyticsEvent(
                            "======== logevent setOnboardingLogMeals ",
                            params,
                            " =======",
                            "LogEvent",
                            analyticManager,
                        ).logEvent(params, "onboardingLogMeals")
                        saveBoolean(analyticPreferences.preferences, "ONBOARDING_LOGS_MEALS", true)
                    }
                }
                // Navigation requires a current daily record; without one the click ends here.
                if (fragment.mCurrentDailyRecordViewModel != null) {
                    findNavController(fragment).navigate(2131427462, bundle, null)
                }
            }
            1 -> {
                value as View
                // Back ignores the clicked view and navigates up.
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            2 -> {
                // A null planner value is ignored, including the null this branch posts at its
                // end.
                val planner = value as ResponseMealItemPlanner?
                println("LOGGITEMSSS")
                if (planner != null) {
                    val adapter = fragment.planAdapter
                    if (adapter != null) {
                        val dailyRecord = planner.dailyRecord
                        val context = fragment.requireContext()
                        // The list is rebuilt from the planner's record as it arrived, before the
                        // nutrition score is computed.
                        PlanAdapter.updateItems(
                            adapter,
                            DailyRecord.fetchListForRecyclerTallariaTutorial(dailyRecord, context),
                            planner.dailyRecord,
                        )
                    }
                    val dailyRecord = planner.dailyRecord
                    // mUserViewModel must be set here; the score is computed from it and the
                    // record and stored on a copy whose meal progress then updates its consumed
                    // calories.
                    val user = fragment.mUserViewModel!!
                    val score = calculateNutritionScore(user, dailyRecord)
                    val record = planner.dailyRecord.copy(
                        mealProgress = planner.dailyRecord.mealProgress.copy(nutritionScore = score),
                    )
                    record.mealProgress.updateConsumedCalories()
                    fragment.recordViewModel.updateDailyRecord(record.deepCopy())
                    CountCaloriesTutorialFragment.updateAddButtonAlpha(fragment, planner.dailyRecord)
                    // Resets the planner response; if the null comes back through the observer,
                    // the check above stops it.
                    fragment.mealPlanViewModel.setMealItemPlannerResponse(null)
                }
            }
            3 -> {
                val tallaria = value as ResponseTallaria?
                if (tallaria != null) {
                    val dailyRecord = tallaria.dailyRecord
                    val minMealID = tallaria.minMealID
                    // The plan adapter and its data must exist here; if either is null, this line
                    // throws.
                    val items = fragment.planAdapter?.adapterData?.currentList!!
                    println("dailyRecordNotNUll")
                    // Finds the first header whose meal type id equals minMealID; rows [header id
                    // 1, item, header id 3] with minMealID 3 give position 2, while no match gives
                    // -1 and skips straight to clearing the live data.
                    val position = items.indexOfFirst {
                        it is PlanAdapterHeaderMeal && it.headerMeal.meal.mealTypeModel.id == minMealID
                    }
                    if (position != -1) {
                        val root = fragment.binding!!.root
                        val message = fragment.getString(2132085506)
                        fragment.showAnchoredBanner(root, message, 2131232836, false)
                        val layoutManager = fragment.binding!!.recyclerView.layoutManager
                        // findViewByPosition returns null for a row that is not currently laid
                        // out, so the offset is logged only when the header is on screen; the
                        // scroll below happens either way.
                        val view = (layoutManager as LinearLayoutManager).findViewByPosition(position)
                        if (view != null) {
                            val top = view.top
                            val scrollMessage =
                                "scrollPosition ${fragment.binding!!.recyclerView.top + top} TARGETVEW ${view.bottom}"
                            println(scrollMessage)
                        }
                        fragment.binding!!.recyclerView.scrollToItem(position)
                        val user = fragment.mUserViewModel!!
                        // Unlike the planner branch, the scored copy also feeds the adapter
                        // rebuild below, so the list shows the recomputed record.
                        val score = calculateNutritionScore(user, dailyRecord)
                        val record = dailyRecord.copy(
                            mealProgress = dailyRecord.mealProgress.copy(nutritionScore = score),
                        )
                        record.mealProgress.updateConsumedCalories()
                        fragment.recordViewModel.updateDailyRecord(record)
                        // The alpha is taken from the record as received, not from the scored
                        // copy.
                        CountCaloriesTutorialFragment.updateAddButtonAlpha(fragment, dailyRecord)
                        val adapter = fragment.planAdapter
                        if (adapter != null) {
                            val context = fragment.requireContext()
                            PlanAdapter.updateItems(
                                adapter,
                                DailyRecord.fetchListForRecyclerTallariaTutorial(record, context),
                                record,
                            )
                        }
                    }
                    // Cleared whether or not a header matched. ObserveTallariaLambda observes this
                    // same live data with action 3, so this null comes back into this branch and
                    // is stopped by the null check.
                    fragment.recordViewModel.dailyRecordLiveData.value = null
                }
            }
            else -> {
                // Any other action reads value as a nullable daily record and shows it from a
                // main-dispatcher coroutine in the fragment's lifecycle scope, which drops the
                // work if that lifecycle is destroyed first.
                val record = value as DailyRecord?
                val lifecycleScope = fragment.lifecycleScope
                lifecycleScope.launch(Dispatchers.Main, block = ShowRecordSuspendLambda(record, fragment))
            }
        }
    }
}
