/*
 * Reacts to results delivered to the meal-plan loading screen, with the branch picked by the mode
 * fixed at construction. Modes 0 and 1, and any mode other than 2, relaunch the Intent given to
 * the constructor through the fragment's launcher, whatever the argument holds. Mode 2 waits until
 * the view model's weight, height and, in one case, age states are all true. It then clears those
 * states and rounds the saved weights. Finally it opens the paywall, routes to the meal-plan
 * builder or hands a result back to the calling activity.
 */
package app.onboarding3

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.coroutines.UiHelpers
import app.meal.MealBuilderType
import app.notifications4.setSecondaryGroupVisible
import app.ui.observers.BranchObserver
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanLoadingFragment
import kotlinx.coroutines.launch
import kotlin.math.round

class LoadingFragmentResultHandler(
    private val fragment: InitialOnboardingMealPlanLoadingFragment,
    private val intent: Intent,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The cast only checks the argument: a null or non-Intent value throws here before
                // anything launches, and the Intent that is launched is the one held by this
                // handler.
                p1 as Intent
                fragment.launcher.launch(intent)
            }

            1 -> {
                p1 as Intent
                fragment.launcher.launch(intent)
            }

            2 -> {
                // Null is treated as no result and ignored; the Boolean's own value is never read,
                // only whether it is present.
                p1 as Boolean?
                if (p1 != null) {
                    // While loading is still running for a first plan, weight and height being
                    // ready is enough to relaunch; age is only required in the other branch.
                    if (!fragment.loadFinished.value && !fragment.isRedoDiet()) {
                        if (fragment.getViewModel().weightState.value == true &&
                            fragment.getViewModel().heightState.value == true
                        ) {
                            fragment.lifecycleScope.launch {
                                fragment.launcher.launch(intent)
                            }
                        }
                    } else {
                        if (fragment.getViewModel().weightState.value == true &&
                            fragment.getViewModel().ageState.value == true &&
                            fragment.getViewModel().heightState.value == true
                        ) {

                            // Resetting all three states to null means this block cannot run again
                            // until each state is set back to true.
                            fragment.getViewModel().weightState.value = null
                            fragment.getViewModel().heightState.value = null
                            fragment.getViewModel().ageState.value = null

                            if (!fragment.isRedoDiet()) {
                                fragment.setSecondaryGroupVisible(true)
                            }

                            // If no last onboarding data is stored, nothing below runs, and
                            // outside a redo the secondary group stays visible from the call
                            // above.
                            fragment.getUserLastData().onboardingLastData?.let { onboardingLastData ->
                                onboardingLastData.scaleData.foodData.activityData.personalData.run {
                                    // round() yields a whole number with ties to even: if roundTo
                                    // returns 72.46 the stored value is 72.0, and 72.5 also
                                    // becomes 72.0.
                                    val goalWeight =
                                        round(UnitConverter.roundTo(onboardingLastData.goalWeight, 2))
                                    val actualWeight =
                                        round(UnitConverter.roundTo(actualWeightInKG, 2))

                                    onboardingLastData.goalWeight = goalWeight
                                    actualWeightInKG = actualWeight

                                    fragment.setSecondaryGroupVisible(false)

                                    println("userPersonalData.objectiveData.redoDiet " + objectiveData.redoDiet)

                                    if (!fragment.isRedoDiet()) {
                                        // This local intent shadows the constructor's Intent, and
                                        // everything below uses the paywall one.
                                        val intent = Intent(
                                            fragment.requireContext(),
                                            PayWallActivity::class.java
                                        )
                                        intent.putExtra("FROM_ONBOARDING", true)
                                        intent.putExtra(
                                            "FROM_REDO_PLAN",
                                            objectiveData.redoDiet
                                        )


                                        // When the fragment asks to finish on result, the activity
                                        // closes without showing the paywall. Otherwise the
                                        // paywall intent goes to a BranchObserver on the status
                                        // LiveData. Here `this` is the personal-data receiver of
                                        // run, not the handler.
                                        if (fragment.finishOnResult.value) {
                                            fragment.activity?.finish()
                                        } else {
                                            UiHelpers.observeLiveData(
                                                fragment.getViewModel().getStatusLiveData(),
                                                fragment.viewLifecycleOwner,
                                                BranchObserver(fragment, this, intent, 9)
                                            )
                                        }
                                    } else {
                                        val typeOfBuilMeal = fragment.getUserLastData().typeOfBuilMeal
                                        val user = MealBuilderType.DRALETO
                                        // Only the exact string "user" sends the redo flow to the
                                        // meal-plan builder. Any other value, including null,
                                        // returns RESULT_OK with the setup-again flag and
                                        // finishes.
                                        if (typeOfBuilMeal == "user") {
                                            val intent = Intent(
                                                fragment.requireContext(),
                                                MealPlanBuilderActivity::class.java
                                            )
                                            intent.putExtra("IS_FROM_ONBOARDING", true)
                                            fragment.startActivity(intent)
                                        } else {
                                            fragment.activity?.run {

                                                setResult(Activity.RESULT_OK, Intent().apply {
                                                    putExtra(
                                                        "ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN",
                                                        true
                                                    )
                                                })
                                            }
                                            fragment.activity?.finish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                p1 as Intent?
                fragment.launcher.launch(intent)
            }
        }
    }
}
