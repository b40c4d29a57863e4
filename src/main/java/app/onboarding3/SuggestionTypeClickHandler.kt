/*
 * Handles a tap on one of the suggestion-type buttons. It locks every button and highlights the
 * chosen view. It stores the choice as "0" or "1", either in the onboarding data or in the view
 * model's complete data. The buttons are enabled again once the pulse animation ends.
 */
package app.onboarding3

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.meal.PlannerSuggestionType
import app.notifications4.animatePulse
import app.notifications4.setKeepScreenOn
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingSuggestionTypeFragment

class SuggestionTypeClickHandler(
    private val which: Int,
    private val fragment: InitialOnboardingSuggestionTypeFragment,
    private val buttons: List<LinearLayout>
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // The first button selects suggestion type 0, any other one type 1
        val option = if (which == 0) 0 else 1
        // The buttons stay disabled until the completion block of animatePulse runs, so a second
        // tap cannot start during the animation.
        buttons.forEach { it.isEnabled = false }
        fragment.setKeepScreenOn(true)
        val type = PlannerSuggestionType.RECIPES
        fragment.updateSuggestionButtons(option.toString())
        val binding = fragment.binding!!
        val selectedColor = ContextCompat.getColor(fragment.requireContext(), 2131100015)
        (if (which == 0) binding.typeOneView else binding.typeTwoView).setBackgroundColor(selectedColor)
        // Outside edit mode the choice goes into the fragment's onboarding data. In edit mode it
        // goes into the view model's current complete data, and it is dropped if that value is
        // null.
        if (!fragment.isEditMode) {
            fragment.onboardingCompleteData.setSuggestionType(option.toString())
        } else {
            fragment.completeDataViewModel.completeData.value?.setSuggestionType(option.toString())
        }
        fragment.animatePulse(v) {
            buttons.forEach { it.isEnabled = true }
        }
    }
}
