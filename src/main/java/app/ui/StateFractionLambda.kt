/*
 * Computes one value from the collapsible state, chosen by flags: 0 gives the drag range, 1 gives
 * the expanded fraction, and any other value gives the clamped offset.
 */
package app.ui

class StateFractionLambda(val state: CollapsibleState, val flags: Int) : Function0<Float> {
    override fun invoke(): Float {
        return when (flags) {
            1 -> {
                // For example, maxHeight 1000, offset 800 and dragRange 400 give 0.5.
                if (state.dragRange <= 0f) 0f
                else ((state.maxHeight - state.offset) / state.dragRange).coerceIn(0f, 1f)
            }
            0 ->  ((state.maxHeight - state.peekHeight).coerceAtLeast(0f))
            else -> {
                if (state.maxHeight <= 0f) 0f
                else state.offset.coerceIn(state.anchorOffset, state.maxHeight)
            }
        }
    }
}
