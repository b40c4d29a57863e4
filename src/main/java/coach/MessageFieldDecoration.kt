package coach

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * The coach chat input's decoration (ChatInputBar's BasicTextField): while [value] is empty, a
 * placeholder under the [innerTextField]: the [replyLabel] ("@text") when a message is being
 * answered, else the input's hint. Guess: an [attachedImage] does not change the placeholder.
 */
@Composable
fun MessageFieldDecoration(
    value: TextFieldValue,
    attachedImage: String?,
    replyLabel: String,
    innerTextField: @Composable () -> Unit
) {
    Box {
        if (value.text.isEmpty()) {
            Text(
                replyLabel.ifEmpty { stringResource(R.string.coach_input_placeholder) },
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(2131099869).copy(alpha = 0.5f),
                    fontSize = 15.sp
                )
            )
        }
        innerTextField()
    }
}
