package components

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * The close icon in a card's corner (the join request card's top end): a close icon drawn at [alpha]
 * (dimmer on dark backgrounds) that runs [onClose] when tapped. Guess: the plain close icon, as
 * the app's CloseBanner draws it.
 */
@Composable
fun CloseButton(modifier: Modifier, alpha: Float, onClose: () -> Unit) {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier = modifier.alpha(alpha).clickable(onClick = onClose)
    )
}
