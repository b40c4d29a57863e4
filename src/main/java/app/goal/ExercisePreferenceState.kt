package app.goal

import app.meal.WeightGoal

/**
 * State of the edit-goal sheet that [app.calories.ConfigurePlanViewModel] holds: whether the sheet
 * is open, the current and goal weight, the weight goal, the units, the calorie deficit (the pace
 * slider: the raw value and the one signed by the goal's direction), and the texts the sheet
 * derives from them.
 */
data class ExercisePreferenceState(
    val isExpanded: Boolean = false,
    val weight: Double = 0.0,
    val goalWeight: Double = 0.0,
    @JvmField val goal: WeightGoal = WeightGoal.MAINTAIN_WEIGHT,
    val isImperialMassVolume: Boolean = false,
    val isKJ: Boolean = false,
    val calorieDeficitPercentage: Float = 0f,
    val signedCalorieDeficitPercentage: Float = 0f,
    val timeToGoalText: String = "",
    @JvmField val calorieTarget: Double = 0.0,
) {
    // The sheet's compiled Java content (PhaseScreens) reads the state as fields under these names.

    /** The sheet is shown while the state is expanded. */
    @JvmField val isVisible: Boolean = isExpanded

    @JvmField val useKilojoules: Boolean = isKJ

    @JvmField val usePounds: Boolean = isImperialMassVolume

    @JvmField val currentWeight: Double = weight

    @JvmField val targetWeight: Double = goalWeight

    /** The time-to-goal text shown under the pace slider. */
    @JvmField val paceLabel: String = timeToGoalText

    /** The pace slider's value: the calorie deficit percentage as the user set it. */
    @JvmField val sliderPosition: Float = calorieDeficitPercentage

    @JvmField val paceValue: Float = calorieDeficitPercentage
}
