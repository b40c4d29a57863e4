package app.fasting.calc

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

fun List<Fast>.totalDuration() = sumOf { it.duration ?: 0.0 }

/**
 * Throws NoSuchElementException on an empty list, unlike totalDuration which returns 0.0.
 */
fun List<Fast>.maxObjectiveHours() = maxOf { it.fetchObjectiveHours() }

fun List<Fast>.findInProgressFast() = firstOrNull { it.status == "inProgress" }

/** The summed duration in seconds of [fasts], in the call form the history builder uses. */
fun totalDuration(fasts: List<Fast>) = fasts.totalDuration()
