package dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import paywall.CancelFlowState
import paywall.LoadingCancelFlowState

/**
 * The cancel flow's overlay: a progress dialog while [state] is loading, nothing otherwise (also for null);
 * dismissing it calls [onDismiss].
 */
@Composable
fun CancelFlowStateDialog(state: CancelFlowState?, onDismiss: () -> Unit) {
    if (state is LoadingCancelFlowState) {
        Dialog(onDismissRequest = onDismiss) {
            Box(modifier = Modifier.size(80.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
