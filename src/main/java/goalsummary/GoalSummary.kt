package goalsummary

import app.meal.WeightGoal

/**
 * What the goal summary card of the nutrients panel shows: the daily [calories], the [goalType]
 * and its deficit slider ([currentValue] between [rangeStart] and [rangeEnd]), the weekly [rate],
 * and the [progress] made with its text.
 * Guess: the range and the current value are the slider's deficit percentages.
 */
data class GoalSummary(
    val calories: Double,
    val goalType: WeightGoal,
    val rangeStart: Int,
    val rangeEnd: Int,
    val currentValue: Float,
    val rate: Double,
    val progress: Float,
    val progressText: String,
)
