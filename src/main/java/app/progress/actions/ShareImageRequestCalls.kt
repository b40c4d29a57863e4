package app.progress.actions

import coil.request.ImageRequest

// ShareComposablesKt builds its item icons' Coil requests in compiled form: the builder's members
// under their compiled names, by the call shapes and MealShareViewsKt's source form of the same
// request (placeholder, crossfade, allowHardware(false) for the shared bitmap).

/** placeholder(id): the drawable shown while the image loads. */
internal fun ImageRequest.Builder.h(drawableResId: Int): ImageRequest.Builder = placeholder(drawableResId)

/** crossfade(enable). */
internal fun ImageRequest.Builder.c(enable: Boolean): ImageRequest.Builder = crossfade(enable)

/** allowHardware(false), its only argument folded in: the share image is drawn to a software bitmap. */
internal fun ImageRequest.Builder.a(): ImageRequest.Builder = allowHardware(false)
