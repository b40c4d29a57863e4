package app.ui.exercises

import app.analytics.events.UiSideEffect

/** The exercise search started loading. */
object ShowLoadingEvent : UiSideEffect

/** The exercise search or save failed. */
object ShowErrorEvent : UiSideEffect

/** The exercise was saved. */
object ShowSuccessEvent : UiSideEffect

/** The search shows its default lists again. */
sealed interface SearchUiEvent : UiSideEffect {
    object Default : SearchUiEvent
}

/** The search field and its results are cleared. */
object ClearSearchUiEvent : UiSideEffect

/** Effects on the day's exercises. */
sealed interface ExerciseSideEffect : UiSideEffect {
    /** The day's exercises changed: the screen reloads them. */
    object Refresh : ExerciseSideEffect
}
