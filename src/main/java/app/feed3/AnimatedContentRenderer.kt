/*
 * Renders the two states of an animated content switch. When the target state is true, it shows a
 * single full-width button whose click calls onDismiss. When false, it lays out a column holding a
 * theme-coloured divider followed by a share options section built from the seven slot actions. An
 * instance is passed where the animation expects its content lambda, so invoke runs once per
 * displayed state with the current composer. items and isFiltered affect only whether the button
 * is enabled, while the column path uses only the slot actions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.editor.AlertAction
import app.dailyrecord2.ActionButton
import app.compose3.ColumnMeasurePolicies
import app.flow.TopAppBarFactory as Dividers
import layout.BackgroundModifier as FoundationUi
import app.share.ShareOptionsSection
import app.share.style.ShareSectionStyle
import app.ui.singletons.ActionRunner
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

/**
 * Implements Function4 so an instance can be handed directly to the animation as its per-state
 * content; every constructor value is read afresh on each invoke.
 */
class AnimatedContentRenderer(
    val items: List<*>,
    val isFiltered: Boolean,
    val onDismiss: () -> Unit,
    val leadingSlot: ActionRunner,
    val trailingSlot: AlertAction,
    val headerSlot: ShareTargetClickAction,
    val topSlot: ShareTargetClickAction,
    val middleSlot: ShareTargetClickAction,
    val bottomSlot: ShareTargetClickAction,
    val footerSlot: ShareTargetClickAction,
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {

    /**
     * The body is wrapped as a composable lambda and called with flags 0. The branch taken depends
     * only on condition.
     */
    override fun invoke(scope: AnimatedContentScope, condition: Boolean, composer: Composer, changed: Int) {
        (@Composable {
        val modifier = Modifier
        if (condition) {
            // The two branches use distinct replace-group keys, which keeps their slot contents
            // apart. Flipping condition therefore discards one branch's state instead of reusing
            // it for the other.
            composer.startReplaceGroup(1083005598)
            val buttonModifier = modifier.fillMaxWidth(1.0f).padding(start = 18.dp, end = 18.dp)
            val text = composer.consume(LocalContext).resources.getString(2132087430)
            // Example: an empty items list, or isFiltered set to true, disables the button. It is
            // enabled only with at least one item and no filter.
            val enabled = !items.isEmpty() && !isFiltered
            composer.startReplaceGroup(-380694512)
            val cb = composer.changed(onDismiss)
            var update = composer.rememberedValue()
            // The wrapper is rebuilt only on first composition or when onDismiss changes;
            // otherwise the same remembered DeferredAction is reused, keeping the click callback
            // stable across recompositions. Case 0 of DeferredAction simply invokes its target,
            // here onDismiss.
            if (cb || update === Composer.Empty) {
                update = DeferredAction(onDismiss, 0)
                composer.updateRememberedValue(update)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ActionButton.render(
                buttonModifier,
                enabled,
                false,
                text,
                null,
                0L,
                null,
                0L,
                false,
                0,
                0.0f,
                0.0f,
                false,
                update as () -> Unit,
                composer,
                6,
                0,
                8180,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1083497940)
            // The column places children top to bottom, aligned to the start edge.
            val column = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val container = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // A layout node must exist before the Updater calls below. It is created while
            // inserting and reused otherwise. The calls then write the measure policy, composition
            // locals, key hash and modifier onto that current node, and endNode closes it after
            // the children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(column, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(container, ComposeUiNode.SetModifier)
            Dividers.divider(
                null,
                0.0f,
                if (FoundationUi.isSystemInDarkTheme(composer)) {
                    composer.run { startReplaceGroup(524882473); val c = Color(consume(LocalContext).getColor(2131100694)); endReplaceGroup(); c }
                } else {
                    composer.run { startReplaceGroup(524998537); val c = Color(consume(LocalContext).getColor(2131100669)); endReplaceGroup(); c }
                },
                composer,
                0,
                3,
            )
            val style = ShareSectionStyle()
            // A fresh default style is built on every composition. The two leading slots and the
            // five ShareTargetClickAction slots are passed through in declaration order.
            ShareOptionsSection.render(
                null,
                null,
                style,
                null,
                false,
                leadingSlot,
                trailingSlot,
                headerSlot,
                topSlot,
                middleSlot,
                bottomSlot,
                footerSlot,
                composer,
                0,
                27,
            )
            // endNode must come before endReplaceGroup so the node closes inside the group that
            // opened it.
            composer.endNode()
            composer.endReplaceGroup()
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
