/*
 * Shows a SharedImageViewerItem inside AnimatedContent, tying the image box and the image to
 * shared transitions keyed by the item's transitionKey. On first composition for a key, a
 * LaunchedEffect sets a flag that animates a progress from 0 to 1. The clip then moves from
 * sharedModifier to shapeProvider(progress). The outer box writes its size into sizeState and
 * hosts two pointer handlers built from the caller's MutableState holders. The inner box reads
 * shadowState, sizeMetaState and cornerState for offset, scale and translation, so writes to those
 * states move the image. A null item draws nothing.
 */
package app.ui

import androidx.compose.ui.layout.ContentScale
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.ui.lambdas.SharedImageItemCallback
import app.uihelpers.UiHelpers
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.aspectRatio

/**
 * Every MutableState belongs to the caller and is shared between this composable and the pointer
 * handlers it builds.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class SharedImageContent(
    val stateIndex: Int,
    val sharedModifier: RoundedCornerShape,
    val width: Int,
    val height: Int,
    val transitionScope: SharedTransitionScope,
    val shapeProvider: (Float) -> Shape,
    val sizeState: MutableState<IntSize>,
    val paddingTop: Dp,
    val paddingBottom: Dp,
    val offsetState: MutableState<IntSize>,
    val scaleState: MutableState<IntSize>,
    val alphaState: MutableState<IntSize>,
    val rotationState: MutableState<IntSize>,
    val colorState: MutableState<IntSize>,
    val boundsState: MutableState<IntSize>,
    val zIndexState: MutableState<IntSize>,
    val sizeMetaState: MutableState<Float>,
    val cornerState: MutableState<Offset>,
    val borderState: MutableState<IntSize>,
    val shadowState: MutableState<IntOffset>,
    val clipState: MutableState<IntSize>,
    val clipRadius: Float,
    val overlayState: MutableState<IntSize>,
    val contentOffsetState: MutableState<IntSize>,
    val startFraction: Float,
    val endFraction: Float,
    val imageKeyLabel: String,
    val imageStyle: ContentScale
) : @Composable (AnimatedContentScope, SharedImageViewerItem?) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, state: SharedImageViewerItem?) {
        // With a null state nothing is composed, so AnimatedContent shows an empty slot for that
        // target.
        if (state != null) {
            val context = LocalContext.current
            val transitionKey = state.transitionKey
            // sharedBounds and sharedElement pair only content whose keys are equal. For a
            // transitionKey of 42, the keys become "shared-image-bounds/42" and "shared-image/42".
            val boundsKey = remember(transitionKey) { "shared-image-bounds/$transitionKey" }
            val imageKey = remember(transitionKey) { "shared-image/$transitionKey" }
            val labelKey = remember(transitionKey, state.imageUrl) {
                UiHelpers.buildSharedImageCacheKey(transitionKey, state.imageUrl)
            }
            // A fresh false flag exists for each transitionKey, so the first frame for a new item
            // uses progress 0 and the sharedModifier shape.
            val flagState = remember(transitionKey) { mutableStateOf(false) }
            // tween(stateIndex) takes stateIndex as the duration in milliseconds, so the
            // clip-shape change lasts that long once the flag turns true.
            val progress = animateFloatAsState(
                if (flagState.value) 1f else 0f,
                tween(stateIndex),
                label = "SharedImageShapeProgress"
            )
            val progressValue = progress.value
            // Keyed on progressValue, so the shape is recomputed on every animation frame. For
            // example, progress 0.5 gives shapeProvider(0.5), and only exactly 0 falls back to
            // sharedModifier.
            val shape = remember(progressValue, sharedModifier) {
                if (progress.value > 0f) {
                    shapeProvider(progress.value)
                } else {
                    sharedModifier
                }
            }
            val request = UiHelpers.rememberImageRequest(
                state.imageUrl,
                labelKey,
                imageKey,
                width,
                height,
                context
            )
            // Runs after the first composition for each transitionKey, starting the progress
            // animation from 0. A later recomposition with the same key does not rerun it.
            LaunchedEffect(transitionKey) { flagState.value = true }
            // onSizeChanged sits before padding, so sizeState gets the full box size with the
            // padding area included. Both pointerInput blocks are keyed on transitionKey and the
            // two sizes, so they restart when the item or either size changes.
            Box(
                modifier = Modifier.fillMaxSize()
                    .onSizeChanged { sizeState.value = it }
                    .padding(top = paddingTop, bottom = paddingBottom)
                    .pointerInput(
                        transitionKey,
                        contentOffsetState.value,
                        sizeState.value,
                        block = remember(
                            offsetState,
                            scaleState,
                            alphaState,
                            rotationState,
                            colorState,
                            boundsState,
                            zIndexState,
                            sizeMetaState,
                            cornerState,
                            borderState,
                            shadowState,
                            clipState,
                            clipRadius
                        ) {
                            // Remembered on the state objects, so recomposition reuses the same
                            // handler, and only the pointerInput keys restart its coroutine.
                            SharedImageGestureHandler(
                                offsetState,
                                scaleState,
                                alphaState,
                                rotationState,
                                boundsState,
                                zIndexState,
                                borderState,
                                clipRadius,
                                colorState,
                                sizeMetaState,
                                cornerState,
                                shadowState,
                                clipState
                            )
                        }
                    )
                    .pointerInput(
                        transitionKey,
                        sizeState.value,
                        contentOffsetState.value,
                        block = remember(offsetState, zIndexState, borderState, scaleState, overlayState) {
                            // Shares offsetState, zIndexState, borderState and scaleState with the
                            // first handler, so both act on the same values, and only this handler
                            // gets overlayState.
                            SharedImageTapHandler(offsetState, zIndexState, borderState, scaleState, overlayState)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // offset moves the box at layout time by shadowState, and graphicsLayer then
                // scales it uniformly by sizeMetaState and shifts it by cornerState. The box takes
                // startFraction of the parent's width with aspect ratio endFraction, so 1f and
                // 1.5f in a 1080 px wide parent give 1080 by 720.
                Box(
                    modifier = with(transitionScope) {
                        ((Modifier.offset { shadowState.value }
                                    .graphicsLayer(
                                        scaleX = sizeMetaState.value,
                                        scaleY = sizeMetaState.value,
                                        translationX = cornerState.value.x,
                                        translationY = cornerState.value.y
                                    )).fillMaxWidth(startFraction)).aspectRatio(endFraction).sharedBounds(
                            rememberSharedContentState(boundsKey),
                            scope,
                            boundsTransform = remember(stateIndex) { TweenBoundsTransform(stateIndex, 1) },
                            clipInOverlayDuringTransition = OverlayClip(shape)
                        )
                    }.clip(shape)
                ) {
                    // The image is passed imageKeyLabel, a remembered SharedImageItemCallback
                    // built from the item, and imageStyle as its ContentScale.
                    asyncImageWithCallbacks(
                        request,
                        imageKeyLabel,
                        with(transitionScope) {
                            // onSizeChanged writes contentOffsetState, which is a key of both
                            // pointerInput blocks. A change in the image's size therefore restarts
                            // both handlers. This element is paired under imageKey, apart from the
                            // box's boundsKey.
                            Modifier.fillMaxSize()
                                .clip(shape)
                                .onSizeChanged { contentOffsetState.value = it }
                                .sharedElement(
                                    rememberSharedContentState(imageKey),
                                    scope,
                                    boundsTransform = remember(stateIndex) { TweenBoundsTransform(stateIndex, 2) },
                                    clipInOverlayDuringTransition = OverlayClip(shape)
                                )
                        },
                        null,
                        null,
                        null,
                        remember(state) { SharedImageItemCallback(state, 6) },
                        null,
                        imageStyle
                    )
                }
            }
        }
    }
}
