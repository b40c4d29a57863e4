package app.recipe.editor

import kotlinx.coroutines.CoroutineScope
import s1.n_2

/**
 * When invoked while disabled, calls n_2.a on controller; when enabled it does nothing.
 */
class ConditionalSuspendAction(
    val enabled : Boolean,
    val controller : n_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope : CoroutineScope) {
        if (!enabled) {
            n_2.a(controller)
        }
    }
}
