/*
 * A suspend function object that keeps form state, text and callbacks but does nothing when
 * invoked; it returns at once without reading any of them.
 */
package zalretec

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class NoOpSuspendLambda(
    val formState: Any?,
    val onChange: Function1<String, Unit>?,
    val textState: TextFieldValue?,
    val text: String,
    val onDone: Function0<Unit>?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
