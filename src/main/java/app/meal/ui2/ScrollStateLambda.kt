/*
 * Reads the shared float state on every call, so callers see its latest value.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableFloatState

class ScrollStateLambda(
    val scrollState: MutableFloatState,
    val kind: Int,
) : () -> Float {
    override fun invoke(): Float {
        return scrollState.floatValue
    }
}
