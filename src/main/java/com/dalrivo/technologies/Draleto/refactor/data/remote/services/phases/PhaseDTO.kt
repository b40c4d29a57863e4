package com.dalrivo.technologies.Draleto.refactor.data.remote.services.phases

import app.meal.WeightGoal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import phases.PhaseInfo

/**
 * The body of the backend's create-phase call: the phase's days ("yyyy-MM-dd"; no start date when
 * it is unknown), its goal and weights in kilograms.
 */
data class CreatePhaseDTO(
    val startDateUTC: String?,
    val endDateUTC: String,
    val goalPhase: Goal,
    val initialWeight: Double,
    val finalWeight: Double,
    val targetWeight: Double
)

/** A diet phase as the backend keeps it: [CreatePhaseDTO]'s fields under the phase's [id]. */
data class PhaseDTO(
    val id: String,
    val startDateUTC: String?,
    val endDateUTC: String,
    val goalPhase: Goal,
    val initialWeight: Double,
    val finalWeight: Double,
    val targetWeight: Double
) {
    /** The phase as the app shows it; a phase without a start date starts on its end date. */
    fun toPhase(): PhaseInfo {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val end: Date = format.parse(endDateUTC) ?: Date()
        val start: Date = startDateUTC?.let { format.parse(it) } ?: end
        val goal = when (goalPhase) {
            Goal.GAIN_WEIGHT -> WeightGoal.GAIN_WEIGHT
            Goal.LOSS_WEIGHT -> WeightGoal.LOSE_WEIGHT
            Goal.MAINTAIN_WEIGHT -> WeightGoal.MAINTAIN_WEIGHT
        }
        return PhaseInfo(goal, start, end, initialWeight, finalWeight, targetWeight)
    }
}
