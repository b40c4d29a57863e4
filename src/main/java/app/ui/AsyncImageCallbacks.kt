package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

// Coil's painter overload of AsyncImage (t6.o.b) in the nine-argument form the shared-image
// screens call from composable code: model, contentDescription, modifier, placeholder, error,
// onSuccess, onError, alignment, contentScale (the slots R8 kept, as core.bases.AsyncImages'
// asyncImageWithPainters reads them). Nulls take AsyncImage's defaults.
@Suppress("UNCHECKED_CAST")
@Composable
fun asyncImageWithCallbacks(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter?,
    error: Painter?,
    onSuccess: Function1<*, *>?,
    onError: Function1<*, *>?,
    alignment: Alignment?,
    contentScale: ContentScale?,
) {
    AsyncImage(
        model, contentDescription, modifier,
        placeholder = placeholder, error = error,
        onSuccess = onSuccess as ((AsyncImagePainter.State.Success) -> Unit)?,
        onError = onError as ((AsyncImagePainter.State.Error) -> Unit)?,
        alignment = alignment ?: Alignment.Center,
        contentScale = contentScale ?: ContentScale.Fit,
    )
}
