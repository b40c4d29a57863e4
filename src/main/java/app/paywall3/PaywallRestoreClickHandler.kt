/*
 * Dispatches on the action code given at construction: one invoke handles the fragment's clicks
 * and its completeData observer. Actions 0 and 1 read the fragment's viewModel.completeData and
 * launch OnBoardingActivity with redo-after-purchase extras. Action 1 first shows a LoadingDialog
 * and loads a plan response for the next seven days, then hands the intent to a BranchObserver
 * instead of launching it directly. Action 2 fills the summary rows in fragment.binding from an
 * OnBoardingCompleteData, or finishes the activity if any value is missing. Codes 3 to 7 and any
 * other value each open an onboarding bottom sheet flagged with SHOW_BOTTOMSHEET.
 */
package app.paywall3

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.liveData
import app.coroutines.UiHelpers
import app.meal.AppColors
import app.notifications4.DateUtils
import app.plan.coroutines.ResponseLiveDataLoader
import app.ui.hiltbase.LoadingDialog
import app.ui.observers.BranchObserver
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallRestoreSetupMealPlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingFoodDataUserFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowManyMealsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowToPlanYourMealsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingSuggestionTypeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingTypeOfDietFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingVarietyMealsFragment
import java.util.Date
import kotlin.math.roundToInt

/**
 * The fragment is read at click time for its viewModel, binding, launcher and fragment manager, so
 * its view must still exist when a click arrives.
 */
