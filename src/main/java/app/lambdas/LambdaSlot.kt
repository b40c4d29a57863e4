/*
 * Renders small Compose UI pieces by emitting layout nodes straight into a Composer, rather than
 * through the usual layout functions. A LambdaSlot is a three-argument function whose integer tag
 * is fixed at construction and selects one body. The bodies are a centered row that hosts a
 * supplied inner field, with or without 12dp horizontal padding; a 20dp circular box for a slider;
 * and a red row with a trash icon. The companion holds one shared instance per tag from 0 to 14,
 * and callers pass (content or receiver, Composer, change bits) to invoke(). The file-level
 * suppression lets the code reach declarations whose visibility would otherwise block access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import kotlin.Unit
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope

// Shared holder for several composable lambdas; `tag` picks the body that invoke() runs.
class LambdaSlot(@JvmField val tag: Int): Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every branch returns Unit after emitting or skipping its content. The `as` casts throw
     * ClassCastException if p1, p2 or p3 lack the types a branch expects, so each instance must be
     * called only with arguments shaped for its tag.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Tags 0–4, 7 and 10, and any tag without its own case (14 among the companion's), build
        // the padded field row. Tags 5, 8 and 11 draw the slider box, 6, 9 and 12 the unpadded
        // row, and 13 the swipe background.
        when(tag) {
            0 -> {
                // p1 is the inner content lambda; it is invoked later as the row's only child.
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as Composer
                // dirty holds the caller's change bits: bit 0 forces recomposition, and bits 1–3
                // (mask 14) describe p1.
                var dirty = (p3 as Number).toInt()
                // When bits 1–3 are all zero, the caller did not know whether p1 changed, so the
                // composer compares it by instance: 4 marks it changed and 2 unchanged.
                if (dirty and 14 == 0) {
                    dirty = dirty or
                        if (composer.changedInstance(innerTextField))
                            4
                        else
                            2
                }
                // Skipping needs bit 0 clear, the masked bits equal to 18, and a composer that
                // allows skips. With p3 = 16 and the same field, dirty becomes 18 and 18 and 91 is
                // 18, so the group is skipped. A new field gives 20, and 20 and 91 is 16, so the
                // row is rebuilt. p3 = 0 yields 2, which never skips.
                if (dirty and 91 == 18 && composer.skipping) {
                    // Leaves the previously emitted row untouched for this pass.
                    composer.skipToGroupEnd()
                } else {
                    // Row with horizontal padding that hosts the text field
                    val modifier = Modifier.padding(horizontal = 12f.dp)
                    // Children are centered both horizontally and vertically inside the row.
                    val measurePolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
                    // The composite key hash is folded to an Int with hashCode() before it is
                    // stored on the node.
                    val compoundKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // materialize resolves composed modifier elements against the current
                    // composition before the modifier reaches the node.
                    val materializedModifier = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Node emission must keep this order: start the reusable node, create or reuse
                    // it, apply properties, emit children, then endNode. Leaving out endNode would
                    // keep the node open and unbalance the composer.
                    composer.startReusableNode()
                    // inserting is true on the first composition of this slot, so a fresh layout
                    // node is created; otherwise the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value only when the node is new or the value differs
                    // from the last one stored, so a recomposition touches only changed
                    // properties.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    // init runs its block only when the node is being inserted.
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    // After the modifier is set, the inner field is called with dirty and 0xe, so
                    // it receives just bits 1–3. For example, dirty 20 passes 4.
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    (innerTextField as (Composer, Int) -> Unit)(composer, dirty and 0xe); composer.endNode()
                }
                return Unit
            }
            // These tags build the same 12dp-padded row as tag 0, with the same change-bit and
            // skip rules.
            1, 2, 3, 4, 7, 10 -> {
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                if (dirty and 14 == 0) {
                    dirty = dirty or
                        if (composer.changedInstance(innerTextField))
                            4
                        else
                            2
                }
                // The skip test is as in tag 0: the field bits must read unchanged, bit 16 must be
                // set, and bit 0 must be clear.
                if (dirty and 91 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(horizontal = 12f.dp)
                    val measurePolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
                    val compoundKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    (innerTextField as (Composer, Int) -> Unit)(composer, dirty and 0xe); composer.endNode()
                }
                return Unit
            }
            // The slider state arrives in p1 but is only type-checked; the box does not read it.
            5, 8 -> {
                p1 as SliderState
                val composer = p2 as Composer
                // i is read only for the skip test; nothing from it is forwarded to the box.
                val i = (p3 as Number).toInt()
                // 0x51 masks bits 0, 4 and 6, so p1 never enters the skip decision. p3 = 16 skips
                // when the composer allows it. p3 = 17 sets the force bit, and 17 and 0x51 is 17,
                // so the box is drawn again.
                if (i and 0x51 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // 20dp box filled with the shaped background colour
                    (@Composable { Box(Modifier.size(20f.dp).background(Color(composer.consume(LocalContext).getColor(2131100722)), CircleShape)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            // Same body as tags 5 and 8: a 20dp circle whose colour comes from a resource lookup
            // on the Context provided by LocalContext.
            11 -> {
                p1 as SliderState
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                if (i and 0x51 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { Box(Modifier.size(20f.dp).background(Color(composer.consume(LocalContext).getColor(2131100722)), CircleShape)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            // Tags 6, 9 and 12 build the same row as tag 0 but pass the bare Modifier with no
            // padding.
            6, 9, 12 -> {
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // As in tag 0, an unknown p1 state is settled by an instance comparison.
                if (dirty and 14 == 0) {
                    dirty = dirty or
                        if (composer.changedInstance(innerTextField))
                            4
                        else
                            2
                }
                if (dirty and 91 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same row as above, without padding
                    val modifier = Modifier
                    val measurePolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
                    val compoundKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // Materializing the empty Modifier still yields the value that SetModifier
                    // stores below, so the node carries no layout modifier of its own.
                    val materializedModifier = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    (innerTextField as (Composer, Int) -> Unit)(composer, dirty and 0xe); composer.endNode()
                }
                return Unit
            }
            // The receiver is the RowScope of the enclosing row; this body uses it only for the
            // cast.
            13 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val i = (p3 as Number).toInt()
                // The 0x51 rule matches the slider box: only bits 0, 4 and 6 are checked, so a
                // different scope alone does not force a redraw.
                if (i and 0x51 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Background shown behind a swiped row: trash icon followed by a spacer
                    val base = Modifier
                    // This row's modifier wraps the D(...) result of Modifier.fillMaxSize() with k0.y_2.g, using
                    // u1.s_2.f and RectangleShape. It arranges its children with Arrangement.End rather than
                    // Arrangement.Center.
                    val rowModifier = (Modifier.fillMaxSize().padding(top = 1f.dp, bottom = 1f.dp)).background(Color.Red, RectangleShape)
                    // Because padding comes before background, the red fill is inset 1dp at the
                    // top and bottom of the full-size area. Arrangement.End packs the icon and
                    // spacer against the trailing edge.
                    val measurePolicy = RowMeasurePolicy(Arrangement.End, Alignment.CenterVertically)
                    val compoundKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(rowModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // Children are emitted between the node's property updates and endNode, so
                    // they become this row's children in order: icon, then spacer.
                    val iconModifier = base.size(23f.dp)
                    // The painter is loaded with painterResource inside this composition, from a
                    // fixed resource id.
                    val painter = (@Composable { painterResource(2131233724) } as (Composer, Int) -> Painter)(composer, 0)
                    // ColorFilter.tint replaces the drawable's colours with white while keeping
                    // its alpha. The 20dp spacer emitted after the icon keeps it off the trailing
                    // edge.
                    val tint = Color.White
                    (@Composable { Image(painter, "trash", modifier = iconModifier, colorFilter = ColorFilter.tint(tint)) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(base.width(20f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the row opened by startReusableNode, after both children.
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                // Any tag without its own case falls here; among the companion instances that is
                // only 14. It builds the padded row exactly like tag 0.
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                if (dirty and 14 == 0) {
                    dirty = dirty or
                        if (composer.changedInstance(innerTextField))
                            4
                        else
                            2
                }
                if (dirty and 91 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(horizontal = 12f.dp)
                    val measurePolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
                    val compoundKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    (innerTextField as (Composer, Int) -> Unit)(composer, dirty and 0xe); composer.endNode()
                }
                return Unit
            }
        }
    }

    /**
     * The companion exposes one instance for each tag from 0 to 14. Because LambdaSlot holds no
     * state but its tag, one instance can serve every call site that needs that body.
     */
    companion object {
        /**
         * JvmField exposes each instance as a plain static field without a getter.
         */
        @JvmField
        val paddedFieldRow14 = LambdaSlot(14)
        @JvmField
        val swipeDismissBackground = LambdaSlot(13)
        @JvmField
        val plainFieldRow12 = LambdaSlot(12)
        @JvmField
        val filledBox11 = LambdaSlot(11)
        @JvmField
        val paddedFieldRow10 = LambdaSlot(10)
        @JvmField
        val plainFieldRow9 = LambdaSlot(9)
        @JvmField
        val filledBox8 = LambdaSlot(8)
        @JvmField
        val paddedFieldRow7 = LambdaSlot(7)
        @JvmField
        val plainFieldRow6 = LambdaSlot(6)
        @JvmField
        val filledBox5 = LambdaSlot(5)
        @JvmField
        val paddedFieldRow4 = LambdaSlot(4)
        @JvmField
        val paddedFieldRow3 = LambdaSlot(3)
        @JvmField
        val paddedFieldRow2 = LambdaSlot(2)
        @JvmField
        val paddedFieldRow1 = LambdaSlot(1)
        @JvmField
        val paddedFieldRow0 = LambdaSlot(0)
    }
}
