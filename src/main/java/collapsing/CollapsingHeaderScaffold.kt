package collapsing

import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import feedui.CollapsingHeaderState
import kotlin.math.roundToInt

/**
 * The social feed's layout (SocialFeedContent): [header] on top, pushed up by [state]'s offset,
 * [content] in the space below it, and [toolbar] drawn over both. As the fading header's nested
 * scrolling does (app.ui.NestedScrollHandler), an upward scroll first pushes the header up, and a
 * downward one brings it back only while [listState] is at its very top, so the list scrolls first;
 * every scroll delta is reported to [onScroll] (the feed shows or hides the bottom bar by its sign).
 * Guess: when a scroll ends with the header part hidden, it slides hidden once more than
 * [snapFraction] of it is hidden, and back in full otherwise.
 */
@Composable
fun CollapsingHeaderScaffold(
    modifier: Modifier,
    state: CollapsingHeaderState,
    listState: LazyListState,
    snapFraction: Float,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    toolbar: @Composable () -> Unit,
    onScroll: (Float) -> Unit,
) {
    val currentOnScroll by rememberUpdatedState(onScroll)
    val connection = remember(state, listState, snapFraction) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                currentOnScroll(delta)
                val canMove = delta < 0f || (delta > 0f && isScrolledToTop(listState))
                if (!canMove) return Offset.Zero
                val current = state.offsetPx
                val target = (current + delta).coerceIn(-state.heightPx, 0f)
                state.offsetPx = target
                return Offset(0f, target - current)
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                val progress = state.progress
                if (progress > 0f && progress < 1f) {
                    val target = if (progress > snapFraction) -state.heightPx else 0f
                    animate(state.offsetPx, target) { value, _ -> state.offsetPx = value }
                }
                return Velocity.Zero
            }
        }
    }
    val density = LocalDensity.current
    Box(modifier = modifier.fillMaxSize().nestedScroll(connection)) {
        val shownHeight = with(density) { (state.heightPx + state.offsetPx).coerceAtLeast(0f).toDp() }
        Box(modifier = Modifier.fillMaxSize().padding(top = shownHeight)) {
            content()
        }
        Box(modifier = Modifier.fillMaxWidth().offset { IntOffset(0, state.offsetPx.roundToInt()) }) {
            header()
        }
        toolbar()
    }
}
