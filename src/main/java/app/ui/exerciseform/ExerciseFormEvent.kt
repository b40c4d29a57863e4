package app.ui.exerciseform

import app.analytics.events.ExerciseAction
import app.exercise.editor.OnCaloriesChanged
import app.exercise.editor.OnDeleteClicked
import app.exercise.editor.OnDurationChanged
import app.exercise.editor.OnDurationUnitChanged
import app.exercise.editor.OnEditDaysClicked
import app.exercise.editor.OnRepeatToggled
import app.exercise.editor.OnSaveClicked
import app.meal.DurationUnit

/**
 * What the exercise form sheet (app.ui.exercises.renderExerciseItem) reports; each event stands for
 * the editor action that ExerciseSearchViewModel.updateState handles ([action]).
 */
sealed class ExerciseFormEvent {
    abstract val action: ExerciseAction

    /** The duration field's new text. */
    data class DurationChanged(val value: String) : ExerciseFormEvent() {
        override val action: ExerciseAction get() = OnDurationChanged(value)
    }

    /** The unit the duration is entered in. */
    data class TimeUnitChanged(val unit: DurationUnit) : ExerciseFormEvent() {
        override val action: ExerciseAction get() = OnDurationUnitChanged(unit)
    }

    /** The calories field's new text. */
    data class CaloriesChanged(val value: String) : ExerciseFormEvent() {
        override val action: ExerciseAction get() = OnCaloriesChanged(value)
    }

    /** The repeat-weekly switch. */
    data class RepeatWeeklyToggled(val isEnabled: Boolean) : ExerciseFormEvent() {
        override val action: ExerciseAction get() = OnRepeatToggled(isEnabled)
    }

    object EditRepeatDays : ExerciseFormEvent() {
        override val action: ExerciseAction get() = OnEditDaysClicked
    }

    object Delete : ExerciseFormEvent() {
        override val action: ExerciseAction get() = OnDeleteClicked
    }

    object Save : ExerciseFormEvent() {
        override val action: ExerciseAction get() = OnSaveClicked
    }
}
