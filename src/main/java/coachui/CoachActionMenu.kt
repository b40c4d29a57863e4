package coachui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The coach chat's attachment menu (ActionMenuPopup's content), drawn at the popup's animated
 * [scale] and [alpha]: take a photo ([onCamera]) or pick images from the gallery ([onGallery]).
 * Guess: plain text rows with a divider, like the recipe photo's options card.
 */
@Composable
fun CoachActionMenu(scale: Float, alpha: Float, onCamera: () -> Unit, onGallery: () -> Unit) {
    Surface(
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }
            .width(220.dp),
        shape = RoundedCornerShape(16.dp),
        color = colorResource(R.color.primary_bg),
        border = BorderStroke(0.5.dp, colorResource(R.color.card_border_primary)),
        shadowElevation = 4.dp,
    ) {
        Column {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.photo_options_camera), color = colorResource(R.color.text_primary)) },
                onClick = onCamera,
            )
            HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.card_border_primary))
            DropdownMenuItem(
                text = { Text(stringResource(R.string.photo_options_gallery), color = colorResource(R.color.text_primary)) },
                onClick = onGallery,
            )
        }
    }
}
