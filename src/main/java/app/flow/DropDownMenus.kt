/*
 * Builds a dropdown menu's surface and its items by calling the Composer directly, with explicit
 * changed-bit bookkeeping, groups and node emission. DropdownMenuContent creates a transition from
 * expandedState and derives animated scale and alpha from it. It then feeds them, together with
 * transformOrigin, into a remembered graphicsLayer block and passes that layered modifier, the
 * shape, colour and elevations to G3_2.a along with a wrapped content lambda.
 * DropdownMenuItemContent emits a row node that is clickable, full-width and bounded by the size
 * constants here, and renders the content in the labelLarge text style. Both functions register a
 * restart scope that re-invokes them with the same arguments when recomposition is needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable

object DropDownMenus {

    /**
     * Values are in dp units; each item uses this as its minimum height through MenuMinHeight.
     */
    @JvmField
    val MenuItemHeight: Float = 48f

    @JvmField
    val MenuMinHeight: Float = MenuItemHeight

    @JvmField
    val MenuVerticalPadding: Float = 12f

    @JvmField
    val MenuHorizontalPadding: Float = 8f

    /**
     * MenuMinWidth and MenuMaxWidth bound each item's width through sizeIn, so an item is between
     * 112 and 280 dp wide.
     */
    @JvmField
    val MenuMinWidth: Float = 112f

    @JvmField
    val MenuMaxWidth: Float = 280f

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun DropdownMenuContent(
        modifier: Modifier,
        expandedState: app.support.P_2,
        transformOrigin: MutableState<*>,
        scrollState: androidx.compose.foundation.ScrollState,
        shape: Shape,
        color: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(848986741)
        // Each compared parameter sets the higher bit of its pair when the composer reports a
        // change and the lower bit otherwise; modifier, for example, adds 4 when changed and 2
        // when not. transformOrigin has no pair here, so a change to it alone does not mark the
        // body as changed.
        val dirty = changed or
            (if (composerImpl.changed(modifier)) 4 else 2) or
            (if (composerImpl.changed(expandedState)) 32 else 16) or
            (if (composerImpl.changed(scrollState)) 2048 else 1024) or
            (if (composerImpl.changed(shape)) 16384 else 8192) or
            (if (composerImpl.changed(color)) 131072 else 65536) or
            (if (composerImpl.changed(tonalElevation)) 1048576 else 524288) or
            (if (composerImpl.changed(shadowElevation)) 8388608 else 4194304) or
            (if (composerImpl.changed(null)) 67108864 else 33554432) or
            (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
        // The mask keeps the lower bit of every pair plus bit 0, so the body counts as unchanged
        // only when the result equals 0x12492492, meaning every compared parameter reported no
        // change.
        if (composerImpl.shouldExecute((dirty and 0x12492493) != 306783378, dirty and 1)) {
            // The flags argument moves expandedState's bits down into the callee's first slot.
            val transition = app.support.I0_2.e(
                expandedState, "DropDownMenu", composerImpl, (((dirty shr 3) and 0xe) or 0x30) and 0x7e, 0
            )
            // Scale uses the theme's fast spatial spec, while alpha uses the fast effects spec.
            val scaleSpec = (@Composable { MaterialTheme.motionScheme.fastSpatialSpec<Float>() } as (Composer, Int) -> FiniteAnimationSpec<Float>)(composerImpl, 0)
            val alphaSpec = (@Composable { MaterialTheme.motionScheme.fastEffectsSpec<Float>() } as (Composer, Int) -> FiniteAnimationSpec<Float>)(composerImpl, 0)
            val converter = Float.VectorConverter

            // Scale animates between 0.8 (collapsed) and 1.0 (expanded)
            val currentExpanded = transition.a.t() as Boolean
            composerImpl.startReplaceGroup(143964305)
            // Expanding from a collapsed state reads false now and true as the target, so scale
            // runs from 0.8 to 1.0; collapsing reverses this.
            val initialScale = if (currentExpanded) 1.0f else 0.8f
            composerImpl.endReplaceGroup()
            val targetState = transition.d
            val targetExpanded = targetState.getValue() as Boolean
            composerImpl.startReplaceGroup(143964305)
            val targetScale = if (targetExpanded) 1.0f else 0.8f
            composerImpl.endReplaceGroup()
            transition.f()
            composerImpl.startReplaceGroup(-745957716)
            composerImpl.endReplaceGroup()
            val scale = app.support.I0_2.d(transition, initialScale, targetScale, scaleSpec, converter, composerImpl, 0)

            // Alpha animates between 0 (collapsed) and 1 (expanded)
            val currentVisible = transition.a.t() as Boolean
            composerImpl.startReplaceGroup(892761509)
            // Collapsing reads true now and false as the target, so alpha runs from 1 to 0, fading
            // the menu out while it shrinks.
            val initialAlpha = if (currentVisible) 1.0f else 0.0f
            composerImpl.endReplaceGroup()
            val targetVisible = targetState.getValue() as Boolean
            composerImpl.startReplaceGroup(892761509)
            val targetAlpha = if (!targetVisible) 0.0f else 1.0f
            composerImpl.endReplaceGroup()
            transition.f()
            composerImpl.startReplaceGroup(2839488)
            composerImpl.endReplaceGroup()
            val alpha = app.support.I0_2.d(transition, initialAlpha, targetAlpha, alphaSpec, converter, composerImpl, 0)

            val inspectionMode = composerImpl.consume(O1.y0_2.a) as Boolean
            val baseModifier = Modifier
            // Masking with 0x70 and comparing to 32 tests whether expandedState's changed bit is
            // set.
            val invalid = ((dirty and 0x70) == 32) or
                (composerImpl.changed(inspectionMode) or composerImpl.changed(scale)) or
                composerImpl.changed(alpha)
            var layerBlock = composerImpl.rememberedValue()
            // The layer block captures transformOrigin, yet it is rebuilt only when expandedState,
            // inspection mode, scale or alpha change, or when the slot holds the Composer.Empty marker.
            if (invalid || layerBlock === Composer.Empty) {
                val block = Ci.f0_2(inspectionMode, expandedState, transformOrigin, scale, alpha)
                composerImpl.updateRememberedValue(block)
                layerBlock = block
            }
            // The layer is built on a fresh Modifier rather than on the caller's modifier, which
            // instead goes into the surface content along with scrollState.
            val layeredModifier = baseModifier.graphicsLayer(layerBlock as Function1<Any?, Any?>)
            val surfaceContent = composableLambda(composerImpl, -1463404422, true, Gh.t0_2(modifier, scrollState, content, 5))
            val shifted9 = dirty shr 9
            val shifted6 = dirty shr 6
            // Shape, colour, both elevations and the null slot are moved out of this function's
            // bit positions into the callee's, for example shape's bits 13 to 15 into its bits 4
            // to 6, and a fixed value is used for the content slot.
            G3_2.a(
                layeredModifier, shape, color, 0L, tonalElevation, shadowElevation, null, surfaceContent, composerImpl,
                (shifted9 and 0x380) or ((shifted9 and 0x70) or 0xc00000) or (0xe000 and shifted6) or
                    (0x70000 and shifted6) or (shifted6 and 0x380000),
                8
            )
        } else {
            // When nothing changed, the previous output is kept and the body is not re-run.
            composerImpl.skipToGroupEnd()
        }
        // A null scope means nothing read here can trigger recomposition, so no restart lambda is
        // registered.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            // The restart lambda receives the caller's original changed flags, not the computed
            // dirty bits.
            restartScope.updateScope(x1_2(
                modifier, expandedState, transformOrigin, scrollState, shape, color, tonalElevation,
                shadowElevation, content, changed
            ))
        }
    }

    @JvmStatic
    fun DropdownMenuItemContent(
        content: ComposableLambda,
        onClick: Function0<Any?>,
        modifier: Modifier,
        enabled: Boolean,
        colors: w1_2,
        contentPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1325192924)
        // Each slot is compared only when the caller left its bits at zero; otherwise the caller's
        // bits are kept as given.
        var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(content)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(null)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(null)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(enabled)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(colors)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentPadding)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(null)) 67108864 else 33554432)
        }
        // Here nine slots are checked, and the body is skippable only when the masked bits equal
        // 0x2492492.
        if (composerImpl.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
            // enabled and onClick are passed with the modifier, and the result is then stretched
            // to the full available width.
            val clickableModifier = (app.flows.I_2.b(modifier, null, F2_2.a(0.0f, 6, 0L, true), enabled, null, onClick, 24)).fillMaxWidth(1.0f)
            // The minimum height is 48 dp, and the width is held between 112 and 280 dp; the
            // padding is applied after sizeIn, so it sits inside those bounds.
            val rowModifier = clickableModifier.sizeIn(MenuMinWidth.dp, MenuMinHeight.dp, MenuMaxWidth.dp).padding(contentPadding)
            val verticalAlignment = Alignment.CenterVertically
            val measurePolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
            val hash = composerImpl.compositeKeyHashCode.hashCode()
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materialize(rowModifier)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // The first composition creates the row node, while later ones reuse the existing node
            // in that position.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only on insertion or when it differs from the
            // remembered one, which avoids reapplying it on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
            // The content lambda receives colors and enabled, and the style comes from the current
            // LocalTypography.
            s4_2.a(
                (composerImpl.consume(LocalTypography) as Typography).labelLarge,
                composableLambda(composerImpl, 865999929, true, Gh.Y0_2(colors, enabled, content)),
                composerImpl,
                48
            )
            // This must pair with the startReusableNode above, or the composer's node stack would
            // be left unbalanced.
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            // Registered only when a restart scope exists, re-invoking with the same arguments and
            // the original changed flags.
            restartScope.updateScope(Ih.b(content, onClick, modifier, enabled, colors, contentPadding, changed, 3))
        }
    }
}
