/*
 * Draws a full-size row background with a red-tinted trash icon followed by a 20 dp spacer,
 * aligned to the end and centered vertically. The row's layout node is built by hand through the
 * composer. The node must be started, its properties set, its children emitted and the node ended
 * in the order shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composables

import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.runtime.CompositionLocalMap
import app.ui.compose2.UiHelpersKt.resolveColor
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize

class SwipeDismissTrashContent : Function3<RowScope, Composer, Int, Unit> {
    companion object {
        /**
         * The class has no state, so this one shared instance serves every caller.
         */
        val INSTANCE: SwipeDismissTrashContent = SwipeDismissTrashContent()
    }

    override operator fun invoke(scope: RowScope, composer: Composer, changed: Int): Unit {
        // This is the same skip test as the chip content: among bits 1, 16 and 64, only 16 set,
        // and the composer allows skipping.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier: Modifier.Companion = Modifier.Companion
            // Padding comes before background, so the color is inset 1 dp at the top and bottom of
            // the full size.
            val backgroundModifier: Modifier = (Modifier.fillMaxSize().let { it.padding(top = 1f.dp, bottom = 1f.dp) }).background(resolveColor(composer, 2131102661), RectangleShape)
            // Arrangement.End packs the icon and spacer against the trailing edge, so the spacer
            // leaves a 20 dp gap between the icon and that edge.
            val measurePolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.End, Alignment.CenterVertically)
            val composerImpl: Composer = composer as Composer
            // The key hash and the locals are read before the node opens and are written into it
            // below.
            val compoundKeyHash: Int = composerImpl.compoundKeyHash.hashCode()
            val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val materialized: Modifier = composer.materialize(backgroundModifier)
            val factory = ComposeUiNode.Constructor
            // startReusableNode must be matched by endNode. During insertion a new node is
            // created; on recomposition the existing node is reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // Each Updater.set targets the node just opened and applies its value while inserting
            // or when it differs from the stored one.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
            // init runs its block only when the node is first inserted.
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The icon and spacer modifiers start from the plain Modifier companion, so they take
            // none of the row's fill, padding or background.
            val iconModifier: Modifier = modifier.size(23.dp)
            val painter: Painter = (@Composable { painterResource(2131233724) } as (Composer, Int) -> Painter)(composer, 0)
            val red: Color = Color.Red
            (@Composable { Image(painter, "trash", modifier = iconModifier, colorFilter = BlendModeColorFilter(red, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(modifier.width(20.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Closes the node opened by startReusableNode. Without this call the composer's group
            // structure becomes unbalanced.
            composerImpl.endNode()
        }
        return Unit
    }
}
