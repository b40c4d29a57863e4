package app.countdialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * The plan list's count dialog in the compiled form that ContentLambda calls it: the composer and
 * its changed bits come last.
 */
object CountDialogs {
    /** Guess: a dialog that shows [count] and confirms ([onConfirm]) or closes ([onDismiss]). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun countDialog(count: Int, modifier: Modifier?, onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        (@Composable {
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton(onClick = { onConfirm() }) { Text(stringResource(android.R.string.ok)) } },
                dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.cancel)) } },
                text = { Column(modifier ?: Modifier) { Text(count.toString()) } },
            )
        } as (Composer, Int) -> Unit)(composer, 0)
}
