package app.coroutines3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/**
 * [delay] in the form that hand-written state machines call it: the continuation is passed in,
 * and the result is COROUTINE_SUSPENDED while the wait is pending; [continuation] is resumed
 * with Unit when it ends.
 */
object CoroutineDelay {
    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<Unit>): Any? =
        suspend { kotlinx.coroutines.delay(timeMillis) }.startCoroutineUninterceptedOrReturn(continuation)
}
