/*
 * Serves five composable slot lambdas from one class, choosing what to draw by the slotIndex fixed
 * at construction. The shared instances live in the companion object. Because the function type is
 * untyped, each branch casts its own receiver, composer and flags, and a receiver of the wrong
 * type throws ClassCastException. Every branch follows the same pattern: read the changed flags,
 * skip when they show no change and the composer allows skipping, and otherwise compose its
 * content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.material3.SliderPositions
import kotlin.Unit
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

class SlotContent(
    private val slotIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Unit {
        // Indices 0 and 1 draw nothing and index 2 draws a dot. Index 3 wraps the inner text field
        // in a padded box, and every other index calls the inner text field directly.
        when (slotIndex) {
            0 -> {
                // Empty scope content
                receiver as ColumnScope
                val composerView = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // This slot emits nothing, so skipping affects only the group bookkeeping.
                if ((changedFlags and 0x51) == 16) {
                    if (composerView.skipping) {
                        composerView.skipToGroupEnd()
                    }
                }
            }
            1 -> {
                // Empty scope content
                receiver as ColumnScope
                val composerView = composer as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    if (composerView.skipping) {
                        composerView.skipToGroupEnd()
                    }
                }
            }
            2 -> {
                // Round 20dp dot
                receiver as SliderPositions
                val composerView = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // The dot's colour is read from the Context's resources each time it composes.
                if ((changedFlags and 0x51) == 16 && composerView.skipping) {
                    composerView.skipToGroupEnd()
                } else {
                    (@Composable { Box(Modifier.size(20f.dp).background(Color(composerView.consume(LocalContext).getColor(2131100722)), CircleShape)) } as (Composer, Int) -> Unit)(composerView, 0)
                }
            }
            3 -> {
                // Inner text field inside a horizontally padded box
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                val composerView = composer as Composer
                var changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0xe) == 0) {
                    // When the caller gave no information about the inner text field, an instance
                    // comparison decides: 4 marks it changed and 2 marks it unchanged.
                    changedFlags = changedFlags or if (composerView.changedInstance(innerTextField)) 4 else 2
                }
                if ((changedFlags and 0x5b) == 18 && composerView.skipping) {
                    composerView.skipToGroupEnd()
                } else {
                    // The text field sits centred, with 12dp of space on the left and the right.
                    val paddedModifier = Modifier.padding(horizontal = 12f.dp)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val groupHash = composerView.compositeKeyHashCode.hashCode()
                    val compositionContext5 = composerView.currentCompositionLocalMap
                    val composedModifier = composerView.materialize(paddedModifier)
                    composerView.startReusableNode()
                    if (composerView.inserting) {
                        composerView.createNode(ComposeUiNode.Constructor)
                    } else {
                        composerView.useNode()
                    }
                    Updater<ComposeUiNode>(composerView).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerView).set(compositionContext5, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composerView).set(groupHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composerView).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composerView).set(composedModifier, ComposeUiNode.SetModifier)
                    // Only the bits for the inner text field's own parameter are passed on to it.
                    // endNode then closes the box node opened above, which must happen after the
                    // child is composed.
                    innerTextField(composerView, changedFlags and 0xe); composerView.endNode()
                }
            }
            else -> {
                // Inner text field as is
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                val composerView = composer as Composer
                var changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0xe) == 0) {
                    changedFlags = changedFlags or if (composerView.changedInstance(innerTextField)) 4 else 2
                }
                if ((changedFlags and 0x5b) == 18 && composerView.skipping) {
                    composerView.skipToGroupEnd()
                } else {
                    // Same flag pass-through as index 3, but with no wrapping node.
                    innerTextField.invoke(composerView, changedFlags and 0xe)
                }
            }
        }
    }

    /**
     * These cover indices 0 to 4. Index 4, like any other index above 3, falls to the else branch.
     */
    companion object {
        @JvmField
        val emptySlotFirst = SlotContent(0)

        @JvmField
        val emptySlotSecond = SlotContent(1)

        @JvmField
        val iconSlot = SlotContent(2)

        @JvmField
        val textFieldSlot = SlotContent(3)

        @JvmField
        val textFieldDecorationSlot = SlotContent(4)
    }
}
