package app.meal.ui

import coil.request.ImageRequest

// The meal cards build their Coil requests in compiled form (MealComposables.MealItemCard): the
// builder's members under their compiled names, by the call shapes and the share views' source form
// of the same request (MealShareViewsKt: data, placeholder, crossfade, allowHardware(false), build).

/** data(x): the url or drawable id to load. */
internal fun ImageRequest.Builder.d(data: Any?): ImageRequest.Builder = data(data)

/** placeholder(id): the drawable shown while the image loads. */
internal fun ImageRequest.Builder.h(drawableResId: Int): ImageRequest.Builder = placeholder(drawableResId)

/** crossfade(enable). */
internal fun ImageRequest.Builder.c(enable: Boolean): ImageRequest.Builder = crossfade(enable)

/** allowHardware(false), its only argument folded in: a software bitmap that the card can draw. */
internal fun ImageRequest.Builder.a(): ImageRequest.Builder = allowHardware(false)

/** build(). */
internal fun ImageRequest.Builder.b(): ImageRequest = build()
