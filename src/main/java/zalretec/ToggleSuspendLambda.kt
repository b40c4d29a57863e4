/*
 * Shows the sheet when flag is true and hides it otherwise, suspending until that SheetState call
 * returns.
 */
package zalretec

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class ToggleSuspendLambda(
    val flag: Boolean,
    val controller: SheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (flag) {
            controller.show()
        } else {
            controller.hide()
        }
    }
}
