/*
 * Holds the arguments of one bottom-sheet composable and replays them when invoked as a (Composer,
 * Int) lambda. Two public constructors pack different argument sets into the same slots: the first
 * stores a Modifier in payload and two Function1 callbacks in onSelect and onConfirm, while the
 * second fixes mode 2 and stores onCopy, onReplace and onDelete there. Neither keeps its changed
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import app.plan2.ItemActionsMenu
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

class BottomSheetContent private constructor(val mode: Int, val payload: Any, val expanded: Boolean, val id: Long, val onSelect: Function<*>, val onConfirm: Function<*>, val onDismiss: Function0<Unit>) : Function2<Composer, Int, Unit> {

    constructor(modifier: Modifier, expanded: Boolean, id: Long, onSelect: Function1<*, *>, onConfirm: Function1<*, *>, onDismiss: Function0<Unit>, changed: Int, mode: Int) : this(mode, modifier, expanded, id, onSelect, onConfirm, onDismiss)

    constructor(expanded: Boolean, id: Long, onDismiss: Function0<Unit>, onCopy: Function0<Unit>, onReplace: Function0<Unit>, onDelete: Function0<Unit>, changed: Int) : this(2, onCopy, expanded, id, onReplace, onDelete, onDismiss)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, unused: Int) {
        // Modes 0 and 1 are identical: they cast the slots back and call
        // PlanUpdateContinuation.SelectorSheet; a cast throws ClassCastException if the slots were
        // filled by the other constructor.
        when (mode) {
            0 -> {
                val x = updateChangedFlags(27649)
                val onDismiss = onDismiss
                PlanUpdateContinuation.SelectorSheet(payload as Modifier, expanded, id, onSelect as Function1<Any?, Unit>, onConfirm as Function1<Any?, Unit>, onDismiss, composer, x)
            }
            1 -> {
                val x = updateChangedFlags(27649)
                val onDismiss = onDismiss
                PlanUpdateContinuation.SelectorSheet(payload as Modifier, expanded, id, onSelect as Function1<Any?, Unit>, onConfirm as Function1<Any?, Unit>, onDismiss, composer, x)
            }
            else -> {
                // Mode 2 undoes the second constructor's slot reuse: payload is onCopy, onSelect
                // is onReplace and onConfirm is onDelete, then ItemActionsMenu is called with
                // them.
                val onDismiss = onDismiss
                val onCopy = payload as Function0<Unit>
                val onReplace = onSelect as Function0<Unit>
                val onDelete = onConfirm as Function0<Unit>
                val x = updateChangedFlags(385)
                (@Composable { ItemActionsMenu(expanded, id, onDismiss, onCopy, onReplace, onDelete) } as (Composer, Int) -> Unit)(composer, x)
            }
        }
    }
}
