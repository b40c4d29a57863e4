package app.analytics.events

/** An action from the exercise editor, handled by [ExerciseSearchViewModel.updateState]. */
interface ExerciseAction

/** The step the editor's repeat-weekly options show. */
enum class ExerciseEditorStep {
    SelectDays,
    DistributeCalories,
}

/**
 * What the exercise editor is doing: nothing open ([InitialScreenState]), adding an exercise picked
 * from the search ([ExerciseFlow]), editing a logged one ([EditExerciseFlow]) or only showing it
 * ([ReadOnlyExerciseFlow]).
 */
sealed interface ExerciseEditorMode

object InitialScreenState : ExerciseEditorMode

object ExerciseFlow : ExerciseEditorMode

object EditExerciseFlow : ExerciseEditorMode

object ReadOnlyExerciseFlow : ExerciseEditorMode

/** An event the exercise view model sends once to its screen (a query to show, a finished save). */
interface UiEvent

/**
 * The one-off effects the exercise view model sends to its screen: the editor's prompts before it
 * writes anything (below), and the search's loading, result and refresh effects (app.ui.exercises).
 */
interface UiSideEffect {
    /** Adding a default exercise: the user confirms it once (until denied). */
    object ShowDefaultExerciseAlert : UiSideEffect

    /** Repetition is a premium feature. */
    object ShowPremiumRequired : UiSideEffect

    /** A repeating exercise's repetition is changed through its own dialog. */
    object ShowEditRepetitionDialog : UiSideEffect

    /** The repetition (days or distribution) of a repeating exercise changed: apply to which days. */
    object ShowRepetitionChangedDialog : UiSideEffect

    /** A repeating exercise changed: update this day or all days. */
    object ShowUpdateOptionsDialog : UiSideEffect

    /** A repeating exercise is deleted: this day or all days. */
    object ShowDeleteOptionsDialog : UiSideEffect
}
