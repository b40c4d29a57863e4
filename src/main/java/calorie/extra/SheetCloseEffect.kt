package calorie.extra

import kotlinx.coroutines.CoroutineScope
import s1.z_2

class SheetCloseEffect(val sheetController: z_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs as a suspend effect so the sheet controller is closed from a coroutine scope.
        z_2.a(sheetController)
    }
}
