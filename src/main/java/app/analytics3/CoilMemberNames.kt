@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.analytics3

import coil.decode.DecodeUtils
import coil.intercept.RealInterceptorChain
import coil.size.Scale

/*
 * Coil members under the names AnalyticsBridge's memory-cache code (kind 3, MemoryCacheService's logic) calls them by.
 */

/** [DecodeUtils.computeSizeMultiplier] for whole pixel sizes. */
internal fun DecodeUtils.sizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double =
    computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)

/** Whether the chain's placeholder was served from the memory cache: [RealInterceptorChain.isPlaceholderCached]. */
internal val RealInterceptorChain.placeholderCached: Boolean get() = isPlaceholderCached
