package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch

/**
 * Keeps a field of a scrolling form in sight while it has focus: on focus the form scrolls so the
 * field and [spaceBelowFraction] of [scrollState]'s viewport under it are visible (room above the
 * keyboard). Guess from the social onboarding form, which passes 0.4.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.keepVisibleInScroll(scrollState: ScrollState, spaceBelowFraction: Float): Modifier = composed {
    val requester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    var size by remember { mutableStateOf(IntSize.Zero) }
    this
        .bringIntoViewRequester(requester)
        .onSizeChanged { size = it }
        .onFocusChanged { state ->
            if (state.isFocused) {
                scope.launch {
                    val spaceBelow = scrollState.viewportSize * spaceBelowFraction
                    requester.bringIntoView(Rect(0f, 0f, size.width.toFloat(), size.height + spaceBelow))
                }
            }
        }
}
