/*
 * Screen state for the lifestyle step, defaulting to a mostly-sitting, female, unlocked selection.
 */
package app.onboarding

import app.meal.Gender
import app.ui.callbacks3.LifestyleOption

data class OnboardingNewLifestyleUiState(
    val selectedLifestyle: LifestyleOption = LifestyleOption.MOSTLY_SITTING,
    val gender: Gender = Gender.FEMALE,
    val isSelectionLocked: Boolean = false,
)
