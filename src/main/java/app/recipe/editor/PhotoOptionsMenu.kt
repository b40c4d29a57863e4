package app.recipe.editor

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The recipe photo's options card (animatedPopup's content): pick from the gallery or from files,
 * both only while [showPhotoOptions], and remove the photo while [hasPhoto]; each row runs its
 * callback. Guess: plain text rows with dividers, remove in red.
 */
@Composable
fun PhotoOptionsMenu(
    modifier: Modifier,
    showPhotoOptions: Boolean,
    hasPhoto: Boolean,
    onGalleryClick: () -> Unit,
    onFilesClick: () -> Unit,
    onDelete: () -> Unit,
) {
    Surface(
        modifier = modifier.width(220.dp),
        shape = RoundedCornerShape(16.dp),
        color = colorResource(R.color.primary_bg),
        border = BorderStroke(0.5.dp, colorResource(R.color.card_border_primary)),
        shadowElevation = 4.dp,
    ) {
        Column {
            if (showPhotoOptions) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.photo_options_gallery), color = colorResource(R.color.text_primary)) },
                    onClick = onGalleryClick,
                )
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.card_border_primary))
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.photo_options_files), color = colorResource(R.color.text_primary)) },
                    onClick = onFilesClick,
                )
            }
            if (hasPhoto) {
                if (showPhotoOptions) {
                    HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.card_border_primary))
                }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.remove_photo), color = colorResource(R.color.red)) },
                    onClick = onDelete,
                )
            }
        }
    }
}
