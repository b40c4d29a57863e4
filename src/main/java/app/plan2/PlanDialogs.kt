package app.plan2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

// The four dialogs DialogWithAnimation picks by index, in the compiled call form it uses (explicit
// composer and changed flags). Each shows only while showDialog is true; onClose is the plan
// handler's close action and onCloseWithAnimation the caller's animated close.

/** Guess: a card telling that the plan is empty; its close icon runs the animated close. */
fun EmptyPlanBanner(
    modifier: Modifier?,
    showDialog: Boolean,
    onClose: () -> Unit,
    onCloseWithAnimation: () -> Unit,
    composer: Composer,
    changed: Int
) = compiled(composer, changed) {
    if (showDialog) {
        Card(modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(16.dp)) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.empty_plan_banner_text), modifier = Modifier.weight(1f).clickable { onClose() })
                CloseIcon(onCloseWithAnimation)
            }
        }
    }
}

/** Guess: an alert whose close button runs the animated close; a tap outside runs the plain close. */
fun AnimatedCloseDialog(
    modifier: Modifier?,
    showDialog: Boolean,
    onClose: () -> Unit,
    onCloseWithAnimation: () -> Unit,
    composer: Composer,
    changed: Int
) = compiled(composer, changed) {
    if (showDialog) CloseAlert(modifier, onClose, onCloseWithAnimation, R.string.close, withDismissButton = false)
}

/** Guess: an alert that back and outside taps dismiss (plain close); its button runs the animated close. */
fun DismissibleDialog(
    modifier: Modifier?,
    showDialog: Boolean,
    onClose: () -> Unit,
    onCloseWithAnimation: () -> Unit,
    composer: Composer,
    changed: Int
) = compiled(composer, changed) {
    if (showDialog) CloseAlert(modifier, onClose, onCloseWithAnimation, R.string.ok, withDismissButton = true)
}

/** Guess: a full-screen dimmed overlay with a close icon (animated close); a tap on the dim runs the plain close. */
fun ClosableOverlay(
    modifier: Modifier?,
    showDialog: Boolean,
    onClose: () -> Unit,
    onCloseWithAnimation: () -> Unit,
    composer: Composer,
    changed: Int
) = compiled(composer, changed) {
    if (showDialog) {
        Box(
            modifier = (modifier ?: Modifier).fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable { onClose() },
            contentAlignment = Alignment.TopEnd
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                CloseIcon(onCloseWithAnimation)
                Spacer(modifier = Modifier.size(8.dp))
            }
        }
    }
}

/**
 * An alert whose [confirmRes] button runs [onCloseWithAnimation]; back and outside taps (and the dismiss
 * button, when [withDismissButton]) run [onClose].
 */
@Composable
private fun CloseAlert(
    modifier: Modifier?,
    onClose: () -> Unit,
    onCloseWithAnimation: () -> Unit,
    confirmRes: Int,
    withDismissButton: Boolean
) = AlertDialog(
    onDismissRequest = onClose,
    confirmButton = { TextButton(onClick = onCloseWithAnimation) { Text(stringResource(confirmRes)) } },
    dismissButton = if (withDismissButton) ({ TextButton(onClick = onClose) { Text(stringResource(R.string.dismiss)) } }) else null,
    modifier = modifier ?: Modifier
)

/** Runs [content] with the caller's composer and changed flags, as the compiled calls hand them in. */
@Suppress("UNCHECKED_CAST")
private fun compiled(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)

@Composable
private fun CloseIcon(onClick: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.close),
        modifier = Modifier.size(24.dp).clickable { onClick() }
    )
}
