package app.drawable

import coil.compose.AsyncImagePainter

/** The loaded image's state that an AsyncImage's onSuccess hands over (its painter and result). */
typealias DrawableState = AsyncImagePainter.State.Success
