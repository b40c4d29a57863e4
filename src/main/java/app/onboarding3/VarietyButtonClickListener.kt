/*
 * Turns a click into a meal-variety choice on the fragment, passing the level picked by the
 * selector together with the shared button list, the clicked view and the loading dialog.
 */
package app.onboarding3

import android.view.View
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingVarietyMealsFragment

class VarietyButtonClickListener(
    private val fragment: InitialOnboardingVarietyMealsFragment,
    private val buttons: List<View>,
    private val draletoLoading: LoadingDialog,
    private val selector: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (selector) {
            0 -> fragment.onMealVarietySelected("high", buttons, view, draletoLoading)
            1 -> fragment.onMealVarietySelected("moderate", buttons, view, draletoLoading)
            else -> fragment.onMealVarietySelected("low", buttons, view, draletoLoading)
        }
    }
}
