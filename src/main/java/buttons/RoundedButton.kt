package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dailyrecord2.ActionButton

/**
 * The social location step's rounded buttons (allow / skip): the app's [ActionButton] with the
 * material-style names these callers use ([containerColor] and [contentColor] are its background
 * and text colours; unspecified, its default resources apply).
 */
@Composable
fun RoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    ActionButton(
        modifier = modifier,
        text = text,
        backgroundColor = containerColor,
        textColor = contentColor,
        contentPadding = contentPadding,
        onClick = onClick,
    )
}
