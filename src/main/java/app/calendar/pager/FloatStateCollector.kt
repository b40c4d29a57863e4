/*
 * Each time the coroutine runs, it reads the numeric state once, converts it to Float and passes
 * it to the callback.
 */
package app.calendar.pager

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class FloatStateCollector(private val onValue: (Float) -> Unit, private val floatState: State<Number>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
                val value = this.floatState.value.toFloat()
                this.onValue.invoke(value)
    }
}
