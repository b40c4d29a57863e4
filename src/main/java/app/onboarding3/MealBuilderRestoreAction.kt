/*
 * Undoes what MealBuilderChoiceClick set up before its pulse animation: it turns off
 * keep-screen-on, resets the fragment's meal-builder state and re-enables the buttons. Both modes
 * run the same three steps, so the mode only mirrors the click that created it.
 */
package app.onboarding3

import android.widget.LinearLayout
import app.notifications4.setKeepScreenOn
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowToPlanYourMealsFragment

class MealBuilderRestoreAction(
    private val fragment: InitialOnboardingHowToPlanYourMealsFragment,
    private val buttons: List<LinearLayout>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.setKeepScreenOn(false)
                fragment.resetMealBuilderState()
                buttons.forEach { button -> button.isEnabled = true }
            }
            else -> {
                fragment.setKeepScreenOn(false)
                fragment.resetMealBuilderState()
                buttons.forEach { button -> button.isEnabled = true }
            }
        }
    }
}
