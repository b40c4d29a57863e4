package app.streak.widget

/**
 * The layout a streak widget shows. The widget providers keep the last choice in dataHelper,
 * and their updaters inflate the layout that matches it.
 */
sealed class StreakWidgetState {
    /** The perfect-days widget with no perfect day yet (widget_streak_perfect_empty). */
    object PerfectEmpty : StreakWidgetState()

    /** The perfect-days widget with its count (widget_streak_perfect_default). */
    object PerfectDefault : StreakWidgetState()
}

/** The logged-days streak widget's layouts that show the streak without a count flag. */
class StreakComposerWidget {
    companion object {
        /** No streak: the "start a new streak" flag. */
        object WidgetReminderFlagState : StreakWidgetState()

        /** A streak whose reminder window has started and today is not logged yet. */
        object WidgetReminderNumberState : StreakWidgetState()

        /** A streak with nothing to remind of. */
        object WidgetDefaultNumberState : StreakWidgetState()
    }
}

/** The logged-days streak widget's layouts that show the count on a flag. */
class StreakComposerWidgetWithNumber {
    companion object {
        /** A streak whose last logging window has started: the last-chance flag. */
        object WidgetLastChanceState : StreakWidgetState()

        /** No streak yet, but days are logged and today is still open. */
        object WidgetReminderNumberFlagState : StreakWidgetState()
    }
}
