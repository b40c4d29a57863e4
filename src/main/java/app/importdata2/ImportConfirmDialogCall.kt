package app.importdata2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import java.util.Date

/**
 * The import screen's date sheet under the parameter names ImportDataScreenKt2 gives it: the
 * compiled ImportDateScreens.ImportConfirmDialog, whose parameters come in this order (visible,
 * earliest and latest date, dismiss, day picked, date confirmed, title, the date it opens on).
 */
@Composable
fun ImportConfirmDialog(
    isShowing: Boolean,
    minimumDate: Date?,
    maximumDate: Date?,
    onDismissRequest: () -> Unit,
    onConfirm: (Date) -> Unit,
    onCloseEvent: (Date) -> Unit,
    label: String?,
    initialValue: Date?,
) {
    ImportDateScreens.ImportConfirmDialog(
        isShowing, minimumDate, maximumDate, onDismissRequest, onConfirm, onCloseEvent, label, initialValue,
        currentComposer, 0
    )
}
