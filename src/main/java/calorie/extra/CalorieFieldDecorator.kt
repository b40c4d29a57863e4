/*
 * Wraps a supplied inner text field in one layout node that fills the available width and centers
 * its content. The invoke method records whether innerTextField changed and skips when nothing
 * did. Otherwise it creates or reuses a ComposeUiNode and pushes the box measure policy,
 * composition locals, key hash and materialized modifier into it. It then passes the masked flags,
 * the inner field and the composer to invokeAndEndNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package calorie.extra

import androidx.compose.runtime.Composer
import createfood.AnalyticsLogger2 as ComposeOutlines
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

/**
 * Decoration box for the custom calorie field: lays the inner text field out in a full-width box.
 */
object CalorieFieldDecorator : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0xe describe innerTextField. When they are zero its state is unknown, so the
        // composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if ((composer as Composer).changedInstance(innerTextField)) 4 else 2)
        }
        // The masked value 18 means innerTextField is marked unchanged (2) with bit 16 set. Only
        // then, and only if the composer allows skipping, is the group skipped.
        if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxWidth(1.0f)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // The node is created on first insertion and reused on recomposition. It must exist
            // before the Updater calls below write to it.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            ComposeOutlines.invokeAndEndNode(dirty and 0xe, innerTextField, composer, composerImpl, true)
        }
    }
}
