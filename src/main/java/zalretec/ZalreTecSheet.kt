package zalretec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

/**
 * [ZalreTecSheet] in the compiled form the sheet switcher (SwitchingContentLambda) calls: shown only
 * while [visible], for today with no stats; guess: not a re-record, and saving closes it as [onDismiss].
 */
fun ZalreTecSheet(visible: Boolean, onDismiss: () -> Unit, composer: Composer, changed: Int) =
    (@Composable { if (visible) ZalreTecSheet(null, null, false, onDismiss, onDismiss) } as (Composer, Int) -> Unit)(composer, 0)
