@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.imagecache

/**
 * The image loader's memory cache, its strong and weak halves (AnalyticsBridge.loadCachedBitmap): Coil's internal
 * [coil.memory.RealMemoryCache].
 */
internal typealias MemoryCacheStore = coil.memory.RealMemoryCache
