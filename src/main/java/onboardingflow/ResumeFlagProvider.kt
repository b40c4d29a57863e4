package onboardingflow

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock2Fragment

/**
 * The lazily read flags of the meal-plan "block 2" screen, chosen by [kind]: 0 whether back is
 * handled (the activity's "isRedoingDiet" extra, as the block 1 screen reads it), 1 whether the
 * success title shows, 2 whether the skip option shows. Guess: 1 and 2 are fragment arguments named
 * after the fragment's properties; missing, they are false and the layout's defaults stay.
 */
class ResumeFlagProvider(
    private val fragment: InitialOnboardingMealPlanBlock2Fragment,
    private val kind: Int
) : () -> Boolean {

    override fun invoke(): Boolean = when (kind) {
        0 -> fragment.activity?.intent?.getBooleanExtra("isRedoingDiet", false) ?: false
        1 -> fragment.arguments?.getBoolean("shouldShowTitle", false) ?: false
        else -> fragment.arguments?.getBoolean("shouldShowSkipInTitleCase", false) ?: false
    }
}