class PaywallRestoreClickHandler(
    private val fragment: PaywallRestoreSetupMealPlanFragment,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            // Redo setup from scratch. The View cast only checks that the argument is a View, and
            // a non-View throws ClassCastException.
            0 -> {
                (p1 as View)
                val completeViewModel = fragment.viewModel
                val completeData = completeViewModel.completeData.value

                // If completeData has no value yet, the click does nothing: no analytics event and
                // no navigation.
                completeData?.let { data ->
                    fragment.draletoAnalyticsManager.getEventLogger().logEvent(Bundle(), "setSetupAgainAfterPurchaseMealPlan")

                    val intent =
                        Intent(fragment.requireContext(), OnBoardingActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)

                    // These three extras are the only values that differ by action. Here the
                    // WITH_DATA flag is false, while action 1 sets it to true.
                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", true)
                    intent.putExtra(
                        "ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_USER_COMPLETE_DATA",
                        data,
                    )
                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN_WITH_DATA", false)

                    // The second argument to launch is the launch options, passed here as null.
                    fragment.activityResultLauncher.launch(intent, null)
                }
            }
            // Keep the current setup. Same null guard and extras as action 0, but the intent goes
            // to BranchObserver once the plan load completes.
            1 -> {
                (p1 as View)
                val completeViewModel = fragment.viewModel
                val completeData = completeViewModel.completeData.value

                // The meal data is adjusted in place before it is put in the intent, so the reset
                // values are part of what OnBoardingActivity receives.
                completeData?.let { data ->
                    data.mealData?.resetPreparationTimeIfMealIsNotSelected()

                    fragment.draletoAnalyticsManager.getEventLogger().logEvent(Bundle(), "setKeepSetupAfterPurchaseMealPlan")

                    val intent =
                        Intent(fragment.requireContext(), OnBoardingActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)

                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", true)
                    intent.putExtra(
                        "ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_USER_COMPLETE_DATA",
                        data,
                    )
                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN_WITH_DATA", true)

                    val loading = LoadingDialog.newInstance()

                    // The dialog is shown before the load starts, and the tag is empty. Closing it
                    // is left to BranchObserver, which is given the dialog instance.
                    loading.show(fragment.parentFragmentManager, "")

                    val mPlanViewmodel = fragment.mPlanViewmodel
                    // The window starts now and ends at DateUtils.endOfDay of the date seven days
                    // ahead.
                    val startDate = Date()
                    val endDate = DateUtils.endOfDay(DateUtils.addDays(7, Date()))

                    // The liveData block runs ResponseLiveDataLoader in mPlanViewmodel's coroutine
                    // context. It is observed with viewLifecycleOwner, so observation ends when
                    // the fragment's view is destroyed.
                    UiHelpers.observeLiveData(
                        liveData(
                            mPlanViewmodel.coroutineContext,
                            block = ResponseLiveDataLoader(
                                viewModel = mPlanViewmodel,
                                startDate = startDate,
                                endDate = endDate,
                            ),
                        ),
                        fragment.viewLifecycleOwner,
                        BranchObserver(
                            loading,
                            fragment,
                            intent,
                            11,
                        ),
                    )
                }
            }

            2 -> {
                // Observer path. A null value is ignored, and nothing on screen changes.
                val userData = p1 as OnBoardingCompleteData?
                userData?.let { userCompleteData ->
                    System.out.println("set userCompleteData observer")

                    // typeOfDietDrawRes is the first AppColors.items entry whose key equals
                    // typeOfDiet. If no entry matches, it is null, which triggers the error path
                    // below.
                    val typeOfDiet = userCompleteData.typeOfDiet
                    val typeOfDietDrawRes =
                        AppColors.items.firstOrNull { it.key == typeOfDiet }

                    // Counts only selections that are exactly true, so null and false both count
                    // as unselected. Example: breakfast true, lunch true, dinner null, snacks
                    // false gives 2.
                    val initialDayMealsAmount =
                        listOf(
                            userCompleteData.mealData?.isBreakfastSelected,
                            userCompleteData.mealData?.isLunchSelected,
                            userCompleteData.mealData?.isDinnerSelected,
                            userCompleteData.mealData?.isSnackSelected,
                            userCompleteData.mealData?.isSnack2Selected,
                        )
                            .count { it == true }

                    // Only suggestionType "1" or "0" yields a label. Any other value, including
                    // null, gives null and ends in finish().
                    val mealVarietyValue =
                        userCompleteData.suggestionType.let {
                            when (it) {
                                "1" -> fragment.getString(2132086259)
                                "0" -> fragment.getString(2132087082)
                                else -> null
                            }
                        }

                    // Entries equal to "6" are dropped before counting. Example: items
                    // ["1","6","3"] gives 2. A null at any step of the chain counts as 0.
                    val allDietStates =
                        userCompleteData.onboardingLastData
                            ?.scaleData
                            ?.foodData
                            ?.items
                            ?.filter { it != "6" }
                    val userDietStatesCount = allDietStates?.size ?: 0

                    // typeOfBuilMeal must be "draleto" or "user". Otherwise initialBuildType is
                    // null and the activity finishes.
                    val initialBuildType =
                        userCompleteData.typeOfBuilMeal.let {
                            when (it) {
                                "draleto" -> fragment.getString(2132086787)
                                "user" -> fragment.getString(2132086785)
                                else -> null
                            }
                        }

                    // The preparation time label is chosen from mealVariety. Only "high",
                    // "moderate" and "low" map to a string.
                    val initialPreparationTime =
                        userCompleteData.mealVariety.let {
                            when (it) {
                                "high" -> fragment.getString(2132084933)
                                "moderate" -> fragment.getString(2132082953)
                                "low" -> fragment.getString(2132085632)
                                else -> null
                            }
                        }

                    // The block runs only when mealVarietyValue equals the string chosen for
                    // suggestionType "0". The preparation times are then collected in the order
                    // breakfast, lunch, dinner, snack, snack 2.
                    if (mealVarietyValue == fragment.getString(2132087082)) {
                        val mealsPreparationTimes = mutableListOf<Double>()
                        // A getter that returns null adds no entry, so the list may hold anywhere
                        // from 0 to 5 times.
                        userCompleteData.mealData?.getRealBreakfastPreparationTime()?.let { time ->
                            mealsPreparationTimes.add(time.toDouble())
                        }
                        userCompleteData.mealData?.getRealLunchPreparationTime()?.let { time ->
                            mealsPreparationTimes.add(time.toDouble())
                        }
                        userCompleteData.mealData?.getRealDinnerPreparationTime()?.let { time ->
                            mealsPreparationTimes.add(time.toDouble())
                        }
                        userCompleteData.mealData?.getRealSnackPreparationTime()?.let { time ->
                            mealsPreparationTimes.add(time.toDouble())
                        }
                        userCompleteData.mealData?.getRealSnack2PreparationTime()?.let { time ->
                            mealsPreparationTimes.add(time.toDouble())
                        }

                        // Median preparation time in minutes; the result is not used
                        if (mealsPreparationTimes.isNotEmpty()) {
                            // Sorting makes the middle index or indices give the median.
                            mealsPreparationTimes.sort()

                            val evenAmount = (mealsPreparationTimes.size % 2) == 0

                            when (evenAmount) {
                                true -> {
                                    val mealsPreparationTimesAux = mutableListOf<Double>()

                                    // For an even size above 2, the two middle values are taken.
                                    // Example: sorted [600,1200,1800,2400], point 2, subList(1,3)
                                    // gives [1200,1800].
                                    if (mealsPreparationTimes.size > 2) {
                                        val point = (mealsPreparationTimes.size / 2)

                                        mealsPreparationTimesAux.addAll(
                                            mealsPreparationTimes.subList(point - 1, point + 1),
                                        )
                                    } else {
                                        // With exactly two values, both are already the middle
                                        // pair.
                                        mealsPreparationTimesAux.addAll(mealsPreparationTimes)
                                    }

                                    if (mealsPreparationTimesAux.size >= 2) {
                                        // The values are averaged, then divided by 60. Example:
                                        // (1200+1800)/2 = 1500, and 1500/60 = 25 after rounding.
                                        val initialPlannerSuggestionPreparationTimeOfRecipesAux =
                                            (mealsPreparationTimesAux[0]
                                                .plus(mealsPreparationTimesAux[1]))
                                                .div(other = 2)
                                                .div(other = 60)

                                        initialPlannerSuggestionPreparationTimeOfRecipesAux
                                            .roundToInt()
                                    }
                                }
                                else -> {
                                    // For an odd size, the middle element is used. Example:
                                    // [300,900,1500] gives index 1, and 900/60 rounds to 15.
                                    mealsPreparationTimes[(mealsPreparationTimes.size / 2)]
                                        .div(other = 60)
                                        .roundToInt()
                                }
                            }
                        }
                    }

                    // Any missing label, a meal count of 0, or a diet-state count of 0 sends the
                    // flow to finish() rather than to a partly filled screen.
                    val showDataError =
                        typeOfDietDrawRes == null ||
                            initialDayMealsAmount <= 0 ||
                            mealVarietyValue == null ||
                            userDietStatesCount <= 0 ||
                            initialBuildType == null ||
                            initialPreparationTime == null

                    when (showDataError) {
                        false -> {
                            // typeOfDietDrawRes is non-null on this branch, and let only unwraps
                            // it to read titleRes.
                            typeOfDietDrawRes?.let {
                                // binding!! throws if the view binding has been cleared, so this
                                // observer must not deliver after the view is destroyed.
                                fragment.binding!!
                                    .typeOfDietItem
                                    .valueText
                                    .text = fragment.getString(it.titleRes)
                            }
                            // Each row's valueText gets its value: the meal count and diet-state
                            // count are converted to text, and the other rows use the resolved
                            // strings.
                            fragment.binding!!
                                .mealsAmountItem
                                .valueText
                                .text = initialDayMealsAmount.toString()
                            fragment.binding!!
                                .suggestionTypeItem
                                .valueText
                                .text = mealVarietyValue
                            fragment.binding!!
                                .dietStatesItem
                                .valueText
                                .text = userDietStatesCount.toString()
                            fragment.binding!!
                                .buildTypeItem
                                .valueText
                                .text = initialBuildType
                            fragment.binding!!
                                .preparationTimeItem
                                .valueText
                                .text = initialPreparationTime
                        }

                        true -> {
                            // If the fragment is no longer attached, activity is null and nothing
                            // happens.
                            fragment.activity?.finish()
                        }
                    }
                }
            }

            3 -> {
                (p1 as View)
                // A new bottom sheet is built on every click, so repeated taps can stack several
                // instances.
                val bottomSheet = InitialOnboardingTypeOfDietFragment()

                val bundle = Bundle()
                // SHOW_BOTTOMSHEET is the only argument given, and every branch from 3 onward sets
                // it the same way.
                bundle.putBoolean(
                    "SHOW_BOTTOMSHEET",
                    true,
                )

                bottomSheet.arguments = bundle

                // The sheet is shown with an empty tag through parentFragmentManager, the same
                // manager used for the loading dialog.
                bottomSheet.show(fragment.parentFragmentManager, "")
            }

            4 -> {
                (p1 as View)
                // Same pattern as action 3, for the meals-per-day sheet.
                val bottomSheet = InitialOnboardingHowManyMealsFragment()

                val bundle = Bundle()
                bundle.putBoolean(
                    "SHOW_BOTTOMSHEET",
                    true,
                )

                bottomSheet.arguments = bundle

                bottomSheet.show(fragment.parentFragmentManager, "")
            }

            5 -> {
                (p1 as View)
                // Same pattern, for the suggestion type sheet.
                val bottomSheet = InitialOnboardingSuggestionTypeFragment()

                val bundle = Bundle()
                bundle.putBoolean(
                    "SHOW_BOTTOMSHEET",
                    true,
                )

                bottomSheet.arguments = bundle

                bottomSheet.show(fragment.parentFragmentManager, "")
            }

            6 -> {
                (p1 as View)
                // Same pattern, for the how-to-plan sheet.
                val bottomSheet = InitialOnboardingHowToPlanYourMealsFragment()

                val bundle = Bundle()
                bundle.putBoolean(
                    "SHOW_BOTTOMSHEET",
                    true,
                )
                bottomSheet.arguments = bundle

                bottomSheet.show(fragment.parentFragmentManager, "")
            }

            7 -> {
                (p1 as View)
                // Same pattern, for the food data sheet.
                val bottomSheet = InitialOnboardingFoodDataUserFragment()

                val bundle = Bundle()
                bundle.putBoolean(
                    "SHOW_BOTTOMSHEET",
                    true,
                )

                bottomSheet.arguments = bundle

                bottomSheet.show(fragment.parentFragmentManager, "")
            }

            else -> {
                (p1 as View)
                // Any code not matched above opens the variety sheet, so an unexpected action
                // value still shows a sheet instead of being ignored.
                val bottomSheet = InitialOnboardingVarietyMealsFragment()

                val bundle = Bundle()
                bundle.putBoolean(
                    "SHOW_BOTTOMSHEET",
                    true,
                )

                bottomSheet.arguments = bundle

                bottomSheet.show(fragment.parentFragmentManager, "")
            }
        }
    }
}
