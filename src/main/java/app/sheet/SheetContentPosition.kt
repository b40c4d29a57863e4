package app.sheet

import androidx.compose.foundation.ScrollState

/**
 * Whether the sheet's content sits at its start: its [scrollState] scrolled to the top and [isAtStart] (the
 * content's own check) true; the sheet is dragged only then (as [AppModalBottomSheet]). Guess: both must hold.
 */
fun evaluateCondition(isAtStart: () -> Boolean, scrollState: ScrollState): Boolean =
    scrollState.value == 0 && isAtStart()
