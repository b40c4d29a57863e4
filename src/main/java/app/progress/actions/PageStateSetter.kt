/*
 * Sets a shared page index when invoked, chosen by kind: 0 and 1 map to themselves, 2 and 3 both
 * map to 2, and anything else maps to 3.
 */
package app.progress.actions

import androidx.compose.runtime.MutableIntState

class PageStateSetter(val state: MutableIntState, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.intValue = 0
            }

            1 -> {
                state.intValue = 1
            }

            2 -> {
                state.intValue = 2
            }

            3 -> {
                state.intValue = 2
            }

            else -> {
                state.intValue = 3
            }
        }
    }
}
