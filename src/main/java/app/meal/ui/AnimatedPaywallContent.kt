/*
 * Builds the content lambda for an AnimatedVisibility block that shows one paywall option card
 * inside a transparent rounded box. Once isImageLoaded is true, the card gets a draw step that
 * paints the card and then, for the most popular option only, a rectangle filled with
 * fadeAnimColors, shifted sideways by selectedProductId and faded by showNextDie. Until then, the
 * same card is drawn with no overlay.
 */
package app.meal.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp

/**
 * This is not itself a composable: it returns a lambda with AnimatedVisibilityScope as receiver,
 * so the caller passes the result as AnimatedVisibility content, and the states are read only when
 * that lambda runs.
 */
fun AnimatedPaywallContent(
    modifier: Modifier,
    cornerRadius: RoundedCornerShape,
    isImageLoaded: MutableState<Boolean>,
    selectedProductId: State<Float>,
    showNextDie: State<Float>,
    fadeAnimColors: Brush,
    isMostPopular: Boolean,
    optionCardWidth: Dp,
    optionCardContent: @Composable () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = modifier.background(Color.Transparent, cornerRadius)) {
        // Reading the flag here makes the box recompose and switch branches when it flips.
        if (isImageLoaded.value) {
            val cardModifier = Modifier
                .fillMaxWidth()
                .clip(cornerRadius)
            // Draws the animated highlight over the card content
            val highlight = remember<ContentDrawScope.() -> Unit>(
                selectedProductId,
                showNextDie,
                fadeAnimColors,
                isMostPopular
            ) {
                {
                    // The card is drawn first so the rectangle lands on top of it, not under it.
                    drawContent()
                    if (isMostPopular) {
                        // The State values are read inside the draw lambda, so changes to them
                        // only redraw the highlight. The remember keys are the State holders, not
                        // their values. With selectedProductId at 40f, the full-size rectangle
                        // spans from x 40 to width plus 40, and the clip cuts off the overflow.
                        // Alpha 0 hides it and 1 makes it opaque.
                        translate(left = selectedProductId.value) {
                            drawRect(brush = fadeAnimColors, alpha = showNextDie.value)
                        }
                    }
                }
            }
            // drawWithContent sits before padding in the chain, so the highlight covers the whole
            // clipped card, including the padded margin.
            Surface(
                modifier = cardModifier
                    .drawWithContent(highlight)
                    .padding(optionCardWidth),
                shape = cornerRadius,
                color = Color.Transparent,
            ) {
                optionCardContent()
            }
        } else {
            // This is the same layout without the highlight, so the card keeps its size when the
            // image flag changes.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(cornerRadius)
                    .padding(optionCardWidth),
                shape = cornerRadius,
                color = Color.Transparent,
            ) {
                optionCardContent()
            }
        }
    }
}
