package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The body of app.time's ConfirmDialog (shown inside its Dialog): [title] and [message] on
 * [containerColor], then the confirm, cancel and extra buttons in the colours given. Confirm calls
 * [onConfirm] and then [onDismissRequest]; cancel and the extra text button call their own callbacks.
 * Guess: the layout (stacked full-width buttons), that confirm also closes the dialog and that the
 * extra button shows only when [extraText] is not empty.
 */
@Composable
fun ConfirmDialogContent(
    containerColor: Color,
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    extraText: String,
    confirmButtonColor: Color,
    confirmTextColor: Color,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    cancelButtonColor: Color,
    onCancel: () -> Unit,
    cancelTextColor: Color,
    extraButtonColor: Color,
    extraTextColor: Color,
    onExtraClick: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().background(containerColor, RoundedCornerShape(20.dp)).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(message, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        Button(
            onClick = { onConfirm(); onDismissRequest() },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = confirmButtonColor, contentColor = confirmTextColor),
        ) { Text(confirmText) }
        Button(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = cancelButtonColor, contentColor = cancelTextColor),
        ) { Text(cancelText) }
        if (extraText.isNotEmpty()) {
            TextButton(
                onClick = onExtraClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(containerColor = extraButtonColor, contentColor = extraTextColor),
            ) { Text(extraText) }
        }
    }
}
