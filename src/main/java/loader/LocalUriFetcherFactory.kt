package loader

import android.content.res.AssetFileDescriptor

/**
 * `loader.LocalUriFetcherFactory`, the factory of local Uri fetchers that CompositeDelegate serves
 * over a content resolver (its fetcher reads asset file descriptors): Glide's
 * [com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory].
 */
typealias LocalUriFetcherFactory = com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory<AssetFileDescriptor>
