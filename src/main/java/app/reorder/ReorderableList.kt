/*
 * Lays out a vertical column of reorderable items during composition. It remembers a coroutine
 * scope and a ReorderState that holds one slot per item, then emits a single layout node with a
 * ColumnMeasurePolicy. For each item, content is called with a ReorderableColumnScope and two
 * flags derived from the state for that index. settleAnimationSpec is the spring used by
 * ItemSnapAnimation. Whenever the group restarts, ReorderListContentLambda replays the same
 * arguments into Content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.reorder

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.reorder.lambdaletters.r

object ReorderableList {

    /**
     * A spring with stiffness 400 and the default damping ratio, shared by every snap animation so
     * that all settling items move at the same pace.
     */
    @JvmField
    val settleAnimationSpec: SpringSpec<Float> = spring(stiffness = 400.0f)

    @JvmStatic
    fun Content(
        items: List<Any>,
        onSettle: Function2<Any, Any, Unit>,
        modifier: Modifier,
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        onDragFinished: Function0<Unit>,
        content: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        val composer2 = composer as Composer
        composer2.startRestartGroup(-2139677382)
        // The items bits are 4 when the list instance differs from the previous call and 2 when it
        // is the same; onSettle contributes 32 or 16 in the same way.
        val arrangement = if (composer2.changedInstance(items)) 4 else 2
        val flags = changed or arrangement or (if (composer2.changedInstance(onSettle)) 32 else 16) or 0x6c00
        val arrangement2: Arrangement.Vertical
        val alignment2: Alignment.Horizontal
        // The body is skipped only when the masked flag bits equal the fixed pattern and the
        // composer reports that skipping is allowed. In that case the passed arrangement and
        // alignment are kept for the restart lambda.
        if ((flags and 0x92493) == 599186 && composer2.skipping) {
            composer2.skipToGroupEnd()
            arrangement2 = verticalArrangement
            alignment2 = horizontalAlignment
        } else {
            // Unless the call is skipped, the default arrangement and alignment are used.
            arrangement2 = Arrangement.Top
            alignment2 = Alignment.Start
            val empty = Composer.Empty
            // The coroutine scope is created only on the first composition and then read back on
            // later ones, so launched work outlives recompositions but not the composition itself.
            var cVar: Any? = composer2.rememberedValue()
            if (cVar === empty) {
                val context = createCompositionCoroutineScope(EmptyCoroutineContext, composer2)
                val holder = CompositionScopedCoroutineScopeCanceller(context)
                composer2.updateRememberedValue(holder)
                cVar = holder
            }
            val coroutineScope = (cVar as CompositionScopedCoroutineScopeCanceller).coroutineScope
            // The value named density is the arrangement's spacing converted to pixels with the
            // current Density. With Arrangement.Top the spacing is 0.dp, so it comes out as 0f.
            val density = with(composer2.consume(LocalDensity) as Density) { arrangement2.spacing.toPx() }
            val actualLayoutDirection = composer2.consume(LocalLayoutDirection) as LayoutDirection
            composer2.startReplaceGroup(1669545761)
            // Only the items (by equals) and that spacing act as keys. Any change builds a fresh
            // ReorderState, and the previous instance with its stored offsets is no longer used.
            val density2 = composer2.changed(items) or composer2.changed(density)
            var cVar2: Any? = composer2.rememberedValue()
            if (density2 || cVar2 === empty) {
                val size = items.size
                val orientation = Orientation.Vertical
                // items.size sets the number of slots. onSettle is cast to (Int, Int?) -> Unit,
                // and the scope, onDragFinished and layout direction are captured from the
                // composition that builds this instance.
                val state = ReorderState(size, density, onDragFinished, onSettle as (Int, Int?) -> Unit, coroutineScope, actualLayoutDirection)
                composer2.updateRememberedValue(state)
                cVar2 = state
            }
            val draggableColumnState = cVar2 as ReorderState
            composer2.endReplaceGroup()
            val a = ColumnMeasurePolicy(arrangement2, alignment2)
            val currentCompositeKeyHash = composer2.compositeKeyHashCode.hashCode()
            val z = composer2.currentCompositionLocalMap
            val d2 = composer2.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            composer2.startReusableNode()
            // A new node is created while inserting; otherwise the existing node is reused and
            // updated through the setters below.
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            Updater<ComposeUiNode>(composer2).set(a, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(z, ComposeUiNode.SetResolvedCompositionLocals)
            val function2 = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids a node update on every recomposition.
            if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash) {
                composer2.updateRememberedValue(currentCompositeKeyHash); composer2.apply(currentCompositeKeyHash, function2)
            }
            Updater<ComposeUiNode>(composer2).set(d2, ComposeUiNode.SetModifier)
            composer2.startReplaceGroup(-1399888292)
            // Indexes start at 0 and follow list order, so the third item's scope addresses slot
            // 2. ItemBoundsCapture reads state and index from such a scope to write itemIntervals
            // and read itemOffsets.
            var index = 0
            for (next in items) {
                val intermediate = index + 1
                // Both flags come from DerivedValue over the same state and index. The kind-0
                // value is stored in the scope, and the kind-1 value is passed to content as its
                // fourth argument.
                val temp = derivedStateOf(DerivedValue(index, draggableColumnState, 1))
                val temp2 = derivedStateOf(DerivedValue(index, draggableColumnState, 0)).value as Boolean
                val c3 = ReorderableColumnScope(draggableColumnState, index, temp2)
                val i = index
                val value = temp.value as Boolean
                content.r(c3, i, next, value, composer2, 24576)
                index = intermediate
            }
            composer2.endReplaceGroup()
            composer2.endNode()
        }
        // endRestartGroup returns null when nothing in this group can trigger a restart, so no
        // lambda is registered in that case.
        val function1 = composer2.endRestartGroup()
        if (function1 != null) {
            function1.updateScope(ReorderListContentLambda(items, onSettle, modifier, arrangement2, alignment2, onDragFinished, content, changed))
        }
    }
}
