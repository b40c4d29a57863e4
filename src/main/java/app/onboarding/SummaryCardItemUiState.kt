/*
 * Display data for one summary card, giving its icon resource, title, value and section.
 */
package app.onboarding

data class SummaryCardItemUiState(
    val iconRes: Int,
    val title: String,
    val value: String,
    val section: OnboardingSection,
)
