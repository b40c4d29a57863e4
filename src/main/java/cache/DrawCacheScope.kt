package cache

/** The draw-cache scope that drawWithCache hands its block, under the name the arc and bar drawings cast to. */
typealias DrawCacheScope = androidx.compose.ui.draw.CacheDrawScope
