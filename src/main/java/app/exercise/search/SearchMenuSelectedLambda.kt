package app.exercise.search

import app.notifications4.hideKeyboard
import app.notifications4.setVisibleOrGone

/**
 * After an exercise is picked from the search menu: the keyboard and the search lists close and
 * the exercise pages show again, so the pick can be logged there.
 */
internal class SearchMenuSelectedLambda(
    private val fragment: ExerciseSearchBottomSheet,
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.hideKeyboard()
        with(fragment.binding) {
            searchField.clearFocus()
            searchField.isCursorVisible = false
            rvSearchView.setVisibleOrGone(false)
            rvSearchResults.setVisibleOrGone(false)
            groupBdEjercicioSinResultados.setVisibleOrGone(false)
            exerciseViewPager.setVisibleOrGone(true)
        }
    }
}
