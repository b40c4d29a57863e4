/*
 * Supplies composable content bodies as plain (Composer, Int) functions, choosing by slotId what
 * to wrap around one ComposableLambda. Each invoke first decides from the change flags and the
 * composer whether to skip to the group end. If it doesn't skip, it either forwards straight to
 * content or emits one layout node around it. The node branches share one order: start a reusable
 * node, create or reuse it, write measure policy, locals, key hash and modifier, run content, then
 * end the node. Slot 4 builds a new instance for slot 3 of the same content, so those two branches
 * work as a pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import androidx.compose.runtime.Composer as SlotComposer
import androidx.compose.runtime.Composer as SlotComposerImpl
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.RowScope
import app.flow.SpacingTokens
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.layout.layoutId

/**
 * Holds one ComposableLambda and the slot number that picks its wrapper. Both are vals, so a given
 * instance always produces the same layout shape. Implementing Function2 lets it be passed
 * wherever a (Composer, Int) -> Unit is expected.
 */
class ComposableSlotLambda(
    val content: ComposableContent,
    val slotId: Int
) : Function2<SlotComposer, Int, Unit> {
    /**
     * changed carries the caller's change flags, and every branch reads only its low bits.
     * SlotComposer and SlotComposerImpl alias the same Composer type, so the casts never switch to
     * another object.
     */
    override fun invoke(composer: SlotComposer, changed: Int) {
        // Slots 0, 1 and 13 to 18 forward to content without adding a node. Slot 2 and any
        // unlisted id add a Column, slots 5 to 12 add a Box, and slots 3 and 4 nest content in
        // extra groups.
        when (slotId) {
            // Example: changed = 2 gives 2 and 11 = 2, so this skips if the composer is skipping.
            // changed = 3 gives 3, so content runs.
            0 -> {
                // Skips only when nothing changed and the composer is skipping
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Content gets 6 as its own flags rather than the incoming changed value, so
                    // the caller's flags are not forwarded.
                    content.invoke(composer, 6)
                }
            }
            // Same test and same call as slot 0, so the two ids behave identically.
            1 -> {
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 6)
                }
            }
            2 -> {
                val composerImpl = composer as SlotComposerImpl
                // shouldExecute receives whether parameters changed and the low force bit. For
                // changed = 2, (2 and 3) = 2 gives false with flag 0, so the composer may skip.
                // For changed = 1 it gives true with flag 1, so the body runs.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    // Column stacking children from the top and aligning them to the start edge.
                    // The bare Modifier adds no size or padding to the node.
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    // compoundKeyHash is already an Int, so hashCode returns the same number. It
                    // identifies this position in the composition for the node.
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    // materialize resolves any composed modifier elements against this composer
                    // before the node stores the result.
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode opens a node group. Every branch that reaches it must end
                    // with endNode(), or the composer's group stack becomes unbalanced.
                    composerImpl.startReusableNode()
                    // While inserting there is no node at this position yet, so one is built with
                    // ComposeUiNode.Constructor. On recomposition the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Each Updater.set hands a value and a node setter to the composer, which
                    // applies it to the current node.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in the slot table and reapplied only on insert or
                    // when it differs from the stored value, so an unchanged position causes no
                    // node write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    // ColumnScopeInstance is the receiver, so content can use Column-scoped
                    // modifiers. Because it runs before endNode, any nodes it emits become
                    // children of this Column.
                    content.invoke(ColumnScopeInstance, composerImpl, 6)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A replace group with a fixed key is opened and closed with nothing inside.
                    // Content then runs after it, outside that group, with 0 as its flags.
                    composerImpl.startReplaceGroup(322524505)
                    composerImpl.endReplaceGroup()
                    content.invoke(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // This wraps slot 3 of the same content in a remembered lambda under a fixed
                    // key, so it is reused across recompositions. The result is passed to
                    // SpacingTokens.provide (the alert dialog's button row) with its spacings, 8.dp
                    // between buttons and 12.dp between rows, as material3's AlertDialog gives them.
                    SpacingTokens.provide(8.dp, 12.dp, composableLambda(composerImpl, -1980163584, true, ComposableSlotLambda(content, 3)), composerImpl, 438)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Box filling all available width and height (fraction 1.0), with children at
                    // the top-start corner. The false argument means incoming minimum constraints
                    // are not passed on to the children.
                    val modifier = Modifier.fillMaxSize(1.0f)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    // Unlike slot 2, no scope receiver is passed; content gets only the composer
                    // and 0.
                    content.invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Box that centers its children, with no modifier attached.
                    val alignment = Alignment.Center
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            7 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Fills the available space like slot 5. Start and end padding are both 0.dp,
                    // so the layout matches slot 5 apart from an extra padding element in the
                    // chain.
                    val modifier = Modifier.fillMaxSize(1.0f).padding(start = 0.dp, end = 0.dp)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Four slot ids share one plain Box: no modifier, children at top-start, and minimum
            // constraints not propagated.
            8, 9, 10, 11 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            12 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // layoutId tags this Box as "Container" so a parent layout can pick it out
                    // among its measurables by id. The true argument propagates incoming minimum
                    // constraints to the children.
                    val modifier = Modifier.layoutId("Container")
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Pass-through like slots 0 and 1, except that content gets 0 as its flags instead of
            // 6.
            13, 14, 15, 16, 17, 18 -> {
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 0)
                }
            }
            else -> {
                // Any slotId not listed above, negatives included, ends here. It uses the same
                // skip test as slot 0, then emits a Column with 18.dp padding on every side.
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(18.dp)
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as SlotComposerImpl
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // Here the key hash goes through Updater.set instead of the manual
                    // remembered-value check that the other node branches use.
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // reconcile queues ApplyOnDeactivatedNodeAssertion against the node with no
                    // value to compare, a step none of the other node branches take.
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Same receiver and flags as slot 2, so content sees a ColumnScope inside the
                    // padded column.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    composerImpl.endNode()
                }
            }
        }
    }
}
