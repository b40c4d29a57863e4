package app.onboarding

/**
 * The sections of the onboarding resume screen that a tap opens for editing ([SectionClicked],
 * [EditSection]); [ProfileViewModel.handleIntent] picks what each one opens.
 */
enum class OnboardingSection {
    ABOUT_YOU,
    EXERCISE,
    FOOD_HABITS,
    LIFESTYLE,
    DIET,
    MULTIMEDIA,
}
