/*
 * Click handler for the two meal-building choices on the how-to-plan onboarding screen. It
 * disables every choice button and keeps the screen on. It then records the chosen builder type in
 * the fragment, in two shared-preference keys and in whichever onboarding data object is current.
 * Finally it passes a MealBuilderRestoreAction to animatePulse. That restore action takes the same
 * button list and turns the screen-on flag back off, so both sides must be built from one shared
 * list.
 */
package app.onboarding3

import android.view.View
import android.widget.LinearLayout
import app.notifications4.animatePulse
import app.notifications4.setKeepScreenOn
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowToPlanYourMealsFragment

/**
 * Mode 0 picks building meals as "user", mode 1 as "draleto". The public constructors differ only in
 * argument order, and that order decides the mode.
 */
class MealBuilderChoiceClick private constructor(
    private val fragment: InitialOnboardingHowToPlanYourMealsFragment,
    private val buttons: List<LinearLayout>,
    private val mode: Int
) : (View) -> Unit {

    constructor(
        fragment: InitialOnboardingHowToPlanYourMealsFragment,
        buttons: List<LinearLayout>
    ) : this(fragment, buttons, 1)

    constructor(
        buttons: List<LinearLayout>,
        fragment: InitialOnboardingHowToPlanYourMealsFragment
    ) : this(fragment, buttons, 0)

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // The buttons are disabled before anything else, so a second tap cannot start a
                // competing choice. They come back only when the restore action passed below runs.
                buttons.forEach { button -> button.isEnabled = false }
                fragment.setKeepScreenOn(true)
                fragment.setBuildMealType("user")
                fragment.sharedPreferences.setLastActionDatabase("build_meal")
                fragment.sharedPreferences.setLastActionDatabaseNavbar("build_meal")
                // The builder type goes into the fragment's own completeData unless the fragment
                // reports the data as coming from the view model. In that case it is written to
                // the LiveData value, and the write is skipped while that value is null.
                if (!fragment.isCompleteDataFromViewModel()) {
                    fragment.completeData.typeOfBuilMeal = "user"
                } else {
                    fragment.onboardingCompleteViewModel.completeData.value?.typeOfBuilMeal = "user"
                }
                // The restore action gets the same mode and the same buttons as this click, so it
                // re-enables exactly the buttons disabled above.
                fragment.animatePulse(view, MealBuilderRestoreAction(fragment, buttons, 0))
            }
            else -> {
                buttons.forEach { button -> button.isEnabled = false }
                fragment.setKeepScreenOn(true)
                fragment.setBuildMealType("draleto")
                fragment.sharedPreferences.setLastActionDatabase("build_meal")
                fragment.sharedPreferences.setLastActionDatabaseNavbar("build_meal")
                if (!fragment.isCompleteDataFromViewModel()) {
                    fragment.completeData.typeOfBuilMeal = "draleto"
                } else {
                    fragment.onboardingCompleteViewModel.completeData.value?.typeOfBuilMeal = "draleto"
                }
                fragment.animatePulse(view, MealBuilderRestoreAction(fragment, buttons, 1))
            }
        }
    }
}
