/*
 * Lays out one swipeable row as a stack inside an outer full-width Box shifted by slideDistance.
 * Up to two action backgrounds come first, then the foreground content, and since a Box draws
 * later children on top, the actions stay hidden until the content is dragged aside. Each action
 * box appears only when both of its flags are true and is aligned to its own side. It hands its
 * threshold, size, current state value and a remembered click callback to its composable slot.
 */
package app.swipe

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import app.actions.SwipeActionAction
import app.meal.ui2.GraphicsLayerLambda
import animation.LayerOrOffsetLambda as OffsetLambda
import app.onboarding3.DeferredActionFunction

class AnimatedSwipeContent(
    private val slideDistance: Dp,
    private val enterEnabled: Boolean,
    private val fadeInEnabled: Boolean,
    private val size: Dp,
    private val enterColor: Color,
    private val shape: Shape,
    private val enterStart: Float,
    private val enterEnd: Float,
    private val slideOutEnabled: Boolean,
    private val fadeOutEnabled: Boolean,
    private val exitColor: Color,
    private val exitEnd: Float,
    private val modifierStart:
    Modifier,
    private val modifierEnd: Modifier,
    private val modifierExtra: Modifier,
    private val innerContent: @Composable (Dp, Dp, Boolean, () -> Unit) -> Unit,
    private val dismissThreshold: Dp,
    private val onEnterDone: SwapSwipeAction,
    private val enterState: MutableState<Boolean>,
    private val exitContent: @Composable (Dp, Dp, Boolean, () -> Unit) -> Unit,
    private val exitThreshold: Dp,
    private val onExitDone: SwipeActionAction,
    private val exitState: MutableState<Boolean>,
    private val offsetState: Animatable<Float, *>,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {

        // The whole row, actions included, is shifted by slideDistance, and the foreground's drag
        // offset is added on top of this.
        val modifier = Modifier.fillMaxWidth().offset(x = slideDistance)

        Box(
            modifier = modifier
        ) {
            // Start-side action shown behind the content
            if (enterEnabled && fadeInEnabled) {
                // Keyed on enterStart and enterEnd, so the layer block is rebuilt only when one of
                // those values changes, not on every recomposition.
                val layerBlock = remember(enterStart, enterEnd) {
                    GraphicsLayerLambda(enterStart, enterEnd, 3)
                }

                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .width(size)
                        .background(enterColor, shape)
                        .graphicsLayer(layerBlock),
                    contentAlignment = Alignment.CenterStart
                ) {
                    val value = enterState.value
                    // Keyed on onEnterDone, so the same callback instance is reused across
                    // recompositions and innerContent does not receive a new lambda each time. It
                    // is replaced only when a different action is passed.
                    val onClick = remember(onEnterDone) {
                        DeferredActionFunction(onEnterDone, 11) as () -> Unit
                    }
                    innerContent(dismissThreshold, size, value, onClick)
                }
            }

            // End-side action shown behind the content
            if (slideOutEnabled && fadeOutEnabled) {
                // The end-side layer block pairs enterStart with exitEnd and is rebuilt only when
                // either of those two values changes.
                val layerBlock = remember(enterStart, exitEnd) {
                    GraphicsLayerLambda(enterStart, exitEnd, 4)
                }
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .width(size)
                        .background(exitColor, shape)
                        .graphicsLayer(layerBlock),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    val value = exitState.value
                    // Remembered the same way as on the start side, keyed on onExitDone, so
                    // exitContent receives a stable callback.
                    val onClick = remember(onExitDone) {
                        DeferredActionFunction(onExitDone, 12) as () -> Unit
                    }
                    exitContent(exitThreshold, size, value, onClick)
                }
            }

            // Foreground content following the drag offset
            val modifier0: Modifier = Modifier
                .fillMaxWidth()
                .offset(OffsetLambda(offsetState as Animatable<Float, AnimationVector1D>, 5) as Density.() -> IntOffset)
                .then(modifierStart)
                .then(modifierEnd)
                .then(modifierExtra)
            // Declared last, so it draws above both action boxes. Its offset comes from a Density
            // lambda that reads offsetState during placement, so animating the offset moves it
            // without recomposing. modifierStart, modifierEnd and modifierExtra are chained after
            // the offset in that order.
            Box(
                modifier = modifier0
            ) {
                content()
            }
        }
    }
}
