package app.progress.actions

import androidx.compose.runtime.FloatState

class PageStateSetter(val state: FloatState, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Kinds 2 and 3 both select page 2. Every kind above 3 selects page 3.
        when (kind) {
            0 -> {
                state.setIntValue(0)
            }

            1 -> {
                state.setIntValue(1)
            }

            2 -> {
                state.setIntValue(2)
            }

            3 -> {
                state.setIntValue(2)
            }

            else -> {
                state.setIntValue(3)
            }
        }
    }
}
