package app.progress.zalretec

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import java.util.Date
import zalretec.ZalreTecBottomSheet

/**
 * The check-in screen's body-fat sheet: [ZalreTecBottomSheet] (the body-fat screen, ZalreTecScreen)
 * for the check-in's day, shown while [show] is true; [onSaveAndBack] goes back to the measures
 * sheet. Like [AddZalreTecSheet], nothing is drawn until the check-in state gives a date.
 */
@Composable
fun FatPercentageSheet(
    immutable: ZalreTecImmutable?,
    date: Date?,
    onDismiss: () -> Unit,
    onSaveAndBack: () -> Unit,
    show: Boolean,
) {
    val day = date ?: return
    ZalreTecBottomSheet(show, immutable, day, onDismiss, onSaveAndBack)
}
