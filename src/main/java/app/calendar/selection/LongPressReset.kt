/*
 * Coroutine body that, when the pressed flag is still true as it runs, sets overlayVisible and
 * finishedState to true and loadingState to false. create copies the four state references into a
 * new instance bound to the given completion, and invoke builds that instance and runs its body at
 * once with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calendar.selection

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@Suppress("EXPOSED_SUPER_CLASS")
class LongPressReset(
    val pressedState: MutableState<Boolean>,
    val overlayVisible: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val finishedState: MutableState<Boolean>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(
        2,
        continuation,
    ),
    Function2<Any?, Any?, Any?> {
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        LongPressReset(
            pressedState,
            overlayVisible,
            loadingState,
            finishedState,
            completion as Continuation<Any?>,
        )

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as LongPressReset).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val needsSave = true
        // Checked once when the body runs; if the press has already ended, no state changes.
        if (pressedState.value) {
            println("Pressed for more than 1000 seconds!")
            overlayVisible.value = needsSave
            loadingState.value = false
            finishedState.value = needsSave
        }
        return Unit
    }
}
