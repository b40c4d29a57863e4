package app.feed2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// List item holding a full-width spacer of the given height
fun fullWidthSpacerItem(height: Dp): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(height).fillMaxWidth())
}

// List item holding a spacer of the given height
fun spacerItem(height: Dp): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(height))
}

// List item that keeps the last entry clear of the navigation bar, plus 10dp and the given extra height
fun navigationBarSpacerItem(extraHeight: Dp): @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 10.dp + extraHeight
        )
    )
}

// Scrolls the element into view, with extra room below it, whenever it gains focus
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.bringIntoViewOnFocus(extraSpace: Dp): Modifier = composed {
    // Remembered so the same requester stays attached to the modifier across recompositions.
    val requester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // Holds the latest layout result so the focus handler can read the element's current size.
    val coordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Converted once per composition with the current density; a density change recomposes and
    // recomputes it.
    val extraSpacePx = with(LocalDensity.current) { extraSpace.toPx() }
    bringIntoViewRequester(requester)
        .onGloballyPositioned { coordinates.value = it }
        .onFocusEvent { focusState ->
            if (focusState.isFocused) {
                // bringIntoView suspends while scrolling, so it runs in a coroutine tied to this
                // composition and is cancelled when the element leaves it.
                scope.launch {
                    // Coordinates are null until the first layout pass, so a focus event before
                    // layout scrolls nothing instead of guessing a size.
                    val size = coordinates.value?.size ?: return@launch
                    // The rectangle is in this element's own coordinates, so its bottom is pushed
                    // down by extraSpacePx to leave that much room below the element once
                    // scrolled.
                    requester.bringIntoView(
                        Rect(0f, 0f, size.width.toFloat(), size.height.toFloat() + extraSpacePx)
                    )
                }
            }
        }
}
