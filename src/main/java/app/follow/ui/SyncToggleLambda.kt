/*
 * Keeps two boolean Compose states consistent each time the coroutine is launched. Nothing changes
 * while primary is false. With primary true, an enabled run switches secondary on, and a disabled
 * run with secondary on turns both off. For example, primary true, secondary true and enabled
 * false ends with both false. Primary true, secondary false and enabled false leaves both
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.follow.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@Suppress("EXPOSED_SUPER_CLASS")
class SyncToggleLambda(
    @JvmField val enabled: Boolean,
    @JvmField val primary: MutableState<Boolean>,
    @JvmField val secondary: MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        if (!primary.value) {
            return Unit
        }
        if (enabled) {
            // Writing a MutableState notifies its readers, so composables that read these values
            // recompose.
            secondary.value = true
        } else if (secondary.value) {
            val off = false
            primary.value = off
            secondary.value = off
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SyncToggleLambda(enabled, primary, secondary, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SyncToggleLambda).invokeSuspend(Result.success(Unit))
    }
}
