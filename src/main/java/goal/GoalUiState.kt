package goal

/**
 * What app.time's GoalAdjustmentScreen/GoalAdjustmentContent shows: the day's calories the adjustment
 * range is derived from ([dailyCalories], 0 or less when unknown), the energy unit label and whether
 * values are shown in kilojoules, the chosen daily change in kcal (null until one is picked), the
 * weight goal, and the goal's plans and phases (the first plan and the phase count go to the custom
 * value dialog). Guess: the element types of [plans] and [phases] are not shown by any caller.
 */
data class GoalUiState(
    val dailyCalories: Int,
    val useKilojoules: Boolean,
    val energyUnit: String,
    val selectedDeficit: Int?,
    val goalType: GoalType,
    val plans: List<Any?>,
    val phases: List<Any?>,
)
