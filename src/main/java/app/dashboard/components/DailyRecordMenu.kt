package app.dashboard.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** Guess: the daily record's popup menu (ConfirmDialog): fades with [visibleState]; confirm, cancel and close buttons call [onConfirm], [onCancel] and [onDismiss]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DailyRecordMenu(
    visibleState: MutableTransitionState<Boolean>,
    isRestDay: Boolean,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    user: User,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
) {
    AnimatedVisibility(visibleState = visibleState, enter = fadeIn(), exit = fadeOut()) {
        Card {
            Column(Modifier.padding(8.dp)) {
                TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) }
                TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
            }
        }
    }
}
