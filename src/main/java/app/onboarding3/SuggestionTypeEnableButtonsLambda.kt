/*
 * Finishes a suggestion type step: it hides the progress indicator, calls navigateNext and then
 * re-enables every button in the list. Every mode runs these same three steps in the same order,
 * so mode changes nothing.
 */
package app.onboarding3

import android.widget.LinearLayout

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingSuggestionTypeFragment

import utils.showProgress

class SuggestionTypeEnableButtonsLambda(
        val mode: Int,
        val fragment: InitialOnboardingSuggestionTypeFragment,
        val buttons: List<LinearLayout>
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                showProgress(fragment, false)
                fragment.navigateNext()
                buttons.forEach { it.isEnabled = true }
            }
            else -> {
                showProgress(fragment, false)
                fragment.navigateNext()
                buttons.forEach { it.isEnabled = true }
            }
        }
    }
}
