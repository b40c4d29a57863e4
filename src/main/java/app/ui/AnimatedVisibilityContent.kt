/*
 * Draws an image inside a box for an AnimatedVisibilityScope, with both the box and the image
 * taking part in transitions of the given SharedTransitionScope. The outer Box is matched by
 * sharedBounds under label and the image by sharedElement under contentLabel. Both are clipped to
 * the `modifier` shape, at rest and in the transition overlay. The click handler, a remembered
 * ImageStateCallback, the Alignment and the ContentScale are passed on to asyncImageWithCallbacks.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import app.notifications4.CarbsOptions
import androidx.compose.ui.layout.ContentScale
import coil.request.ImageRequest

@OptIn(ExperimentalSharedTransitionApi::class)
class AnimatedVisibilityContent(
    val transition: SharedTransitionScope,
    val label: String,
    val modifier: RoundedCornerShape,
    val key: Int,
    val contentLabel: String,
    val layoutModifier: Modifier,
    val painter: ImageRequest,
    val description: String,
    val onClick: (String) -> Unit,
    val primaryText: String,
    val secondaryText: String,
    val sharedScope: DispatchLambda,
    val enterSpec: Alignment,
    val exitSpec: ContentScale
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier = with(transition) {
                // remember(key) keeps one TweenBoundsTransform across recompositions and builds a
                // new one only when key changes. The trailing clip cuts the box outside the
                // transition, and OverlayClip cuts it while it is drawn in the overlay.
                Modifier.fillMaxSize().sharedBounds(
                    rememberSharedContentState(label),
                    scope,
                    boundsTransform = remember(key) { TweenBoundsTransform(key, 3) },
                    clipInOverlayDuringTransition = OverlayClip(modifier)
                )
            }.clip(modifier)
        ) {
            asyncImageWithCallbacks(
                painter,
                description,
                with(transition) {
                    // The image is paired under its own key, contentLabel, separately from the
                    // box's label, and its bounds transform is built with 4 where the box's uses
                    // 3.
                    Modifier.fillMaxSize().sharedElement(
                        rememberSharedContentState(contentLabel),
                        scope,
                        boundsTransform = remember(key) { TweenBoundsTransform(key, 4) },
                        clipInOverlayDuringTransition = OverlayClip(modifier)
                    )
                }.clip(modifier).then(layoutModifier),
                null,
                null,
                onClick,
                remember(primaryText, secondaryText, sharedScope) {
                    // Rebuilt only when primaryText, secondaryText or sharedScope changes, so the
                    // callback keeps its identity across other recompositions.
                    ImageStateCallback(primaryText, secondaryText, sharedScope, 2)
                },
                enterSpec,
                exitSpec
            )
        }
    }
}
