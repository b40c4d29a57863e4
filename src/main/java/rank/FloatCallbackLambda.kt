/*
 * Hands the progress state's value, converted from Number to Float, to the optional callback; a
 * null callback does nothing.
 */
package rank

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class FloatCallbackLambda(
    private val onValue: ((Float) -> Unit)?,
    private val progress: State<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onValue?.let { callback ->
            callback((progress.value as Number).toFloat())
        }
    }
}
