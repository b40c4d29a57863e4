package calorie.extra

import jm.F_2
import s1.z_2

class SheetCloseEffect(val sheetController: z_2) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        // Runs as a suspend effect so the sheet controller is closed from a coroutine scope.
        z_2.a(sheetController)
    }
}
