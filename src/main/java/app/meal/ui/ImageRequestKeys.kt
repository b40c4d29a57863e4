package app.meal.ui

import coil.request.ImageRequest

// The names ContentRenderer2's weight photo request calls coil's ImageRequest.Builder members by:
// its cache key and storage key are coil's memory and disk cache keys, its placeholder a drawable id.

/** Coil's memory cache key for the request. */
fun ImageRequest.Builder.cacheKey(key: String): ImageRequest.Builder = memoryCacheKey(key)

/** Coil's disk cache key for the request. */
fun ImageRequest.Builder.storageKey(key: String): ImageRequest.Builder = diskCacheKey(key)

/** The placeholder drawable, by resource id. */
fun ImageRequest.Builder.placeholderRes(drawableResId: Int): ImageRequest.Builder = placeholder(drawableResId)
