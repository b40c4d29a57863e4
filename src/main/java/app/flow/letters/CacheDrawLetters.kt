package app.flow.letters

import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The cache draw scope's (internal) `cacheParams` under its compiled short name (DispatchLambda kind 9 reads the
 * layout direction and size from it); built from the scope's public size, layout direction and density.
 */
val CacheDrawScope.a: BuildDrawCacheParams
    get() {
        val scope = this
        return object : BuildDrawCacheParams {
            override val size: Size get() = scope.size
            override val layoutDirection: LayoutDirection get() = scope.layoutDirection
            override val density: Density get() = scope
        }
    }

/** The cache parameters' `size` under its compiled short name (DispatchLambda kind 9). */
fun BuildDrawCacheParams.e(): Size = size
