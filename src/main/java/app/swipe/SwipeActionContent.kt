/*
 * Draws one action slot of a swipeable row as a composable function object: a centred box of the
 * given width and full height that runs a click action built from the boolean flag and the
 * callback. invoke first folds change bits for the width, the flag and the callback into the
 * caller's token. It then either skips or hands the merged mask to one of two private renderers
 * chosen by kind: 0 for the scaled icon, any other value for the white "swap" text. Both renderers
 * remember the click action across recompositions and rebuild it only when the mask marks the flag
 * or the callback as changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.swipe

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.draw.scale
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class SwipeActionContent(
    @JvmField val kind: Int,
) : (Dp, Dp, Boolean, () -> Unit, Composer, Int) -> Unit {

    companion object {
        /** Action content showing the delete icon. */
        @JvmField
        val DELETE_ICON: SwipeActionContent = SwipeActionContent(0)
        /** Action content showing the swap label. */
        @JvmField
        val SWAP_LABEL: SwipeActionContent = SwipeActionContent(1)
    }

    override fun invoke(
        size: Dp,
        offsetX: Dp,
        swipeState: Boolean,
        onAction: () -> Unit,
        composer: Composer,
        token: Int,
    ) {
        val width = size.value
        var changed: Int
        // Each value owns a bit group in token: width 0xe, flag 0x380, callback 0x1c00. An
        // all-zero group means the caller sent no change information, so the composer is asked.
        // The answer is stored as 4, 256 or 2048 for changed and as 2, 128 or 1024 for unchanged.
        if ((token and 0xe) == 0) {
            changed = (if ((composer as Composer).changed(width)) 4 else 2) or token
        } else {
            // A non-empty width group keeps token exactly as it is, including the caller's bits
            // for every other group.
            changed = token
        }
        if ((token and 0x380) == 0) {
            changed = changed or (if ((composer as Composer).changed(swipeState)) 256 else 128)
        }
        if ((token and 0x1c00) == 0) {
            changed = changed or (if ((composer as Composer).changedInstance(onAction)) 2048 else 1024)
        }
        // Skip when nothing changed and the composer allows skipping
        if ((0xb68b and changed) == 9346 && (composer as Composer).skipping) {
            // Worked example: token 0 with no value changed gives 2 | 128 | 1024 = 1154. Masked
            // with 0xb68b it stays 1154, which is still 0x2000 short of 9346, so skipping also
            // needs that bit, and only token can supply it. The offsetX group 0x70 is masked out
            // entirely.
            composer.skipToGroupEnd()
        } else if (kind == 0) {
            deleteIconContent(composer, onAction, swipeState, width, changed)
        } else {
            swapLabelContent(composer, onAction, swipeState, width, changed)
        }
    }

    /**
     * Builds the clickable box of the given width and full height, then emits it as a layout node
     * whose only child is the icon.
     */
    private fun deleteIconContent(composer: Composer, onAction: () -> Unit, swipeState: Boolean, width: Float, changed: Int) {
        val companion = Modifier
        val modifier = companion.width(width.dp).fillMaxHeight(1.0f)
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(2016250565)
        // The remembered click action is rebuilt when the flag or the callback changed
        val invalid = (if ((changed and 0x380) == 256) 1 else 0) or (if ((changed and 0x1c00) == 2048) 1 else 0)
        var remembered = composerImpl.rememberedValue()
        // Composer.Empty means nothing has been stored in this slot yet, as on first composition.
        // The values 256 and 2048 are the "changed" codes that invoke writes for the flag and the
        // callback.
        if (invalid != 0 || remembered === Composer.Empty) {
            remembered = actions.GuardedAction(swipeState, onAction, 7)
            composerImpl.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = remembered as () -> Unit
        composerImpl.endReplaceGroup()
        val clickable = app.notifications4.ViewExtensions.onClickModifier(modifier, clickAction)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        // materialize resolves the clickable modifier chain in the current composition before it
        // is set on the node.
        val materialized = composerImpl.materialize(clickable)
        val nodeFactory = ComposeUiNode.Constructor
        // The node is set up in this order: start, then create it on insertion or reuse the
        // existing one, then apply policy, locals, key hash and modifier through Updater. Only
        // after that is the child emitted and endNode called.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        // The icon is drawn at 65% of its size in both directions and centred by the box's measure
        // policy.
        val iconModifier = companion.scale(0.65f, 0.65f)
        (@Composable { Image((@Composable { painterResource(2131232176) } as (Composer, Int) -> Painter)(composerImpl, 0), "", modifier = iconModifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }

    /**
     * Works like deleteIconContent except for its group key, the GuardedAction code 8 and its
     * child, a single-line white 12 sp "swap" text.
     */
    private fun swapLabelContent(composer: Composer, onAction: () -> Unit, swipeState: Boolean, width: Float, changed: Int) {
        val modifier = Modifier.width(width.dp).fillMaxHeight(1.0f)
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(-771146202)
        val invalid = (if ((changed and 0x380) == 256) 1 else 0) or (if ((changed and 0x1c00) == 2048) 1 else 0)
        var remembered = composerImpl.rememberedValue()
        if (invalid != 0 || remembered === Composer.Empty) {
            remembered = actions.GuardedAction(swipeState, onAction, 8)
            composerImpl.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = remembered as () -> Unit
        composerImpl.endReplaceGroup()
        val clickable = app.notifications4.ViewExtensions.onClickModifier(modifier, clickAction)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(clickable)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        (@Composable { Text("swap", color = Color.White, fontSize = 12.sp, maxLines = 1) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }
}
