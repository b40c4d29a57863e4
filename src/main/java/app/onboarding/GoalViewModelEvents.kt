package app.onboarding

// What the goal ("last data") screen and its pickers send to GoalViewModel.handleEvent; each
// case's meaning is what handleEvent does with it. The names are the ones its callers use.

/** An input of the goal screen for [GoalViewModel.handleEvent]. */
sealed interface AnimatedArcContent

/** Take the saved answers of [profile] into the draft (as GoalViewModel.applyLastData). */
data class BannerAdapter(val profile: Profile) : AnimatedArcContent {
    /** Saved goal answers: weights in kg, [unitSystem] "metric" or "imperial", [pace] as stored. */
    data class Profile(
        val goalType: String,
        val currentWeightKg: Double?,
        val targetWeightKg: Double?,
        val unitSystem: String,
        val pace: String?,
    )
}

/** The current-weight field was tapped: open the weight picker (OnboardingLastDataEvent.DefaultProfile). */
data object ActionCallback : AnimatedArcContent

/** The target field was tapped: open the target picker on a suggested target (OnboardingLastDataEvent.NamedProfile). */
data object FallbackState : AnimatedArcContent

/** Show the summary of the draft (OnboardingLastDataEvent.ShowSummary). */
data object AxisLabelFunction : AnimatedArcContent

/** The weight picker's answer: the current weight [value] (kg, as GoalViewModel keeps it), and whether the user chose metric units. */
data class BarEntry2(val value: Double, val isMetric: Boolean) : AnimatedArcContent

/** The target picker's answer: the target weight [value] (kg, as GoalViewModel keeps it), and whether the user chose metric units. */
data class BannerCallback(val value: Double, val isMetric: Boolean) : AnimatedArcContent

/** Start the plan calculation for the current answers (OnboardingLastDataEvent.StartLoading). */
data object BarcodeResponseTypeToken2 : AnimatedArcContent

/** The speed sheet's answer: the chosen pace ("Acelerado", "Recomendado", "Lento"), as [speed]. */
data class BaseViewModelUtils(val speed: String) : AnimatedArcContent {
    /** [speed], under the name GoalViewModel reads. */
    val value: String get() = speed
}

/** Continue was pressed: the screen is done (OnboardingLastDataEvent.Completed) once a target exists. */
data object CaloriesState : AnimatedArcContent

/**
 * The new onboarding flow's answers (createEmitUserData): goal [objective], current weight [weightKg],
 * [heightCm], the unit choice ([isMetric], null when none) and [activityLevel].
 * Guess: GoalViewModel takes goal, weight and units into the draft, as for [BannerAdapter].
 */
data class CoachNavigationFactoryImpl(
    val objective: String,
    val weightKg: Double?,
    val heightCm: Double?,
    val isMetric: Boolean?,
    val activityLevel: app.meal.PhysicalActivityLevel?,
) : AnimatedArcContent
