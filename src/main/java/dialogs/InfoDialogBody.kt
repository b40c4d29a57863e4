package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The inside of app.time.InfoDialogContent's card (the app's info dialog, AppInfoDialog to its
 * callers): an optional close button, [title], the optional icon, the caller's [content], the
 * optional [message], then the primary button and, when [secondaryButtonText] is given, the
 * secondary one, in the caller's colours. Guess: a button without its own click handler, and the
 * close button, call [onClose] (the layout and sizes are not known from the callers).
 */
@Composable
fun InfoDialogBody(
    horizontalAlignment: Alignment.Horizontal,
    showCloseButton: Boolean,
    onSecondaryClick: (() -> Unit)?,
    title: String,
    iconRes: Int?,
    content: (@Composable () -> Unit)?,
    message: String?,
    primaryButtonText: String,
    secondaryButtonText: String?,
    primaryButtonColor: Color,
    primaryTextColor: Color,
    onPrimaryClick: (() -> Unit)?,
    onClose: () -> Unit,
    secondaryButtonColor: Color,
    secondaryTextColor: Color,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = horizontalAlignment,
    ) {
        if (showCloseButton) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                IconButton(onClick = onClose) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }
        Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        if (iconRes != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(64.dp))
        }
        if (content != null) {
            Spacer(modifier = Modifier.height(12.dp))
            content()
        }
        if (message != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = message, fontSize = 15.sp, textAlign = TextAlign.Center)
        }
        Spacer(modifier = Modifier.height(20.dp))
        Button(
            onClick = { (onPrimaryClick ?: onClose)() },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = primaryButtonColor, contentColor = primaryTextColor),
        ) { Text(text = primaryButtonText) }
        if (secondaryButtonText != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Button(
                onClick = { (onSecondaryClick ?: onClose)() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = secondaryButtonColor, contentColor = secondaryTextColor),
            ) { Text(text = secondaryButtonText) }
        }
    }
}
