package app.follow.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [AwaitPointerEventScope.awaitPointerEvent] in the form that hand-written state machines (such as
 * EffectLoopLambda) call it: the continuation is passed in, and the result is COROUTINE_SUSPENDED
 * while no event has arrived yet; [continuation] is then resumed with the PointerEvent.
 */
fun AwaitPointerEventScope.awaitPointerEvent(pass: PointerEventPass, continuation: Continuation<Any?>): Any? {
    val await: suspend AwaitPointerEventScope.() -> Any? = { awaitPointerEvent(pass) }
    return await.startCoroutineUninterceptedOrReturn(this, continuation)
}
