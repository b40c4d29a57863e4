/*
 * Suspend lambda that, when run in a coroutine, shows the sheet if the flag captured at
 * construction is true, otherwise hides it.
 */
package app.nutrition.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class AnimatedToggleLambda(
	enabled:Boolean,
	controller:SheetState
): suspend (CoroutineScope) -> Unit
{
	@JvmField
	val shouldShow: Boolean = enabled
	@JvmField
	val sheetController: SheetState = controller

	override suspend fun invoke(it:CoroutineScope) {
		if (shouldShow) {
			sheetController.show()
		} else {
			sheetController.hide()
		}
	}
}
