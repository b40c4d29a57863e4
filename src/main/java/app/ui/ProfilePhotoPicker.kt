package app.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders

/**
 * The profile form's round photo ([imageUrl], the default profile image while it loads or when
 * there is none); a tap asks for a new one ([onPickImage]). While [showOptions] is true a menu under
 * the photo offers the same choice; closing it runs [onDismissOptions]. Guess: the menu's one entry.
 */
@Composable
fun ProfilePhotoPicker(
    imageUrl: Uri?,
    onPickImage: () -> Unit,
    showOptions: Boolean,
    onDismissOptions: () -> Unit,
) {
    Box {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
            contentDescription = stringResource(R.string.select_profile_photo),
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .clickable { onPickImage() },
            contentScale = ContentScale.Crop
        )
        DropdownMenu(expanded = showOptions, onDismissRequest = onDismissOptions) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.select_profile_photo)) },
                onClick = {
                    onDismissOptions()
                    onPickImage()
                }
            )
        }
    }
}
