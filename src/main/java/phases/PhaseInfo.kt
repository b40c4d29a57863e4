package phases

import app.meal.WeightGoal
import java.util.Date
import kotlin.math.abs

/**
 * The diet's current phase: its [goal], from [startDate] to [currentDate], how long it has run
 * ([duration] in whole weeks) and the weight change so far ([weightChange], last minus initial;
 * negative for a loss), with the phase's [targetWeight].
 */
data class PhaseInfo(
    val goal: WeightGoal,
    val startDate: Date,
    val currentDate: Date,
    val initialWeight: Double,
    val lastWeight: Double,
    val targetWeight: Double
) {
    val weightChange: Double
        get() = lastWeight - initialWeight

    fun weightChange(): Double = weightChange

    val durationWeeks: Int
        get() = ((currentDate.time - startDate.time) / WEEK_MILLIS).toInt()

    val duration: Int
        get() = durationWeeks

    /** The names the phase-completed screens read [currentDate], [lastWeight] and [weightChange] under. */
    val endDate: Date
        get() = currentDate
    val finalWeight: Double
        get() = lastWeight
    val weightDifference: Double
        get() = weightChange
    val goalType: WeightGoal
        get() = goal
    val goalWeight: Double
        get() = targetWeight

    fun duration(): Int = duration

    /**
     * Whether the phase reached its goal, as User's remaining-days estimate counts a reached goal:
     * a loss at or below [targetWeight], a gain at or above it. A maintenance phase counts as
     * reached when the weight ends no farther from the target than it began.
     */
    fun isGoalAchieved(): Boolean = when (goal) {
        WeightGoal.LOSE_WEIGHT -> lastWeight <= targetWeight
        WeightGoal.GAIN_WEIGHT -> lastWeight >= targetWeight
        WeightGoal.MAINTAIN_WEIGHT -> abs(lastWeight - targetWeight) <= abs(initialWeight - targetWeight)
    }

    companion object {
        private const val WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000

        /** The goals a phase can have. */
        val phases: List<WeightGoal>
            get() = WeightGoal.entries
    }
}
