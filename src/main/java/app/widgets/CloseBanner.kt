package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The close button of a banner (SwitchableComposableLambda, variant 0): a close icon [sizeDp] wide
 * that runs [onClose] when tapped. Guess: the plain material close icon.
 */
@Composable
fun CloseBanner(modifier: Modifier, sizeDp: Float, onClose: () -> Unit) {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier = modifier.size(sizeDp.dp).clickable(onClick = onClose)
    )
}
