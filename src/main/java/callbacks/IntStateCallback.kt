package callbacks

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * The size callback MealDayHeader (kind 4) hands to onSizeChanged: it stores the measured height in
 * [state], which the header then passes on to PlanCards. Guess: every kind records the height.
 */
class IntStateCallback(val state: MutableIntState, val kind: Int) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        state.intValue = size.height
    }
}
