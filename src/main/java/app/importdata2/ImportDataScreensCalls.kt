package app.importdata2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The import data screens' composables in the (…, composer, changed) form that compiled callers
 * (ActionInvoker case 1) call through the class.
 */
object ImportDataScreens {
    /** [app.importdata2.UnitOptionRow]: the unit choice row, [isSelected] when it is the chosen unit. */
    @JvmStatic
    fun UnitOptionRow(unit: String, isSelected: Boolean, onSelected: (Boolean) -> Unit, composer: Composer, changed: Int) {
        (@Composable { app.importdata2.UnitOptionRow(unit, isSelected, onSelected) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
