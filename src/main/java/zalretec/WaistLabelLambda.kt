/*
 * Sets waistState to "Waist" when isChest is non-null and to null otherwise. Only the null check
 * on isChest is used, never its value.
 */
package zalretec

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class WaistLabelLambda(
    val isChest: Any?,
    val waistState: MutableState<String?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val text = if (isChest != null) {
            "Waist"
        } else {
            null
        }
        waistState.value = text
    }
}
