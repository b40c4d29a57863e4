package app.uihelpers

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.meal.ui2.SharedPrefsDialogAction
import com.dalrivo.technologies.Draleto.R

/**
 * The preferences dialog that app.dialog.DismissLambda recomposes, in its compiled call form
 * (explicit composer and change word): its button runs [content]; back and outside taps close it
 * through [onCloseEvent] only when [canDismiss]. Guess: an alert with a single "Ok" button.
 */
@Suppress("UNUSED_PARAMETER")
fun AlertDialogContent(
    canDismiss: Boolean,
    onCloseEvent: () -> Unit,
    content: SharedPrefsDialogAction,
    composer: Composer,
    changed: Int
) {
    (@Composable {
        AlertDialog(
            onDismissRequest = { if (canDismiss) onCloseEvent() },
            confirmButton = { TextButton(onClick = { content() }) { Text(stringResource(R.string.ok)) } },
            properties = DialogProperties(dismissOnBackPress = canDismiss, dismissOnClickOutside = canDismiss)
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
