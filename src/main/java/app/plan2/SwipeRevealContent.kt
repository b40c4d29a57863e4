package app.plan2

import app.actions.ActionLambda
import app.composeutil.NodeUpdates
import app.layer.ProgressLayerLambda
import app.offset.OffsetLambda
import app.swipe.DeleteSwipeAction
import app.swipe.SwapSwipeAction
import kotlin.math.abs
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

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
    @JvmField val startIndicator: Function7<l2.f_2, l2.f_2, Boolean, Float, Function0<Unit>, Composer, Int, Unit>,
    @JvmField val startIndicatorSize: Float,
    @JvmField val startAction: SwapSwipeAction,
    @JvmField val startRevealed: MutableState<Boolean>,
    @JvmField val endIndicator: Function7<l2.f_2, l2.f_2, Boolean, Float, Function0<Unit>, Composer, Int, Unit>,
    @JvmField val endIndicatorSize: Float,
    @JvmField val endAction: DeleteSwipeAction,
    @JvmField val endRevealed: MutableState<Boolean>,
    @JvmField val offsetAnimatable: i0.d_2<Float, *>,
    @JvmField val content: f1.e_2,
) : Function3<h0.E, Composer, Int, Unit> {

    override fun invoke(visibilityScope: h0.E, composer: Composer, changed: Int) {
        val modifier = n1.o.a
        val rootModifier = s0.f_2.B(s0.N0_2.f(1.0f, modifier), horizontalPadding, 0.0f, 2)
        val topStart = n1.c_2.a
        val rootPolicy = s0.q_2.d(topStart, false)
        val composerImpl = composer as Composer
        val keyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val rootMaterialized = n1.a_2.c(composer, rootModifier)
        val nodeFactory = N1.h_2.b
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = N1.h_2.f
        X0.j_2.t(composer, rootPolicy, setMeasurePolicy)
        val setLocalMap = N1.h_2.e
        X0.j_2.t(composer, localMap, setLocalMap)
        val setKeyHash = N1.h_2.g
        X0.j_2.l(composer, keyHash, setKeyHash)
        val applyKeyHash = N1.h_2.h
        X0.j_2.q(composer, applyKeyHash)
        val setModifier = N1.h_2.d
        X0.j_2.t(composer, rootMaterialized, setModifier)
        val boxScope = s0.u_2.a
        composerImpl.startReplaceGroup(-597469974)
        val empty = X0.p_2.a
        // Start-side background, faded in with the drag progress
        if (startEnabled && startVisible) {
            // Progress runs 0 to 1 over startRevealDistance; a negative drag gives 0, and a drag
            // past the distance is capped at 1.
            val startProgress = (dragOffset / startRevealDistance).coerceIn(0.0f, 1.0f)
            val backgroundModifier = s0.N0_2.h(backgroundSize, boxScope.b(modifier))
            val shape = A0.g_2.b(8)
            val coloredModifier = k0.y_2.g(backgroundModifier, startBackgroundColor, shape)
            composerImpl.startReplaceGroup(-597457946)
            // The layer block is remembered and rebuilt only when the progress value changes, so
            // an unchanged progress keeps the same lambda.
            val progressChanged = composerImpl.changed(startProgress)
            var layerBlock = composerImpl.rememberedValue()
            if (progressChanged || layerBlock === empty) {
                layerBlock = ProgressLayerLambda(startProgress, 3)
                composerImpl.updateRememberedValue(layerBlock)
            }
            // Closes the remember group opened just above; open and close calls must stay paired
            // or later slots misalign.
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val layeredModifier = u1.B_2.t(coloredModifier, layerBlock as Function1<Any?, Unit>)
            val startPolicy = s0.q_2.d(n1.c_2.d, false)
            val startKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val startLocalMap = composerImpl.currentCompositionLocalMap
            val startMaterialized = n1.a_2.c(composer, layeredModifier)
            composerImpl.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            X0.j_2.t(composer, startPolicy, setMeasurePolicy)
            X0.j_2.t(composer, startLocalMap, setLocalMap)
            // The composite key hash must be set before the modifier so the node state matches its
            // position in composition.
            NodeUpdates.setCompositeKeyHash(startKeyHash, composer, setKeyHash, composer, applyKeyHash)
            X0.j_2.t(composer, startMaterialized, setModifier)
            val indicatorSize = l2.f_2(startIndicatorSize)
            val areaSize = l2.f_2(backgroundSize)
            val revealed = startRevealed.value
            composerImpl.startReplaceGroup(-589842926)
            // The click lambda is recreated only when the start action instance changes.
            val actionChanged = composerImpl.changed(startAction)
            var onClick = composerImpl.rememberedValue()
            if (actionChanged || onClick === empty) {
                onClick = ActionLambda(startAction, 21)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            startIndicator.invoke(indicatorSize, areaSize, revealed, startProgress, onClick as Function0<Unit>, composer, 0)
            // Ends the start background node opened before its measure policy was set.
            composerImpl.endNode()
        }
        // Closes the group started before the start check, whether or not the start side was
        // shown.
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-597445312)
        // End-side background, faded in with the drag progress
        if (endEnabled && endVisible) {
            // The end side reveals on negative drag, so the absolute offset is used; 0 to
            // endRevealDistance maps to 0 to 1.
            val endProgress = (abs(dragOffset) / endRevealDistance).coerceIn(0.0f, 1.0f)
            val backgroundModifier = s0.N0_2.h(backgroundSize, boxScope.b(modifier))
            val shape = A0.g_2.b(8)
            val coloredModifier = k0.y_2.g(backgroundModifier, endBackgroundColor, shape)
            composerImpl.startReplaceGroup(-597432920)
            val progressChanged = composerImpl.changed(endProgress)
            var layerBlock = composerImpl.rememberedValue()
            if (progressChanged || layerBlock === empty) {
                layerBlock = ProgressLayerLambda(endProgress, 4)
                composerImpl.updateRememberedValue(layerBlock)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val layeredModifier = u1.B_2.t(coloredModifier, layerBlock as Function1<Any?, Unit>)
            // The end background is aligned with a different box alignment than the start one.
            val endPolicy = s0.q_2.d(n1.c_2.f, false)
            val endKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val endLocalMap = composerImpl.currentCompositionLocalMap
            val endMaterialized = n1.a_2.c(composer, layeredModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            X0.j_2.t(composer, endPolicy, setMeasurePolicy)
            X0.j_2.t(composer, endLocalMap, setLocalMap)
            NodeUpdates.setCompositeKeyHash(endKeyHash, composer, setKeyHash, composer, applyKeyHash)
            X0.j_2.t(composer, endMaterialized, setModifier)
            val indicatorSize = l2.f_2(endIndicatorSize)
            val areaSize = l2.f_2(backgroundSize)
            val revealed = endRevealed.value
            composerImpl.startReplaceGroup(-589817644)
            val actionChanged = composerImpl.changed(endAction)
            var onClick = composerImpl.rememberedValue()
            if (actionChanged || onClick === empty) {
                onClick = ActionLambda(endAction, 22)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            endIndicator.invoke(indicatorSize, areaSize, revealed, endProgress, onClick as Function0<Unit>, composer, 0)
            composerImpl.endNode()
        }
        // Closes the group opened for the end side; it must close even when the end side is
        // skipped.
        composerImpl.endReplaceGroup()
        // Foreground content, moved by the animated offset
        val contentBoxModifier = s0.f_2.u(s0.N0_2.f(1.0f, modifier), OffsetLambda(offsetAnimatable, 7))
            .S0(swipeModifier)
            .S0(gestureModifier)
            .S0(contentModifier)
        val contentPolicy = s0.q_2.d(topStart, false)
        val contentKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val contentLocalMap = composerImpl.currentCompositionLocalMap
        val contentMaterialized = n1.a_2.c(composer, contentBoxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, contentPolicy, setMeasurePolicy)
        X0.j_2.t(composer, contentLocalMap, setLocalMap)
        NodeUpdates.setCompositeKeyHash(contentKeyHash, composer, setKeyHash, composer, applyKeyHash)
        X0.j_2.t(composer, contentMaterialized, setModifier)
        content.invoke(composer, 0)
        // Closes the content node; the following call closes the root box.
        composerImpl.endNode()
        composerImpl.endNode()
    }
}
