package app.imagecache

import coil.memory.MemoryCache

/**
 * A bitmap in the image loader's memory cache with its extras ("coil#is_sampled",
 * "coil#disk_cache_key"), as AnalyticsBridge.loadCachedBitmap reads it: Coil's [MemoryCache.Value].
 */
typealias CachedBitmap = MemoryCache.Value

/** The memory cache's key with its extras ("coil#transformation_size"): Coil's [MemoryCache.Key]. */
typealias CacheKey = MemoryCache.Key
