@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import app.compose3.SlotComposer
import app.compose3.SlotComposerImpl
import app.composelambda.ComposableContent
import app.composelambda.ComposableLambdaFactory
import app.flow.ColumnArrangement
import app.flow.ColumnLayouts
import app.flow.LayoutArrangement
import app.flow.SizeModifiers
import app.layout.LayoutAlignment
import app.shared.ResponseFactory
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
 * One Function2 class serves many composable slots, and slotId picks which body runs. The nested
 * content is stored in content and invoked from inside each slot's layout node or group.
 */
class ComposableSlotLambda(
    val content: ComposableContent,
    val slotId: Int
) : Function2<SlotComposer, Int, Unit> {
    override fun invoke(composer: SlotComposer, changed: Int) {
        // Slot ids 0 and 1, and 13 to 18, share the same skip-or-invoke shape and differ only in
        // the flag passed to content: 6 versus 0. Ids 8 to 11 share one plain top-start box.
        when (slotId) {
            0 -> {
                // Skips only when nothing changed and the composer is skipping
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 6)
                }
            }
            1 -> {
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 6)
                }
            }
            2 -> {
                val composerImpl = composer as SlotComposerImpl
                // Bit 0 of changed is passed through as-is. The second argument is true unless the
                // low two bits equal 2, so any other pattern forces this slot to run.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier
                    val measurePolicy = ColumnLayouts.columnMeasurePolicy(LayoutArrangement.top, LayoutAlignment.start, composerImpl, 0)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode opens a node group. Every branch that reaches it must end
                    // with endGroup(true), or the composer's group stack becomes unbalanced.
                    composerImpl.startReusableNode()
                    // On first insertion a fresh node is built from the factory. On recomposition
                    // the existing node is reused, so the setters below act only as updates.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Measure policy and resolved locals are applied before the key hash and
                    // modifier. They run on both the insert and the reuse path.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insert or when the remembered
                    // value differs. This avoids redundant writes on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ResponseFactory.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    // The column scope instance is handed to content so that it composes as the
                    // column's children. This call must stay inside the node group.
                    content.invoke(ColumnArrangement.instance, composerImpl, 6)
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // An empty replace group is opened and closed at once. Its fixed key keeps the
                    // slot table layout stable across recompositions, before content runs outside
                    // it.
                    composerImpl.startReplaceGroup(322524505)
                    composerImpl.endGroup(false)
                    content.invoke(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This wraps slot 3 of the same content in a remembered lambda under a fixed
                    // key, so it is reused across recompositions. The result is passed to
                    // SpacingTokens.provide along with the two RowScope values.
                    SpacingTokens.provide(RowScope.primary, RowScope.secondary, ComposableLambdaFactory.rememberLambda(-1980163584, ComposableSlotLambda(content, 3), composerImpl), composerImpl, 438)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The box fills the full available size, with a fraction of 1.0.
                    val modifier = SizeModifiers.fillMax(1.0f, Modifier)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(LayoutAlignment.topStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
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
                        ResponseFactory.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val alignment = LayoutAlignment.center
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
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
                        ResponseFactory.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            7 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The box fills the full size. The trailing 10 is passed as a bit mask to
                    // padding together with the zero arguments.
                    val modifier = SizeModifiers.fillMax(1.0f, Modifier).padding(start = 0.dp, end = 0.dp)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(LayoutAlignment.topStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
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
                        ResponseFactory.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            8, 9, 10, 11 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(LayoutAlignment.topStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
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
                        ResponseFactory.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            12 -> {
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The layout id "Container" lets a parent layout find this box by id. The true
                    // argument to boxMeasurePolicy differs from the other box slots, which pass
                    // false.
                    val modifier = Modifier.layoutId("Container")
                    val measurePolicy = maybeCachedBoxMeasurePolicy(LayoutAlignment.topStart, true)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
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
                        ResponseFactory.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            13, 14, 15, 16, 17, 18 -> {
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // These ids only gate on skipping and delegate fully to content with flag 0.
                    content.invoke(composer, 0)
                }
            }
            else -> {
                if ((changed and 11) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The fallback slot is a column padded by 18 on all sides. Unlike the other
                    // node slots, it writes the key hash unconditionally and then runs the node
                    // reconciler before setting the modifier.
                    val modifier = Modifier.padding(18.dp)
                    val measurePolicy = ColumnLayouts.columnMeasurePolicy(LayoutArrangement.top, LayoutAlignment.start, composer, 0)
                    val composerImpl = composer as SlotComposerImpl
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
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
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content.invoke(ColumnArrangement.instance, composer, 6)
                    composerImpl.endGroup(true)
                }
            }
        }
    }
}
