/*
 * Builds the drag modifier for a single item during composition. It remembers an I1.f_2 tracker
 * and a composition-scoped coroutine scope, and works out whether dragging is enabled for the
 * item. It then remembers three callbacks, each keyed on the values it captures, and passes them
 * with the receiver to h4.b.z. Because the callbacks are reused until a key changes, the modifier
 * receives the same instances across recompositions. The scope's canceller is a remembered object,
 * so coroutines launched in it, such as the settle started by DragEndAction, are cancelled when it
 * leaves composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.reorder

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf

class ReorderModifierFactory(
    private val controller: LocalState,
    private val onItemMoved: Function1<Any, Unit>,
    private val onDragEnd: Function1<Any, Unit>
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(receiver: Modifier, composer: Composer, changed: Int): Modifier {
        val v = composer as Composer
        val empty = Composer.Empty

        // An empty sentinel means nothing has been stored for this slot yet. In that case a new
        // tracker is created and stored, so later recompositions reuse the same instance.
        var remembered = Kk.f_2.i(v, 888765065, -1779823341)
        if (remembered === empty) {
            remembered = I1.f_2()
            v.updateRememberedValue(remembered)
        }
        val tracker = remembered as I1.f_2
        v.endReplaceGroup()

        // The scope is created once and kept with its canceller, in the same way as
        // rememberCoroutineScope.
        var holder = v.rememberedValue()
        if (holder === empty) {
            val context = createCompositionCoroutineScope(EmptyCoroutineContext, v)
            val wrapper = CompositionScopedCoroutineScopeCanceller(context)
            v.updateRememberedValue(wrapper)
            holder = wrapper
        }
        val scope = (holder as CompositionScopedCoroutineScopeCanceller).coroutineScope

        val localState = controller
        val reorderState = localState.reorderState
        // When no drag is in progress the result is always true. During a drag it is true only if
        // the kind-1 DerivedValue for this index evaluates to true.
        val enabled = (derivedStateOf(DerivedValue(localState.index, reorderState, 1)).value as Boolean) ||
            !(localState.reorderState.isDragging.value as Boolean)

        v.startReplaceGroup(-1779811667)
        // changedInstance compares by identity and changed compares by equals. Either one
        // returning true rebuilds the callback, and the rebuilt instance replaces the remembered
        // one.
        val changed2 = v.changedInstance(localState) or v.changed(onItemMoved)
        val f = v.rememberedValue()
        val function1 = if (changed2 || f === empty) {
            Dl.i_2(13, localState, onItemMoved).also { v.updateRememberedValue(it) }
        } else {
            f
        } as Function1<*, *>
        v.endReplaceGroup()

        v.startReplaceGroup(-1779807539)
        // DragEndAction captures all four of these values, so a new tracker, state, scope or
        // onDragEnd rebuilds it and the action never holds an outdated one.
        val changed3 = v.changedInstance(tracker) or v.changedInstance(localState) or v.changedInstance(scope) or v.changed(onDragEnd)
        val f2 = v.rememberedValue()
        val function0 = if (changed3 || f2 === empty) {
            DragEndAction(tracker, localState, scope, onDragEnd, 0).also { v.updateRememberedValue(it) }
        } else {
            f2
        } as Function0<*>
        v.endReplaceGroup()

        v.startReplaceGroup(-1779792789)
        // Only the tracker and state are captured here, so only they act as keys.
        val changed4 = v.changedInstance(tracker) or v.changedInstance(localState)
        val f3 = v.rememberedValue()
        val function2 = if (changed4 || f3 === empty) {
            L1.Y_2(4, tracker, localState).also { v.updateRememberedValue(it) }
        } else {
            f3
        } as Function2<*, *, *>
        v.endReplaceGroup()

        // The modifier returned by h4.b.z is this item's result. It receives the shared
        // reorderState, the enabled flag, ReorderDefaults.dragConfig and the three remembered
        // callbacks.
        val result = h4.b.z(
            receiver, reorderState, enabled, ReorderDefaults.dragConfig, function1, function0, function2
        )

        v.endReplaceGroup()
        return result
    }
}
