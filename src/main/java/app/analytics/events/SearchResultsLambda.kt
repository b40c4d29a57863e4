/*
 * Loads today's exercises into the search state and selects the recent segment, or popular when
 * none exist.
 */
package app.analytics.events

import exercise.menu.SearchModeHolder

public class SearchResultsLambda(private val viewModel: ExerciseSearchViewModel) {
    public suspend operator fun invoke() {
        // Loaded once, before the loop, so retries reuse the same list.
        val recentExercises = viewModel.todayExercisesLoader.loadTodayExercises()
        while (true) {
            val current = viewModel.searchState.value
            // Falls back to popular exercises when there are no recent ones
            val updated = current.copy(
                selectedSegment = if (recentExercises.isEmpty()) SearchModeHolder.POPULAR else SearchModeHolder.RECENT,
                recentExercises = recentExercises.map { it.toExerciseSearchMenu() }
            )
            // Retries with a fresh snapshot until no other writer changed the state between read
            // and write.
            if (viewModel.searchStateFlow.compareAndSet(current, updated)) return
        }
    }
}
