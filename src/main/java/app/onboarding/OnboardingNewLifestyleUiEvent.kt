package app.onboarding

import app.ui.callbacks3.LifestyleOption

/**
 * What [ActivityLevelViewModel] sends its host after a lifestyle option is picked: first
 * [PersistLifestyle] (the host stores the option in the draft), then [NavigateNext] (the host
 * leaves the lifestyle screen).
 */
sealed interface OnboardingNewLifestyleUiEvent {
    /** Stores [lifestyle] as the draft's lifestyle answer. */
    data class PersistLifestyle(val lifestyle: LifestyleOption) : OnboardingNewLifestyleUiEvent

    /** The choice is saved; the host moves on from the lifestyle screen. */
    data object NavigateNext : OnboardingNewLifestyleUiEvent
}
