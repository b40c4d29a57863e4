/*
 * Wraps a no-argument callback so that calling it routes the callback by a fixed case number.
 * Cases 21, 22 and 23 hand it to the dialog dismiss, confirm and cancel helpers, and 24 to the
 * date picker helper. Case 20 and any other number run the callback directly.
 */
package app.coroutines2

import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.invokeDialogCancel
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.invokeDialogConfirm
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.invokeDialogDismiss
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.invokeDatePickerCallback

class CallbackInvoker(
    private val caseIndex: Int,
    private val callback: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            20 -> {
                callback()
            }

            21 -> {
                invokeDialogDismiss(callback)
            }

            22 -> {
                invokeDialogConfirm(callback)
            }

            23 -> {
                invokeDialogCancel(callback)
            }

            24 -> {
                invokeDatePickerCallback(callback)
            }

            else -> {
                callback()
            }
        }
    }
}
