package app.calendar.pager

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

/** The layer's current drawing as an image (GraphicsLayer.toImageBitmap), as SaveImageLambda captures it. */
internal suspend fun GraphicsLayer.capture(): ImageBitmap = toImageBitmap()
