/*
 * Handles one pointer event. When any change in it is a release, it clears three nullable states
 * and sets two flags to false. It then schedules a third flag to turn true 100 ms later in the
 * given scope, and replaces the list held in eventsRef with a new SnapshotStateList of its
 * distinct items.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.runtime.snapshots.SnapshotStateList

class IdleTouchReset(
    private val touchFlow: PointerEvent,
    private val scope: CoroutineScope,
    private val eventsRef: Ref.ObjectRef<Any?>,
    private val planState: MutableState<Any?>,
    private val mealState: MutableState<Any?>,
    private val userState: MutableState<Any?>,
    private val imageState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val touchState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (touchFlow.changes.any { it.changedToUp() }) {
            println("El usuario ha dejado de tocar la pantalla2")
            planState.value = null  // Resetea tu estado al soltar
            mealState.value = null
            userState.value = null
            imageState.value = false
            selectedState.value = false
            // This is launched rather than delayed inline, so invoke returns at once and
            // touchState flips after 100 ms without holding up the caller.
            scope.launch {
                delay(100L)
                touchState.value = true
            }
            // eventsRef.element must be an Iterable; null or any other type makes the cast throw.
            // distinct keeps first occurrences in order, so [a, b, a] becomes [a, b].
            eventsRef.element = SnapshotStateList<Any?>().apply {
                addAll((eventsRef.element as Iterable<*>).distinct())
            }
        }
    }
}
