package app.progress.zalretec

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import java.util.Date
import zalretec.ZalreTecDialog

/**
 * The check-in screen's body-measures sheet: [ZalreTecDialog] for the check-in's day, shown while
 * [show] is true; nothing is drawn until the check-in state gives a date.
 */
@Composable
fun AddZalreTecSheet(
    date: Date?,
    immutable: ZalreTecImmutable?,
    show: Boolean,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    onDelete: (Any?) -> Unit = {},
) {
    val day = date ?: return
    ZalreTecDialog(day, immutable, show, onDismiss, onSave, onDelete)
}
