/*
 * Lays out a swipeable row inside an animated-visibility scope. One horizontally padded outer box
 * holds an optional start background, an optional end background and the foreground content box.
 * Each background fills the parent and turns the drag offset into a progress that feeds a
 * remembered graphics-layer block. It also hosts an indicator composable, which receives sizes,
 * the revealed flag, that progress and a remembered click callback. The foreground box is shifted
 * by offsetAnimatable and carries the swipe, gesture and content modifiers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import app.actions.ActionLambda
import createfood.AnalyticsLogger2 as NodeUpdates
import app.layer.ProgressLayerLambda
import app.offset.OffsetLambda
import app.swipe.DeleteSwipeAction
import app.swipe.SwapSwipeAction
import kotlin.math.abs
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * startIndicator and endIndicator take, in order: the indicator size, the background area size,
 * the revealed flag, the progress, the click callback, the composer and a change mask.
 */
class SwipeRevealContent(
    @JvmField val horizontalPadding: Float,
    @JvmField val startEnabled: Boolean,
    @JvmField val startVisible: Boolean,
    @JvmField val dragOffset: Float,
    @JvmField val startRevealDistance: Float,
    @JvmField val backgroundSize: Float,
    @JvmField val startBackgroundColor: Long,
    @JvmField val endEnabled: Boolean,
    @JvmField val endVisible: Boolean,
    @JvmField val endRevealDistance: Float,
    @JvmField val endBackgroundColor: Long,
    @JvmField val swipeModifier: Modifier,
    @JvmField val gestureModifier: Modifier,
    @JvmField val contentModifier: Modifier,
    @JvmField val startIndicator: Function7<Dp, Dp, Boolean, Float, Function0<Unit>, Composer, Int, Unit>,
    @JvmField val startIndicatorSize: Float,
    @JvmField val startAction: SwapSwipeAction,
    @JvmField val startRevealed: MutableState<Boolean>,
    @JvmField val endIndicator: Function7<Dp, Dp, Boolean, Float, Function0<Unit>, Composer, Int, Unit>,
    @JvmField val endIndicatorSize: Float,
    @JvmField val endAction: DeleteSwipeAction,
    @JvmField val endRevealed: MutableState<Boolean>,
    @JvmField val offsetAnimatable: Animatable<Float, *>,
    @JvmField val content: ComposableLambda,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Children are emitted as start background, end background, then content. The content is
     * therefore drawn last in the Box, above both backgrounds.
     */
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val modifier = Modifier
        val rootModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = horizontalPadding.dp)
        val topStart = Alignment.TopStart
        // The outer box aligns children to the top start and does not propagate minimum
        // constraints.
        val rootPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val composerImpl = composer as Composer
        // The key hash and composition locals are read before the node starts, so they describe
        // this position in the composition.
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val rootMaterialized = composer.materialize(rootModifier)
        val nodeFactory = ComposeUiNode.Constructor
        // While inserting, a new layout node is created from the factory. On recomposition, the
        // node already at this slot is reused and the setters below update it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Each Updater.set applies its setter only when the node is new or the value differs from
        // the stored one. Unchanged policies, locals and modifiers are therefore not reapplied.
        Updater<ComposeUiNode>(composer).set(rootPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
        val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        // init runs only when the node is first inserted.
        Updater<ComposeUiNode>(composer).init(applyKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(rootMaterialized, setModifier)
        val boxScope: BoxScope = BoxScopeInstance
        // A replace group around each optional background keeps its slots separate. Turning one
        // side on or off then does not shift the slots of what follows.
        composerImpl.startReplaceGroup(-597469974)
        val empty = Composer.Empty
        // Start-side background, faded in with the drag progress
        if (startEnabled && startVisible) {
            // dragOffset is divided by startRevealDistance and clamped to 0..1. Offset 30 over 60
            // gives 0.5, any negative offset gives 0, and anything beyond 60 gives 1.
            val startProgress = (dragOffset / startRevealDistance).coerceIn(0.0f, 1.0f)
            // matchParentSize takes the box's size without adding to it, so the box is sized by
            // the content box. The height modifier is applied after it.
            val backgroundModifier = with(boxScope) { modifier.matchParentSize() }.height(backgroundSize.dp)
            val shape = RoundedCornerShape(8.dp)
            val coloredModifier = backgroundModifier.background(startBackgroundColor, shape)
            composerImpl.startReplaceGroup(-597457946)
            val progressChanged = composerImpl.changed(startProgress)
            // rememberedValue returns Composer.Empty for an unset slot. A new layer block is built
            // only when the progress changed or nothing is stored yet; otherwise the stored block
            // is reused.
            var layerBlock = composerImpl.rememberedValue()
            if (progressChanged || layerBlock === empty) {
                layerBlock = ProgressLayerLambda(startProgress, 3)
                composerImpl.updateRememberedValue(layerBlock)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val layeredModifier = coloredModifier.graphicsLayer(layerBlock as Function1<Any?, Unit>)
            // CenterStart places the indicator at the start edge, vertically centred.
            val startPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val startKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val startLocalMap = composerImpl.currentCompositionLocalMap
            val startMaterialized = composer.materialize(layeredModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(startPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(startLocalMap, setLocalMap)
            NodeUpdates.setCompositeKeyHash(startKeyHash, composer, setKeyHash, composer, applyKeyHash)
            Updater<ComposeUiNode>(composer).set(startMaterialized, setModifier)
            val indicatorSize = Dp(startIndicatorSize)
            val areaSize = Dp(backgroundSize)
            // Reading startRevealed.value during composition subscribes this function to it.
            // Flipping the flag recomposes the indicator with the new value.
            val revealed = startRevealed.value
            composerImpl.startReplaceGroup(-589842926)
            // The click callback is rebuilt only when startAction changes, so the indicator
            // otherwise receives the same instance on each recomposition.
            val actionChanged = composerImpl.changed(startAction)
            var onClick = composerImpl.rememberedValue()
            if (actionChanged || onClick === empty) {
                onClick = ActionLambda(startAction, 21)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            startIndicator.invoke(indicatorSize, areaSize, revealed, startProgress, onClick as Function0<Unit>, composer, 0)
            // Closes the start background box, leaving the outer box as the current parent.
            composerImpl.endNode()
        }
        // Ends the group opened before the if on both paths, keeping group starts and ends
        // balanced.
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-597445312)
        // End-side background, faded in with the drag progress
        if (endEnabled && endVisible) {
            // The magnitude of dragOffset is used, so a negative offset also counts here. -45 over
            // 90 gives 0.5, and 0 gives 0.
            val endProgress = (abs(dragOffset) / endRevealDistance).coerceIn(0.0f, 1.0f)
            val backgroundModifier = with(boxScope) { modifier.matchParentSize() }.height(backgroundSize.dp)
            val shape = RoundedCornerShape(8.dp)
            val coloredModifier = backgroundModifier.background(endBackgroundColor, shape)
            composerImpl.startReplaceGroup(-597432920)
            val progressChanged = composerImpl.changed(endProgress)
            var layerBlock = composerImpl.rememberedValue()
            if (progressChanged || layerBlock === empty) {
                layerBlock = ProgressLayerLambda(endProgress, 4)
                composerImpl.updateRememberedValue(layerBlock)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val layeredModifier = coloredModifier.graphicsLayer(layerBlock as Function1<Any?, Unit>)
            // CenterEnd places the end indicator at the end edge, vertically centred.
            val endPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
            val endKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val endLocalMap = composerImpl.currentCompositionLocalMap
            val endMaterialized = composer.materialize(layeredModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(endPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(endLocalMap, setLocalMap)
            NodeUpdates.setCompositeKeyHash(endKeyHash, composer, setKeyHash, composer, applyKeyHash)
            Updater<ComposeUiNode>(composer).set(endMaterialized, setModifier)
            val indicatorSize = Dp(endIndicatorSize)
            val areaSize = Dp(backgroundSize)
            val revealed = endRevealed.value
            composerImpl.startReplaceGroup(-589817644)
            val actionChanged = composerImpl.changed(endAction)
            var onClick = composerImpl.rememberedValue()
            if (actionChanged || onClick === empty) {
                // Rebuilt only when endAction changes, as on the start side.
                onClick = ActionLambda(endAction, 22)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            endIndicator.invoke(indicatorSize, areaSize, revealed, endProgress, onClick as Function0<Unit>, composer, 0)
            composerImpl.endNode()
        }
        composerImpl.endReplaceGroup()
        // Foreground content, moved by the animated offset
        val contentBoxModifier = modifier.fillMaxWidth(1.0f).offset(OffsetLambda(offsetAnimatable, 7) as Density.() -> IntOffset)
            .then(swipeModifier)
            .then(gestureModifier)
            .then(contentModifier)
        val contentPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val contentKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val contentLocalMap = composerImpl.currentCompositionLocalMap
        val contentMaterialized = composer.materialize(contentBoxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(contentLocalMap, setLocalMap)
        NodeUpdates.setCompositeKeyHash(contentKeyHash, composer, setKeyHash, composer, applyKeyHash)
        Updater<ComposeUiNode>(composer).set(contentMaterialized, setModifier)
        // The caller's row content becomes the only child of the moving box.
        content.invoke(composer, 0)
        // The first endNode closes the content box; the second closes the outer box opened at the
        // top of invoke.
        composerImpl.endNode()
        composerImpl.endNode()
    }
}
