/*
 * Draws a floating action button inside a BoxWithConstraints scope that animates between a compact
 * button and a bar spanning the box's full width. isWide drives both the width animation and the
 * label's fade. verticalOffset drives a 300 ms slide applied through a remembered graphics layer
 * block. onClick is remembered and attached through debouncedClickable. The content is a row
 * holding the fading label, which takes the leftover width, followed by a 60dp box that centers
 * the add icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed2

import app.facades.EnterExitTransitionKt
import app.facades.AnimateAsStateKt
import app.facades.AnimationSpecKt
import app.facades.EasingKt
import createfood.AnalyticsLogger2
import app.notifications4.ViewExtensions
import app.ui.compose2.UiHelpersKt as ColorResources
import components.TextContentLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import app.facades.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.facades.RoundedCornerShapeKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.border

class ExpandableFabContent(
    val isWide: Boolean,
    val verticalOffset: Float,
    val onClick: () -> Unit,
    val label: String
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override operator fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not said whether scope changed, the composer is asked, and dirty
        // records 4 for changed or 2 for unchanged.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
        }
        // Recomposition is skipped when the dirty flags show scope unchanged and the composer
        // permits skipping.
        if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Expanded FAB takes the full available width, collapsed one is 60dp
            val width = if (isWide) (scope as BoxWithConstraintsScopeImpl).maxWidth else 60f
            val easing = EasingKt.FastOutSlowInEasing
            // Width and offset both animate over 300 ms with no delay using FastOutSlowInEasing,
            // so flipping isWide grows or shrinks the button gradually instead of jumping.
            val animatedWidth = AnimateAsStateKt.animateDpAsState(width, AnimationSpecKt.tween(300, 0, easing, 2), "fab_width_animation", composer, 384, 8)
            val offsetSpec = AnimationSpecKt.tween(300, 0, easing, 2)
            val animatedVerticalOffset = AnimateAsStateKt.animateFloatAsState(verticalOffset, offsetSpec, "fab_vertical_offset_animation", composer, 3072, 20)
            val modifier = Modifier
            val widthModifier = modifier.width(((animatedWidth.value as Dp).value).dp)
            val sizedModifier = widthModifier.height(FeedScreenDimens.fabHeight.dp)
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(1717561798)
            // The layer block is rebuilt only when the animated State object changes or nothing
            // has been remembered yet. Because the block reads the state's value when the layer
            // updates, each animation frame moves the button without creating a new modifier.
            val offsetChanged = composerImpl.changed(animatedVerticalOffset)
            var layerBlock = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (offsetChanged || layerBlock === empty) {
                // Kind 0 writes the float straight into translationY, so verticalOffset is taken
                // as pixels, not dp.
                layerBlock = GraphicsLayerUpdater(animatedVerticalOffset, 0)
                composerImpl.updateRememberedValue(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val updateLayer = layerBlock as (GraphicsLayerScope) -> Unit
            composerImpl.endReplaceGroup()
            val layeredModifier = GraphicsLayerModifierKt.graphicsLayer(sizedModifier, updateLayer)
            val backgroundColor = ColorResources.colorResource(composerImpl, 2131102473)
            val cornerRadius = 33f
            // The background and the 0.5dp border share the same 33-radius rounded shape, so the
            // border follows the filled edge.
            val styledModifier = (layeredModifier.background(backgroundColor, RoundedCornerShapeKt.RoundedCornerShape(cornerRadius))).border(0.5f.dp, ColorResources.colorResource(composerImpl, 2131102474), RoundedCornerShapeKt.RoundedCornerShape(cornerRadius))
            composerImpl.startReplaceGroup(1717578634)
            val onClick = this.onClick
            val onClickChanged = composerImpl.changed(onClick)
            var clickAction = composerImpl.rememberedValue()
            // onClick is wrapped once, and the wrapper is reused until a different onClick
            // instance arrives, so the click modifier sees a stable lambda across recompositions.
            if (onClickChanged || clickAction === empty) {
                clickAction = InvokeAction(4, onClick)
                composerImpl.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onFabClick = clickAction as () -> Unit
            composerImpl.endReplaceGroup()
            // The click modifier comes after background, border and graphics layer, so the whole
            // styled area takes the click.
            val clickableModifier = ViewExtensions.debouncedClickable(styledModifier, 2000L, onFabClick)
            val verticalAlignment = Alignment.CenterVertically
            val rowPolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
            val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocalMap = composerImpl.currentCompositionLocalMap
            val rowModifier = composerImpl.materialize(clickableModifier)
            val constructor = ComposeUiNode.Constructor
            // Opens the row's layout node and gives it its measure policy, locals, key hash and
            // modifier. It stays open until the last endNode, so the label and the icon box become
            // its children.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(rowKeyHash, setKeyHash)
            val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(deactivatedAssertion)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(rowModifier, setModifier)
            val rowScope = RowScopeInstance
            val enter = EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(300, 0, null, 6), 2)
            val exit = EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(300, 0, null, 6), 2)
            // weight(1) gives the label all width left after the 60dp icon box. When the button
            // itself is 60dp wide, that leaves the label 0dp.
            val weightModifier = with(rowScope) { modifier.weight(1.0f) }
            val labelContent = composableLambda(composerImpl, -709877032, true, TextContentLambda(label, 4))
            // The label is only shown while the FAB is expanded
            (@Composable { with(rowScope) { AnimatedVisibility(isWide, weightModifier, enter, exit, content = labelContent as @Composable AnimatedVisibilityScope.() -> Unit) } } as (Composer, Int) -> Unit)(composerImpl, 0)
            val iconBoxModifier = modifier.size(60f.dp)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val boxModifier = composerImpl.materialize(iconBoxModifier)
            // The icon box is a second node nested inside the row and measured with a centered box
            // policy.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, setLocals)
            // Takes the same key-hash setter and deactivation assertion that the row node applied
            // in two separate calls.
            AnalyticsLogger2.setCompositeKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl, deactivatedAssertion)
            Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
            val addIcon = (@Composable { painterResource(2131233641) } as (Composer, Int) -> Painter)(composerImpl, 0)
            // The icon tint is one of two color resources chosen by dark theme, and SrcIn replaces
            // the icon's own colors with it.
            val iconColor = ColorResources.colorResource(composerImpl, if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) 2131100681 else 2131100683)
            (@Composable { Image(addIcon, "Add", colorFilter = BlendModeColorFilter(iconColor, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The first endNode closes the icon box and the second closes the row; removing or
            // reordering either would leave the nodes mis-nested.
            composerImpl.endNode()
            composerImpl.endNode()
        }
    }
}
