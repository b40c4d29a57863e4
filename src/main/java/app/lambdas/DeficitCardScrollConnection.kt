package app.lambdas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * The nested scroll of the calorie deficit card's list (GoalScreensKt.showCalorieDeficitCard).
 * Guess: like the exercise results list's, it keeps the scroll and fling that the list leaves over at
 * its ends, so they do not move a sheet or list around it.
 */
class DeficitCardScrollConnection : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = available

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
}
