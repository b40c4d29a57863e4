package app.ui.positioning

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

/** Position modifiers in the call form the compiled composables use, with the modifier as first argument. */
object PositionModifiers {

    /**
     * Calls [onPositioned] (a one-argument function, of whichever Function1 type its caller names) with the layout
     * coordinates each time [modifier]'s element is positioned (ProgressWidgetLambda's ranking list keeps them in a
     * state). Guess: the global-position callback.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun onPositioned(modifier: Modifier, onPositioned: Any): Modifier =
        modifier.onGloballyPositioned { (onPositioned as (Any?) -> Any?)(it) }
}
