package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The create-food-with-photo screen's controls over the camera: the torch toggle at the top and the
 * shutter at the bottom, which hand on to [onFlashToggle] and [onTakePhotoClick].
 * Guess: [onStateChageListener] is told `true` once the content is shown, so the fragment (re)binds the camera.
 */
@Composable
fun CreateFoodWithPhotoContent(
    onTakePhotoClick: () -> Unit,
    onStateChageListener: (Boolean) -> Unit,
    onFlashToggle: () -> Unit,
) {
    LaunchedEffect(Unit) { onStateChageListener(true) }
    Box(modifier = Modifier.fillMaxSize()) {
        IconButton(
            onClick = onFlashToggle,
            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp)
        ) {
            Icon(painter = painterResource(R.drawable.ic_flash_off), contentDescription = null, tint = Color.White)
        }
        IconButton(
            onClick = onTakePhotoClick,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp).size(72.dp)
        ) {
            Icon(painter = painterResource(R.drawable.shutter_content_painter), contentDescription = null, tint = Color.Unspecified)
        }
    }
}
