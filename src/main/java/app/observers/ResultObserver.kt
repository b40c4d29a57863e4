package app.observers

/**
 * The start-only result observer under the name PlanFragmentAction imports: kind 13 attaches
 * ResultObserver(10) to PlanViewModel.deactivatePlanner() only to run it (the planner switch-off
 * for free users one week after sign-up; the fragment shows its explanation dialog itself). It is
 * the tree's app.ui.observers.SuggestionResultObserver, which logs the result and reads nothing.
 * Guess: the original observer did nothing more with the result.
 */
typealias ResultObserver<T> = app.ui.observers.SuggestionResultObserver<T>
