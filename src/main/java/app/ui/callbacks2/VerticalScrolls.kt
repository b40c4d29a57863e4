package app.ui.callbacks2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

/**
 * ScrollKt.verticalScroll in the compiled form R8 kept (modifier, state, mask): the callers' mask 14 leaves
 * enabled, flingBehavior and reverseScrolling at their defaults, the only arguments it drops.
 */
@Suppress("UNUSED_PARAMETER")
fun verticalScrollOf(modifier: Modifier, state: ScrollState, mask: Int): Modifier = modifier.verticalScroll(state)
