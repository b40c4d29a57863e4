package zalretec

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import java.util.Date

/**
 * The older body-fat sheet, opened from the measures sheet (ZalreTecDialog) for the entry [stats] of
 * [date] (today when null) while [isReRecord]; [onDismiss] closes it and saving goes back to the
 * measures sheet through [onOpenNewSheet].
 */
@Composable
fun ZalreTecSheet(
    date: Date?,
    stats: ZalreTecImmutable?,
    isReRecord: Boolean,
    onDismiss: () -> Unit,
    onOpenNewSheet: () -> Unit,
) {
    ZalreTecBottomSheet(
        isMale = isReRecord,
        zalreTec = stats,
        selectedDate = date ?: Date(),
        onDismiss = onDismiss,
        onSaveAndBack = onOpenNewSheet,
    )
}
