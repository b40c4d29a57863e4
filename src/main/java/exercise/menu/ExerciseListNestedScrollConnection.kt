package exercise.menu

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * The nested scroll of the exercise results list (ExerciseResultsList). Guess: it keeps the scroll
 * and fling that the list leaves over at its ends, so they do not drag the bottom sheet around it.
 */
class ExerciseListNestedScrollConnection : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = available

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
}
