package f0

/**
 * `f0.A_2`: androidx.collection's [androidx.collection.LruCache], the bounded result cache of
 * Compose's font caches (AsyncTypefaceCache, TypefaceRequestCache) that callers get, put and remove on.
 */
typealias A_2 = androidx.collection.LruCache<Any, Any>
