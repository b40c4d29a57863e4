package app.ui.anim.cachescope

import androidx.compose.ui.draw.CacheDrawScope

/**
 * The draw cache's parameters as the compiled form reads them (CacheDrawScope.cacheParams is
 * internal to the library); size() is the packed Size the cache is built for.
 */
class CacheScopeParams(private val scope: CacheDrawScope) {
    fun size(): Long = scope.size.packedValue
}

/** CacheDrawScope.cacheParams under its compiled short name. */
val CacheDrawScope.params: CacheScopeParams
    get() = CacheScopeParams(this)

/** CacheDrawScope.density read through its compiled getter form. */
fun CacheDrawScope.density(): Float = density
