@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dailyrecord2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource

/**
 * A confirmation dialog in the compiled form the ui5 sheet content (SheetContentLambda) calls it:
 * while [visible], an alert with [title] over [subtitle], in [shape], whose confirm button runs
 * [onConfirm] and shows [action] (or the system's OK text); a tap outside or back calls
 * [onDismissRequest]. Guess: the first flag shows the dialog; the other flags, sizes and packed
 * values are passed through by that caller and nothing in the tree tells what they set, so they
 * are not used here.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ConfirmationDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier,
    flag1: Boolean,
    size1: Float?,
    size2: Float?,
    flag2: Boolean,
    size3: Float,
    size4: Float,
    packed1: Long,
    packed2: Long,
    packed3: Long,
    flag3: Boolean,
    flag4: Boolean,
    flag5: Boolean,
    shape: Shape,
    title: ComposableLambda,
    subtitle: ComposableLambda?,
    action: ComposableLambda?,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val content: @Composable () -> Unit = {
        if (visible) {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(onClick = onConfirm) {
                        if (action != null) {
                            action.invoke(currentComposer, 0)
                        } else {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    }
                },
                modifier = modifier,
                title = { title.invoke(currentComposer, 0) },
                text = subtitle?.let { slot -> { slot.invoke(currentComposer, 0) } },
                shape = shape,
            )
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
