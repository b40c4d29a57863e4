/*
 * Waits, then calls the action once; cancelling the coroutine during the wait means the action
 * never runs.
 */
package app.plan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs the callback after a 1.5 s delay.
 */
public class DelayedCallback(
    public val action: kotlin.jvm.functions.Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(1500L)
        action.invoke()
    }
}
