package phasegen

import app.meal.WeightGoal
import phases.PhaseInfo
import java.util.Date

/**
 * The phase of [goal] that began on [startDate], as of [currentDate].
 */
fun createWeightGoalSummary(
    startDate: Date,
    currentDate: Date,
    goal: WeightGoal,
    initialWeight: Double,
    lastWeight: Double,
    targetWeight: Double
): PhaseInfo = PhaseInfo(goal, startDate, currentDate, initialWeight, lastWeight, targetWeight)
