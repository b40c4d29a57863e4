/*
 * Suspend lambda that waits 150 ms, hides the given sheet and only then runs the stored action.
 */
package app.nutrition.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

class DelayedActionLambda(
	sheetController:SheetState,
	action:() -> Unit
): suspend (CoroutineScope) -> Unit
{
	@JvmField
	val sheetController: SheetState = sheetController
	@JvmField
	val action: () -> Unit = action

	override suspend fun invoke(it:CoroutineScope) {
		delay(150L)
		sheetController.hide()
		// Runs only after hide() returns, so an exception or cancellation thrown while hiding
		// skips the action.
		action()
	}
}
