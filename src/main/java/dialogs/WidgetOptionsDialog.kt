package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.R

/**
 * The options of a progress widget card: editing the tracker's widgets opens the widget picker
 * sheet ([ProgressTrackerViewModel.setWidgetSheetVisible]); both buttons close the dialog through
 * [onDismiss]. Nothing is shown while [isVisible] is false.
 */
@Composable
fun WidgetOptionsDialog(viewModel: ProgressTrackerViewModel?, isVisible: Boolean, onDismiss: () -> Unit) {
    if (!isVisible) return
    ConfirmationDialog(
        title = stringResource(R.string.edit_widgets),
        confirmText = stringResource(R.string.edit_widgets),
        dismissText = stringResource(R.string.cancel),
        onConfirm = {
            viewModel?.setWidgetSheetVisible(true)
            onDismiss()
        },
        onDismiss = onDismiss,
    )
}
