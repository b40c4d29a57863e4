@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.imageloader

/**
 * The image loader whose memory cache and keyers AnalyticsBridge's cache lookups (kind 3) read: Coil's internal
 * [coil.RealImageLoader].
 */
internal typealias ImageLoaderCore = coil.RealImageLoader
