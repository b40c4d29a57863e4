/*
 * Gathers many small no-argument callbacks into one class, where id picks a body that reads or
 * writes the two captured states. Many bodies set a pair of flags. Others invoke a function held
 * in second, react to an error in an import or sync state, or return a list index instead of Unit.
 * The non-null assertions mean each id needs the states its body dereferences.
 */
package app.ui

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import healthimport.ImportUiState
import healthsync.SyncUiState
import notifications.NotificationPermissionManager
import selection.SelectableItem
import selection.SelectableItems
import servings.ServingAdjuster
import app.swipe.SwipeDeleteAction
import kotlin.jvm.functions.Function0

/**
 * Small state-update callbacks that share one class. [id] selects the body; [first] and [second] are the
 * captured states it reads or writes.
 */
class StateUpdateAction(
    val id: Int,
    val first: MutableValue?,
    val second: MutableValue?,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (id) {
        // Sets first and flips second; a second that is not a Boolean fails the cast.
        0 -> { first!!.setValue(true); second!!.setValue(!(second.getValue() as Boolean)); Unit }
        1 -> { first!!.setValue(false); second!!.setValue(true); Unit }
        // Ids 2 and 3 run the same body: first is cleared before the stored function runs.
        2 -> { first!!.setValue(false); (second!!.getValue() as Function0<*>).invoke(); Unit }
        3 -> { first!!.setValue(false); (second!!.getValue() as Function0<*>).invoke(); Unit }
        4 -> { val f = first as ValueHolder; val s = second as ValueHolder
            if (f.getValue() as Boolean) { (s.getValue() as Function0<*>).invoke() }; Unit }
        // Marks second only when the import error is a HealthConnectNoData instance; a null state
        // or error leaves it alone.
        5 -> { val v = first?.getValue() as ImportUiState?
            if (v?.error is Failure.HealthConnectNoData) second!!.setValue(true); Unit }
        6 -> { first!!.setValue(false); second!!.setValue(null); Unit }
        7 -> { first!!.setValue(false); second!!.setValue(true); Unit }
        8, 9, 10 -> { first!!.setValue(true); second!!.setValue(false); Unit }
        // This test compares with ==, unlike the type test used for id 5.
        11 -> { val err = first?.getValue() as SyncUiState?
            if (err?.error == Failure.HealthConnectNoData) second!!.setValue(true); Unit }
        12 -> { first!!.setValue(false); second!!.setValue(true); Unit }
        13 -> { first!!.setValue(true); second!!.setValue(false); Unit }
        // second is read before it is cleared, so a pending action's cancel callback still runs.
        14 -> { first!!.setValue(null); (second!!.getValue() as SwipeDeleteAction?)?.cancelAction?.invoke();
            second.setValue(null); Unit }
        15 -> { first!!.setValue(true); (second!!.getValue() as ServingAdjuster).dismissBanner(); Unit }
        16 -> { first!!.setValue(true); second!!.setValue(false); Unit }
        // Only this id returns a value other than Unit, so callers of id 17 must read the result.
        17 -> { val name = (first as ValueHolder).getValue() as String?
            // index of the item whose key matches the selected name, or -1
            if (name == null) -1 else ((( second as ValueHolder).getValue() as SelectableItems).items as List<SelectableItem>)
                .indexOfFirst { it.key() == name } }
        else -> { val f = first as ValueHolder; val s = (second as ValueHolder)
            // Ids from 18 upward land here: the permission request runs only while first holds
            // false and a manager is present.
            if (!(f.getValue() as Boolean)) { val ph = s.getValue() as NotificationPermissionManager?; ph?.requestPermission() }; Unit }
    }
}
