package app.mealplan

import app.compose.PlanRecipeAdapter
import app.notifications4.DateUtils
import java.util.Date

// The week adapter's selection bounds as MealUiActionHandler (kind 1, the day cell's tap) reads
// them: the same values as PlanRecipeAdapter's private minDate(parent)/maxDate(parent), taken
// from the CalendarViewModel that a week-mode adapter holds as its source.

/** Earliest selected date after normalization; the current moment when nothing is selected. */
internal fun PlanRecipeAdapter.minDate(): Date =
    (source as CalendarViewModel).selectedDates.value
        .map { DateUtils.normalizeDate(it) }
        .minOrNull()
        ?: Date()

/** Latest selected date after normalization; the current moment when nothing is selected. */
internal fun PlanRecipeAdapter.maxDate(): Date =
    (source as CalendarViewModel).selectedDates.value
        .map { DateUtils.normalizeDate(it) }
        .maxOrNull()
        ?: Date()
