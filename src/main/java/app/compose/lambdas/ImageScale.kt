package app.compose.lambdas

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.layout.ContentScale

/**
 * The scale of the round profile photos (TextFieldSlot's photo row): Crop, as the other profile photo
 * rows (ContactPhotoContent, ComposeContentLambda3) pass to AsyncImages.asyncImage.
 */
val MaterialTheme.imageScale: ContentScale get() = ContentScale.Crop
