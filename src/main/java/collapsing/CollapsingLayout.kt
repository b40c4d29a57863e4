package collapsing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import app.ui.AnimateValueLambda
import app.ui.CollapsibleState
import app.ui.OffsetGraphicsLayerBlock
import components.CollapsingAnimation

/**
 * The group detail screen's collapsing header over its post list: [header] shows [state]'s
 * [CollapsibleState.offset] of its measured height ([AnimateValueLambda] measures it), down to the
 * toolbar's peek height; it moves up by [parallaxFraction] of the collapse and fades when
 * [animation] is [CollapsingAnimation.FADE_IN] ([OffsetGraphicsLayerBlock]). [content] fills the
 * space below and [collapsedContent] is drawn over both. An upward scroll first collapses the
 * header, a downward one opens it only once [listState] is back at its top ([handleDrag]); a fling
 * that ends half way settles it open or closed ([CollapsibleState.settle]).
 * Guess: the booleans, the Long, the three floats and the last argument (false, 0 and null at the
 * only call) are not read; nothing in the tree says what they set.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CollapsingLayout(
    modifier: Modifier,
    state: CollapsibleState,
    listState: LazyListState,
    parallaxFraction: Float,
    p4: Boolean,
    p5: Boolean,
    p6: Long,
    p7: Float,
    p8: Float,
    p9: Float,
    p10: Boolean,
    animation: CollapsingAnimation,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    collapsedContent: @Composable () -> Unit,
    p15: Any?,
) {
    val connection = remember(state, listState) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0f) Offset(0f, handleDrag(available.y, listState, state)) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0f) Offset(0f, handleDrag(available.y, listState, state)) else Offset.Zero

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (state.offset > state.anchorOffset && state.offset < state.maxHeight) {
                    state.settle(consumed.y + available.y)
                }
                return Velocity.Zero
            }
        }
    }
    val density = LocalDensity.current
    val measure = remember(state) { AnimateValueLambda(state, 1) }
    val layer = remember(state, parallaxFraction, animation) {
        OffsetGraphicsLayerBlock(state, parallaxFraction, animation == CollapsingAnimation.FADE_IN)
    }
    Box(modifier = modifier.fillMaxSize().nestedScroll(connection)) {
        Column(modifier = Modifier.fillMaxSize()) {
            val shownHeight = if (state.maxHeight > 0f) Modifier.height(with(density) { state.offset.toDp() }) else Modifier
            Box(modifier = Modifier.fillMaxWidth().then(shownHeight).clipToBounds()) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight(align = Alignment.Top, unbounded = true)
                        .onSizeChanged { measure(it) }
                        .graphicsLayer { layer(this) }
                ) {
                    header()
                }
            }
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                content()
            }
        }
        collapsedContent()
    }
}
