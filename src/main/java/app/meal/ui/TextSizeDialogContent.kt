package app.meal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permission.ScreenColors
import com.dalrivo.technologies.Draleto.R

/**
 * The plan export's text size picker (renderTextSizeDialog): a tap on a size hands its label to
 * [onChangeTextSize], which the export sends as the PDF's text size. Guess: the sizes small,
 * medium and large.
 */
@Composable
fun TextSizeDialogContent(
    color1: ScreenColors,
    onDissmiss: () -> Unit,
    onChangeTextSize: (String) -> Unit
) {
    val sizes = listOf(
        stringResource(R.string.small),
        stringResource(R.string.medium),
        stringResource(R.string.large)
    )
    AlertDialog(
        onDismissRequest = onDissmiss,
        containerColor = color1.surface,
        text = {
            Column {
                sizes.forEach { size ->
                    Text(
                        text = size,
                        color = color1.textPrimary,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onChangeTextSize(size) }
                            .padding(vertical = 12.dp)
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDissmiss) {
                Text(text = stringResource(R.string.cancel), color = color1.accent)
            }
        }
    )
}
