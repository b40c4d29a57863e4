package app.flow

/**
 * The choice the user made in the menu's goal-reached dialog (GoalDialogAction), as the progress
 * tracker keeps it ([app.progress.chart.ProgressTrackerViewModel.setDialogShown]).
 */
enum class FlowEvent {
    /** The user keeps the goal weight reached instead of starting a new goal. */
    ONLY_KEEP_GOAL_WEIGHT,
}
