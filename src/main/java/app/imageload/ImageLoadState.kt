package app.imageload

/** The failed load state that an image's error callback receives (ActionDispatcher kind 6 logs it): Coil's [coil.compose.AsyncImagePainter.State.Error]. */
typealias ImageLoadState = coil.compose.AsyncImagePainter.State.Error
