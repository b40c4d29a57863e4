/*
 * Click handler for the type-of-planner onboarding screen. Option 0 is the meal-plan button, 1 the
 * track-calories button, and any other value runs the final step. While the survey is unlocked,
 * tapping an option makes it the single choice: its flag is set true and the other false in the
 * view model, both are mirrored into shared preferences, and saveSelection is called. Once
 * isSurveyLocked is true, a tap instead toggles only its own flag between true and null, so both
 * options can end up chosen. The final step reads the two flags to set the use case, log it and
 * navigate on.
 */
package app.onboarding3

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.notifications4.vibrateDoubleClick
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingTypeOfPlannerFragment

class PlannerOptionClickAction(
    private val fragment: InitialOnboardingTypeOfPlannerFragment,
    private val option: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (option) {
            0 -> {
                // In the unlocked state the tapped layout is disabled and gets the orange filled
                // background. The other option's flag is forced to false, not null.
                if (!fragment.isSurveyLocked()) {
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.button_dark_line_with_fill_orange)
                    val optionButton = fragment.binding!!.mealPlanLayout
                    optionButton.isEnabled = false
                    fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                    fragment.viewModel.isMealPlanSelected = true
                    fragment.viewModel.isTrackCaloriesSelected = false
                    // edit(commit = false) applies each of the two edits asynchronously instead of
                    // writing synchronously.
                    fragment.mSharedPreferences.prefs.edit(commit = false) { putBoolean("ONBOARDING_SURVEY_IS_TO_USE_LIKE_MEAL_PLAN", true) }
                    fragment.mSharedPreferences.prefs.edit(commit = false) { putBoolean("ONBOARDING_SURVEY_IS_TO_USE_LIKE_TRACKING_CALORIES", false) }
                    fragment.saveSelection(view)
                } else if (fragment.viewModel.isMealPlanSelected == true) {
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.button_dark_fill_sage_green)
                    fragment.binding!!.mealPlanCheckIcon.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131231412))
                    fragment.viewModel.isMealPlanSelected = null
                    fragment.refreshSelectionUi()
                } else {
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.button_dark_line_with_fill_orange)
                    fragment.binding!!.mealPlanCheckIcon.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131231411))
                    fragment.viewModel.isMealPlanSelected = true
                    fragment.refreshSelectionUi()
                }
            }
            1 -> {
                if (!fragment.isSurveyLocked()) {
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.button_dark_line_with_fill_orange)
                    val optionButton = fragment.binding!!.trackCaloriesLayout
                    optionButton.isEnabled = false
                    fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                    fragment.viewModel.isMealPlanSelected = false
                    fragment.viewModel.isTrackCaloriesSelected = true
                    fragment.mSharedPreferences.prefs.edit(commit = false) { putBoolean("ONBOARDING_SURVEY_IS_TO_USE_LIKE_TRACKING_CALORIES", true) }
                    fragment.mSharedPreferences.prefs.edit(commit = false) { putBoolean("ONBOARDING_SURVEY_IS_TO_USE_LIKE_MEAL_PLAN", false) }
                    // This block runs only while the stored counter is 0. Setting the counter to 1
                    // keeps it from running again on later taps while the counter stays at 1.
                    if (fragment.mSharedPreferences.getTestNotiAskShownTrackCaloriesOnOnboarding() == 0) {
                        println("==== logevent STARTING testNotiTrackCaloriesBeforeOnBoarding ==== ")
                        fragment.mSharedPreferences.setTestNotiAskShownTrackCaloriesOnOnboarding(1)
                        fragment.mSharedPreferences.markTestNotiAskShownTrackCaloriesAfterOnboarding()
                        fragment.mSharedPreferences.setTestNotificationDaysAskedPlanner(3)
                    }
                    fragment.saveSelection(view)
                } else if (fragment.viewModel.isTrackCaloriesSelected == true) {
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.button_dark_fill_sage_green)
                    fragment.binding!!.trackCaloriesCheckIcon.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131231412))
                    fragment.viewModel.isTrackCaloriesSelected = null
                    fragment.refreshSelectionUi()
                } else {
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.button_dark_line_with_fill_orange)
                    fragment.binding!!.trackCaloriesCheckIcon.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131231411))
                    fragment.viewModel.isTrackCaloriesSelected = true
                    fragment.refreshSelectionUi()
                }
            }
            else -> {
                // The two layouts shake, and nothing is saved or navigated, only when both flags
                // are null. A false flag counts as set here, so after an unlocked tap, which
                // leaves one flag true and one false, this check never stops the flow.
                if (fragment.viewModel.isMealPlanSelected == null && fragment.viewModel.isTrackCaloriesSelected == null) {
                    val shakeAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.shake)
                    fragment.binding!!.trackCaloriesLayout.startAnimation(shakeAnimation)
                    fragment.binding!!.mealPlanLayout.startAnimation(shakeAnimation)
                    return
                }

                // The view model's userData takes precedence, and the navigation argument is read
                // only when the view model has none.
                val userData = fragment.viewModel.userData ?: fragment.argsLazy.value.userData
                // Example: track calories true and meal plan null give use case "trackCalories",
                // logged as "trackCalories". Both true give use case "planner", logged as "both",
                // plus a stored flag saying both were chosen. The last branch is reached only when
                // neither flag is true, for example one false and one null.
                val useCaseSelected = when {
                    fragment.viewModel.isTrackCaloriesSelected == true && fragment.viewModel.isMealPlanSelected == true -> {
                        userData.setUseCase("planner")
                        fragment.mSharedPreferences.prefs.edit(commit = false) { putBoolean("userHasSelectedBothUseCasesInOnboarding", true) }
                        "both"
                    }
                    fragment.viewModel.isTrackCaloriesSelected == true && fragment.viewModel.isMealPlanSelected != true -> {
                        userData.setUseCase("trackCalories")
                        "trackCalories"
                    }
                    fragment.viewModel.isTrackCaloriesSelected != true && fragment.viewModel.isMealPlanSelected == true -> {
                        userData.setUseCase("planner")
                        "mealPlan"
                    }
                    else -> {
                        userData.setUseCase("trackCalories")
                        "trackCalories"
                    }
                }

                // The stored value can differ from the logged one. Meal plan alone is stored as
                // "planner" but logged as "mealPlan", while both chosen is "both" in each.
                fragment.mSharedPreferences.setUseCaseSelected(
                    when {
                        fragment.viewModel.isTrackCaloriesSelected == true && fragment.viewModel.isMealPlanSelected == true -> "both"
                        fragment.viewModel.isTrackCaloriesSelected == true && fragment.viewModel.isMealPlanSelected != true -> "trackCalories"
                        fragment.viewModel.isTrackCaloriesSelected == true -> "trackCalories"
                        fragment.viewModel.isMealPlanSelected == true -> "planner"
                        else -> "trackCalories"
                    }
                )
                val draletoAnalyticsManager = fragment.draletoAnalyticsManager
                // An Exception thrown while building or logging the analytics event is caught and
                // logged, so it does not stop the confirmation and navigation below.
                try {
                    val bundle = Bundle()
                    bundle.putString("value", useCaseSelected)
                    Log.d("LogEvent", " ======= useCaseSelected $bundle ==========")
                    draletoAnalyticsManager.eventLogger().logEvent(bundle, "useCaseSelected")
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
                // The use case is marked confirmed before navigating.
                fragment.viewModel.useCaseConfirmed = true

                // userData is resolved again here in the same view-model-first order used above.
                fragment.navigateNext(fragment.viewModel.userData ?: fragment.argsLazy.value.userData)
            }
        }
    }
}
