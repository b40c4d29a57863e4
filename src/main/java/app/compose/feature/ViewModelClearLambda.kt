package app.compose.feature

import kotlinx.coroutines.CoroutineScope
import s1.z_2

/**
 * The coroutine scope argument is ignored; the only work is passing target to z_2.a.
 */
class ViewModelClearLambda(val target: z_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        z_2.a(target)
    }
}
