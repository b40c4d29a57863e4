package app.exercise.editor

import app.analytics.events.ExerciseAction
import app.analytics.events.ExerciseEditorStep
import app.meal.DurationUnit
import java.time.DayOfWeek

/** The duration field's new text. */
data class OnDurationChanged(val value: String) : ExerciseAction

/** The unit the duration is entered in. */
data class OnDurationUnitChanged(val unit: DurationUnit) : ExerciseAction

/** The calories field's new text (kJ when the user uses kJ). */
data class OnCaloriesChanged(val value: String) : ExerciseAction

/** The repeat switch. */
data class OnRepeatToggled(val isEnabled: Boolean) : ExerciseAction

/** The repeat options move to another step. */
data class OnStepChanged(val step: ExerciseEditorStep) : ExerciseAction

/** The days the exercise repeats on, and whether its calories are spread over the week. */
data class OnDaysSelected(val days: Set<DayOfWeek>, val isWeeklyDistribution: Boolean) : ExerciseAction

object OnRepeatClicked : ExerciseAction

object OnEditDaysClicked : ExerciseAction

object OnDismiss : ExerciseAction

object OnSaveClicked : ExerciseAction

object OnDeleteClicked : ExerciseAction

object OnRepetitionRemoved : ExerciseAction

object OnDefaultAlertAccepted : ExerciseAction

object OnDefaultAlertDenied : ExerciseAction

object OnDeleteSingleDayClicked : ExerciseAction

object OnDeleteAllDaysClicked : ExerciseAction

object OnUpdateSingleDayClicked : ExerciseAction

object OnUpdateAllDaysClicked : ExerciseAction
