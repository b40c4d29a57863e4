package app.imagerequest

import coil.request.Options
import coil.request.SuccessResult

/** An image load's request (memory cache policy, hardware bitmaps, memory cache key, context): Coil's. */
typealias ImageRequest = coil.request.ImageRequest

/** A load served from the memory cache (AnalyticsBridge.createImageResult): Coil's [SuccessResult]. */
typealias ImageResult = SuccessResult

/** The options a keyer builds a memory cache key from: Coil's [Options]. */
typealias RequestOptions = Options
